/*
 * Builds one series of billed quantity, not money, per period. Items are bucketed by the period
 * start of the configured time dimension, the buckets are sorted by date, and each becomes one
 * entry.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear

object BillingEntryChartBuilder : SingleGroupChart<Billing>() {
    override fun buildEntries(items: List<Billing>, configuration: ChartConfiguration): List<ChartEntry> {
        val timeDimension: TimeDimension = configuration.dashboardConfiguration.timeDimension
        // The when has no else branch, so every TimeDimension value needs a case here.
        return when (timeDimension) {
            TimeDimension.DAY -> items.groupBy { it.date }
            TimeDimension.WEEK -> items.groupBy { it.date.startOfWeek() }
            TimeDimension.MONTH -> items.groupBy { it.date.startOfMonth() }
            TimeDimension.QUARTER -> items.groupBy { it.date.startOfQuarter() }
            TimeDimension.YEAR -> items.groupBy { it.date.startOfYear() }
        }.run {
            toSortedMap()
        }.run {
            // Two items in one week with quantities 3 and 4.5 give one entry at that week's start
            // with y 7.5; periods without items get no entry.
            map { entry ->
                ChartEntry(
                    x = entry.key,
                    y = entry.value.sumByDouble { it.billingQuantity }.toFloat(),
                )
            }
        }
    }
}
