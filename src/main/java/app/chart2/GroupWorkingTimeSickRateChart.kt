/*
 * Computes a sick rate per time bucket for one unit. Working-time records are bucketed by date, or
 * by the start of their week, month, quarter or year, according to the dashboard's time dimension.
 * Each bucket's total sick time is then divided by its total work hours less vacation. Values are
 * styled with PercentValueFormatter and returned as a single ChartGroup in date order.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import chart.valueformat.PercentValueFormatter
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import org.threeten.bp.LocalDate

object GroupWorkingTimeSickRateChart : ProjectUnitChart<GroupWorkingTime>() {
    override fun createStyle() = PercentValueFormatter()

    override fun buildGroups(
        unitItems: List<GroupWorkingTime>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String
    ): List<ChartGroup> {
        val timeDimension = configuration.dashboardConfiguration.timeDimension

        val groupedData = mutableMapOf<LocalDate, MutableList<GroupWorkingTime>>()

        when (timeDimension) {
            TimeDimension.DAY -> unitItems.forEach {
                groupedData.getOrPut(it.date) { mutableListOf() }.add(it)
            }

            TimeDimension.WEEK -> unitItems.forEach {
                groupedData.getOrPut(it.date.startOfWeek()) { mutableListOf() }.add(it)
            }

            TimeDimension.MONTH -> unitItems.forEach {
                groupedData.getOrPut(it.date.startOfMonth()) { mutableListOf() }.add(it)
            }

            TimeDimension.QUARTER -> unitItems.forEach {
                groupedData.getOrPut(it.date.startOfQuarter()) { mutableListOf() }.add(it)
            }

            TimeDimension.YEAR -> unitItems.forEach {
                groupedData.getOrPut(it.date.startOfYear()) { mutableListOf() }.add(it)
            }
        }

        // Sorting by LocalDate makes the entries run chronologically, whatever the order of
        // unitItems.
        val sortedData = groupedData.toSortedMap()
        val entries = sortedData.mapTo(ArrayList(sortedData.size)) { (date: LocalDate, entries: MutableList<GroupWorkingTime>) ->
            val sick = entries.sumOf(GroupWorkingTime::sick)
            // Vacation is taken off each record before summing, so a bucket with workhours 40,
            // vacation 8 and sick 4 gives 4 / 32 * 100 = 12.5.
            val workhours = entries.sumOf { it.workhours - it.vacation }

            // A bucket whose net work hours sum to exactly zero is shown as 0 instead of dividing
            // by zero.
            ChartEntry(date, if (workhours.toDouble() == 0.0) 0f else (sick / workhours * 100).toFloat())
        }
        return listOf(
            ChartGroup(
                unitName,
                groupColorProvider.nextGroup(),
                entries
            )
        )
    }
}
