/*
 * Computes a sick-rate percentage series. Working-time records are bucketed by date, or by the
 * start of their week, month, quarter or year, per the dashboard's time dimension. Each bucket's
 * sick time is divided by its work hours minus vacation. Entries come back in date order for the
 * single-group chart.
 */
package app.chart2

import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import chart.valueformat.PercentValueFormatter
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.chart.WorkingTime
import org.threeten.bp.LocalDate

object WorkingTimeSickRateChart : SingleGroupChart<WorkingTime>() {
    override fun createStyle() = PercentValueFormatter()

    override fun buildEntries(
        items: List<WorkingTime>,
        configuration: ChartConfiguration
    ): List<ChartEntry> {
        val timeDimension = configuration.dashboardConfiguration.timeDimension

        val groupedData = mutableMapOf<LocalDate, MutableList<WorkingTime>>()

        when (timeDimension) {
            TimeDimension.DAY -> items.forEach {
                groupedData.getOrPut(it.date) { mutableListOf() }.add(it)
            }

            TimeDimension.WEEK -> items.forEach {
                groupedData.getOrPut(it.date.startOfWeek()) { mutableListOf() }.add(it)
            }

            TimeDimension.MONTH -> items.forEach {
                groupedData.getOrPut(it.date.startOfMonth()) { mutableListOf() }.add(it)
            }

            TimeDimension.QUARTER -> items.forEach {
                groupedData.getOrPut(it.date.startOfQuarter()) { mutableListOf() }.add(it)
            }

            TimeDimension.YEAR -> items.forEach {
                groupedData.getOrPut(it.date.startOfYear()) { mutableListOf() }.add(it)
            }
        }

        // toSortedMap orders the buckets chronologically. With WEEK, two days with sick 2 and 0
        // and 8 work hours each give 2 / 16 * 100 = 12.5 for that week.
        return groupedData.toSortedMap().map { (date: LocalDate, entries: MutableList<WorkingTime>) ->
            val sick = entries.sumOf(WorkingTime::sick)
            val workhours = entries.sumOf { it.workhours - it.vacation }

            // A bucket with exactly zero net work hours yields 0 rather than a division by zero.
            ChartEntry(date, if (workhours == 0.0) 0f else (sick / workhours * 100).toFloat())
        }
    }
}
