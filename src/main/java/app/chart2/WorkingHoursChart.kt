/*
 * Builds the working-hours chart. Filtered WorkingTime records are bucketed by the start of their
 * day, week, month, quarter or year, and each bucket is summed into worked hours and absent hours.
 * The chart style then decides which of the two series, or which pie totals, go into the
 * ChartData. Captions come from the text formatter, and colours come from a single
 * GroupColourPicker created on each call.
 */
package app.chart2

import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import app.dashboard.chart2.GroupColourPicker
import app.ui.ServiceLocator
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.chart.WorkingTime
import com.troi.app.R
import org.threeten.bp.LocalDate
import timber.log.Timber

internal object WorkingHoursChart : BaseChartBuilder<WorkingTime>() {

    override fun fillChart(items: List<WorkingTime>, configuration: ChartConfiguration, chartData: ChartData) {
        val colourPicker = GroupColourPicker()
        val  totalWorked = ServiceLocator.textFormatter().getString(
            if(configuration.style == ChartStyle.PIE ) R.string.chart_working_hours_total_caption_worked_pie_chart else R.string.chart_working_hours_total_caption_worked
        )
        val totalWorkedGroup = ChartGroup(totalWorked, colourPicker.nextGroup())
        val  totalAbsent = ServiceLocator.textFormatter().getString(R.string.chart_working_hours_total_caption_absent)
        val totalAbsentGroup = ChartGroup(totalAbsent, colourPicker.currentColour())

        val grouped = when (configuration.dashboardConfiguration.timeDimension) {
            TimeDimension.DAY -> items.groupBy { it.date }
            TimeDimension.WEEK -> items.groupBy { it.date.startOfWeek() }
            TimeDimension.MONTH -> items.groupBy { it.date.startOfMonth() }
            TimeDimension.QUARTER -> items.groupBy { it.date.startOfQuarter() }
            TimeDimension.YEAR -> items.groupBy { it.date.startOfYear() }
        }

        val totalWorkedEntries = mutableListOf<ChartEntry>()
        val totalAbsentEntries = mutableListOf<ChartEntry>()


        // toSortedMap orders the buckets by date, so both entry lists run chronologically and stay
        // aligned index by index. Example: records with workhours 8 and vacation 2, plus workhours
        // 7.5 with nothing off, give worked 8-0-2 + 7.5 = 13.5, stored as 13 because toInt
        // truncates, and absent 2.
        grouped.toSortedMap().forEach { (key, value) ->
            val totalWorkedHours = value.fold(0.0) { acc, workingTime ->
                acc + (workingTime.workhours  - workingTime.sick - workingTime.vacation)
            }
            val  totalAbsentHours = value.fold(0.0) { acc, workingTime ->
                acc + (workingTime.vacation + workingTime.sick)
            }

            totalWorkedEntries.add(ChartEntry(key, totalWorkedHours.toInt()))
            totalAbsentEntries.add(ChartEntry(key, totalAbsentHours.toInt()))
        }
        when (configuration.style) {
            ChartStyle.LINE_SMOOTHED , ChartStyle.VERTICAL_BAR_STACKED -> {
                // For these styles the absent series is added before the worked series, so it
                // comes first in chartData.groups.
                chartData.groups.add(totalAbsentGroup.also { it.data.addAll(totalAbsentEntries) })
                chartData.groups.add(totalWorkedGroup.also { it.data.addAll(totalWorkedEntries) })

            }
            ChartStyle.VERTICAL_BAR -> {
                chartData.groups.add(totalWorkedGroup.also { it.data.addAll(totalWorkedEntries) })
            }
            ChartStyle.PIE -> {
                // The pie gets two entries in the worked group: the rounded worked total, and the
                // rounded worked-plus-absent total. Both are dated today rather than by bucket.
                chartData.groups.add(totalWorkedGroup.also { it.data.addAll(listOf(
                    ChartEntry(LocalDate.now(), totalWorkedEntries.sumOf { Math.round(it.y) }),
                    ChartEntry(LocalDate.now(), (totalAbsentEntries.sumOf { Math.round(it.y) } +
                            totalWorkedEntries.sumOf { Math.round(it.y) }).toFloat())
                )) })
            }
            else -> {
                // Any other style leaves the chart without groups, but buildChart still returns
                // the data object.
                Timber.e("Chart style '${configuration.style}' is not supported")
            }
        }
    }

}
