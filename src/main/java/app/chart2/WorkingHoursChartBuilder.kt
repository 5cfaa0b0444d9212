/*
 * Turns one unit's working time records into worked and absence series whose shape depends on the
 * chart style. Records are bucketed by the period start of the configured time dimension and
 * walked in date order. Each period yields one worked entry (workhours minus sick minus vacation)
 * and one absence entry (sick plus vacation). A pie gets only the worked group holding overall
 * totals, stacked bars and smoothed lines get absence then worked, and plain vertical bars get
 * only worked. Any other style gets an empty list and a logged warning.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import com.troi.app.R

import app.dashboard.chart2.GroupColourPicker
import app.ui.ServiceLocator
import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import logging.Logger
import kotlin.math.roundToInt
import org.threeten.bp.LocalDate

object WorkingHoursChartBuilder : ProjectUnitChart<GroupWorkingTime>() {
    override fun buildGroups(
        unitItems: List<GroupWorkingTime>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String,
    ): List<ChartGroup> {
        // The pie caption differs from the caption used by every other style.
        val worked = ChartGroup(
            name = unitName + " " + if (configuration.style == ChartStyle.PIE) {
                ServiceLocator.textFormatter.format(R.string.chart_working_hours_total_caption_worked_pie_chart)
            } else {
                ServiceLocator.textFormatter.format(R.string.chart_working_hours_total_caption_worked)
            },
            colour = groupColorProvider.nextGroup()
        )
        // Built for every style but returned only for stacked bar and smoothed line; its colour is
        // read after the worked group's nextGroup() call.
        val absence = ChartGroup(
            name = unitName + " " + ServiceLocator.textFormatter.format(R.string.chart_working_hours_total_caption_absent),
            colour = groupColorProvider.currentColour()
        )

        //group working times by the period of the time dimension
        val timeDimension: TimeDimension = configuration.dashboardConfiguration.timeDimension
        val groupedByTimeDimension: Map<LocalDate, List<GroupWorkingTime>> = when (timeDimension) {
            TimeDimension.DAY -> unitItems.groupBy { it.date }
            TimeDimension.WEEK -> unitItems.groupBy { it.date.startOfWeek() }
            TimeDimension.MONTH -> unitItems.groupBy { it.date.startOfMonth() }
            TimeDimension.QUARTER -> unitItems.groupBy { it.date.startOfQuarter() }
            TimeDimension.YEAR -> unitItems.groupBy { it.date.startOfYear() }
        }

        //save by date time sorted entries
        val chartEntryList: MutableList<ChartEntry> = ArrayList()
        val chartAbsenceEntryList: MutableList<ChartEntry> = ArrayList()

        // toSortedMap orders periods by ascending date, and each period adds exactly one entry to
        // both lists, so the two lists line up index by index.
        groupedByTimeDimension.toSortedMap().entries.forEach { entry ->
            var totalWorkedMinutes: Double = 0.0
            entry.value.forEach { workingTime ->
                totalWorkedMinutes += workingTime.workhours - workingTime.sick - workingTime.vacation
                }
            var totalAbsenceMinutes: Double = 0.0
            entry.value.forEach { workingTime ->
                totalAbsenceMinutes += workingTime.vacation + workingTime.sick
            }
            // toInt drops any fraction; workhours 480, sick 60 and vacation 0 give worked 420 and
            // absence 60.
            chartEntryList.add(
                ChartEntry(
                    x = entry.key,
                    y = totalWorkedMinutes.toInt(),
                )
            )
            chartAbsenceEntryList.add(
                ChartEntry(
                    x = entry.key,
                    y = totalAbsenceMinutes.toInt(),
                )
            )
        }

        // Stays empty for styles without a branch below.
        var returnList: MutableList<ChartGroup> = ArrayList()
        when (configuration.style) {
            ChartStyle.PIE -> {
                var totalWorkedMinutes = 0
                chartEntryList.forEach {
                    totalWorkedMinutes += it.y.roundToInt()
                }
                var totalAbsenceMinutes = 0
                chartAbsenceEntryList.forEach {
                    totalAbsenceMinutes += it.y.roundToInt()
                }
                // Two entries dated today hold the worked total and the worked plus absence total;
                // periods worked 420 and 300 with absence 60 and 0 give 720 and 780.
                worked.data.addAll(
                    listOf(
                        ChartEntry(x = LocalDate.now(), y = totalWorkedMinutes),
                        ChartEntry(
                            x = LocalDate.now(),
                            y = (totalWorkedMinutes + totalAbsenceMinutes).toFloat()
                        )
                    )
                )
                returnList.add(worked)
            }
            // Absence is added before worked here and in the smoothed line case, so a caller
            // relying on list order sees absence first.
            ChartStyle.VERTICAL_BAR_STACKED -> {
                absence.data.addAll(chartAbsenceEntryList)
                returnList.add(absence)
                worked.data.addAll(chartEntryList)
                returnList.add(worked)
            }
            ChartStyle.LINE_SMOOTHED -> {
                absence.data.addAll(chartAbsenceEntryList)
                returnList.add(absence)
                worked.data.addAll(chartEntryList)
                returnList.add(worked)
            }
            ChartStyle.VERTICAL_BAR -> {
                worked.data.addAll(chartEntryList)
                returnList.add(worked)
            }
            else -> Logger.warn("Chart style '${configuration.style}' is not supported")
        }
        return returnList
    }
}
