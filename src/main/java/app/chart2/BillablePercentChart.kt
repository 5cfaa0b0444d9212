/*
 * Turns a list of billings into two chart series giving, for each period of the configured time
 * dimension, the share of billed quantity that was billable and the share that was not. fillChart
 * buckets billings by the start of their period, sorts the buckets by date, sums billable and
 * non-billable quantity per bucket and adds one percentage entry per bucket to each series. It
 * then appends both series to the passed chartData, and createStyle supplies the percent formatter
 * for the values.
 */
package app.chart2

import com.github.mikephil.charting.formatter.IValueFormatter
import org.threeten.bp.LocalDate
import app.dashboard.chart2.GroupColourPicker
import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import app.ui.ServiceLocator
import chart.valueformat.PercentValueFormatter
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.troi.app.R

object BillablePercentChart : BaseChartBuilder<Billing>() {

    override fun fillChart(
        items: List<Billing>,
        configuration: ChartConfiguration,
        chartData: ChartData
    ) {
        // A fresh picker is made on every call. The billable group calls nextGroup() before the
        // non-billable group reads currentColour(), so keep these two calls in this order.
        val colourPicker = GroupColourPicker()
        val billableLabel = ServiceLocator.textFormatter.format(R.string.chart_wb_percent_caption_billable)
        val billableGroup = ChartGroup(billableLabel, colourPicker.nextGroup())

        val nonBillableLabel = ServiceLocator.textFormatter.format(R.string.chart_wb_percent_caption_non_billable)
        val nonBillableGroup = ChartGroup(nonBillableLabel, colourPicker.currentColour())

        // Billings grouped by the start of their period, sorted by date
        val valueMap = when (configuration.dashboardConfiguration.timeDimension) {
            // The when is an expression over the enum with no else branch, so adding a
            // TimeDimension value fails compilation until a branch exists here. DAY keys each
            // billing by its own date.
            TimeDimension.DAY -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                items.forEach { item -> m.getOrPut(item.date) { mutableListOf() }.add(item) }
                m
            }

            // getOrPut creates the list the first time a week key is seen and reuses it for later
            // billings whose dates share that key.
            TimeDimension.WEEK -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                items.forEach { item -> m.getOrPut(item.date.startOfWeek()) { mutableListOf() }.add(item) }
                m
            }

            TimeDimension.MONTH -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                items.forEach { item -> m.getOrPut(item.date.startOfMonth()) { mutableListOf() }.add(item) }
                m
            }

            TimeDimension.QUARTER -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                items.forEach { item -> m.getOrPut(item.date.startOfQuarter()) { mutableListOf() }.add(item) }
                m
            }

            TimeDimension.YEAR -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                items.forEach { item -> m.getOrPut(item.date.startOfYear()) { mutableListOf() }.add(item) }
                m
            }
        }.toSortedMap()


        // toSortedMap() has already put the periods in ascending key order. Both series get one
        // entry per period with a non-zero total quantity, at the same keys. An empty item list
        // leaves both series empty.
        valueMap.forEach { cm ->
            val billableWorkTime = cm.value.sumOf { if (it.isBillable) it.billingQuantity else 0.0 }
            val nonBillableWorkTime = cm.value.sumOf { if (it.isBillable) 0.0 else it.billingQuantity }
            // Periods whose quantities sum to exactly 0.0 are skipped, since dividing by that sum
            // would give NaN entries.
            if (billableWorkTime + nonBillableWorkTime == 0.0) return@forEach
            // Example: billable 6.0 and non-billable 2.0 give 6.0 / 8.0 * 100.0 = 75.0, and the
            // non-billable entry gets 100.0 - 75.0 = 25.0.
            val billablePercentage = (billableWorkTime / (billableWorkTime + nonBillableWorkTime)) * 100.0
            billableGroup.data.add(ChartEntry(cm.key, billablePercentage.toFloat()))
            nonBillableGroup.data.add(ChartEntry(cm.key, (100.0 - billablePercentage).toFloat()))
        }

        // Billable is added before non-billable, and both are appended even when they hold no
        // entries.
        chartData.groups.add(billableGroup)
        chartData.groups.add(nonBillableGroup)
    }

    override fun createStyle(): IValueFormatter = PercentValueFormatter()

}
