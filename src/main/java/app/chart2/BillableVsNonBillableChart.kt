/*
 * Turns a list of billings into two chart series holding, for each period of the configured time
 * dimension, the summed billable quantity and the summed non-billable quantity. fillChart buckets
 * billings by the start of their period, sorts the buckets by date, adds one entry per bucket to
 * each series and appends both series to chartData, billable first. createStyle supplies a
 * plain-number formatter, since the values are raw quantities rather than shares.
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
import chart.valueformat.PlainNumberValueFormatter
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.troi.app.R

object BillableVsNonBillableChart : BaseChartBuilder<Billing>() {

    override fun fillChart(
        items: List<Billing>,
        configuration: ChartConfiguration,
        chartData: ChartData
    ) {
        // The billable group takes nextGroup() and the non-billable group then reads
        // currentColour(), so the two calls must stay in this order.
        val colourPicker = GroupColourPicker()

        val billableLabel = ServiceLocator.textFormatter.format(R.string.chart_wb_vs_nwb_caption_billable)
        val billableGroup = ChartGroup(billableLabel, colourPicker.nextGroup())

        val nonBillableLabel = ServiceLocator.textFormatter.format(R.string.chart_wb_vs_nwb_caption_non_billable)
        val nonBillableGroup = ChartGroup(nonBillableLabel, colourPicker.currentColour())

        // Billings grouped by the start of their period, sorted by date
        val valueMap = when (configuration.dashboardConfiguration.timeDimension) {
            // There is no else branch, so a new TimeDimension value needs a branch here before the
            // code compiles.
            TimeDimension.DAY -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                items.forEach { item -> m.getOrPut(item.date) { mutableListOf() }.add(item) }
                m
            }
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

        // Unlike the percent chart, no period is skipped. Every bucket yields an entry in both
        // series, so the series share keys, and a bucket of only billable items gets a 0.0
        // non-billable entry.
        valueMap.forEach { cm ->
            val billableWorkTime = cm.value.sumOf { if (it.isBillable) it.billingQuantity else 0.0 }
            val nonBillableWorkTime = cm.value.sumOf { if (it.isBillable) 0.0 else it.billingQuantity }
            // The Double sums are narrowed to Float for ChartEntry, so very large or fine-grained
            // totals lose precision.
            billableGroup.data.add(ChartEntry(cm.key, billableWorkTime.toFloat()))
            nonBillableGroup.data.add(ChartEntry(cm.key, nonBillableWorkTime.toFloat()))
        }

        chartData.groups.add(billableGroup)
        chartData.groups.add(nonBillableGroup)
    }

    override fun createStyle(): IValueFormatter = PlainNumberValueFormatter()
}
