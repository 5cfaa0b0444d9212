/*
 * Turns billing records into one chart series. Each record goes into a bucket keyed by its own
 * date, or by the start of its week, month, quarter or year, as the dashboard's time dimension
 * selects. Each bucket becomes one entry holding the summed billing quantity.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import org.threeten.bp.LocalDate

object BillingGroupChart : ProjectUnitChart<Billing>() {
    override fun buildGroups(
        unitItems: List<Billing>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String
    ): List<ChartGroup> {

        // The group exists before any entries are added through its data list, so an empty
        // unitItems still returns this one group, just with no entries.
        val group = ChartGroup(unitName, groupColorProvider.nextGroup())
        val timeDimension = configuration.dashboardConfiguration.timeDimension

        val groupedData = mutableMapOf<LocalDate, MutableList<Billing>>()

        // With MONTH, billings on two days of one month share the startOfMonth key, so quantities
        // 2 and 3 become one entry of 5.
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

        // toSortedMap orders buckets by LocalDate's natural order, so entries are added in that
        // order rather than the order of unitItems.
        groupedData.toSortedMap().forEach { (date, billings) ->
            val hoursSum = billings.sumOf { it.billingQuantity }
            // The sum is narrowed with toFloat, so very large quantities lose precision.
            group.data.add(ChartEntry(date, hoursSum.toFloat()))
        }

        return listOf(group)
    }
}
