/*
 * Builds, for one project unit, two chart series holding the summed billable and non-billable
 * billed quantity per period of the configured time dimension. buildGroups buckets the unit's
 * billings by the start of their period, sorts the buckets by date, and adds one entry per bucket
 * to each series. It returns both series, billable first, with labels prefixed by the unit name.
 * The colour picker is passed in by the caller, and createStyle supplies a plain-number formatter
 * for the raw quantities.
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
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.troi.app.R

object UnitBillableVsNonBillableChart : ProjectUnitChart<Billing>() {

    override fun buildGroups(
        unitItems: List<Billing>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String
    ): List<ChartGroup> {
        // The label is the unit name, a space, then the localized caption.
        val billableLabel = "${unitName} ${ServiceLocator.textFormatter.format(R.string.chart_wb_vs_nwb_caption_billable)}"
        val billableGroup = ChartGroup(billableLabel, groupColorProvider.nextGroup())

        val nonBillableLabel = "${unitName} ${ServiceLocator.textFormatter.format(R.string.chart_wb_vs_nwb_caption_non_billable)}"
        // This must follow the nextGroup() call on the same picker, since this group reads the
        // colour that is current after it.
        val nonBillableGroup = ChartGroup(nonBillableLabel, groupColorProvider.currentColour())

        // Billings grouped by the start of their period, sorted by date
        val valueMap = when (configuration.dashboardConfiguration.timeDimension) {
            // This when over the enum has no else branch. DAY keys by the billing's own date, and
            // the other branches key by their period start.
            TimeDimension.DAY -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                unitItems.forEach { item -> m.getOrPut(item.date) { mutableListOf() }.add(item) }
                m
            }
            TimeDimension.WEEK -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                unitItems.forEach { item -> m.getOrPut(item.date.startOfWeek()) { mutableListOf() }.add(item) }
                m
            }
            TimeDimension.MONTH -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                unitItems.forEach { item -> m.getOrPut(item.date.startOfMonth()) { mutableListOf() }.add(item) }
                m
            }
            TimeDimension.QUARTER -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                unitItems.forEach { item -> m.getOrPut(item.date.startOfQuarter()) { mutableListOf() }.add(item) }
                m
            }
            TimeDimension.YEAR -> {
                val m = linkedMapOf<LocalDate, MutableList<Billing>>()
                unitItems.forEach { item -> m.getOrPut(item.date.startOfYear()) { mutableListOf() }.add(item) }
                m
            }
        }.toSortedMap()

        // There is no zero check. Each bucket adds one entry to both series, including 0.0 values,
        // so the two series share keys and length.
        valueMap.forEach { cm ->
            val billableWorkTime = cm.value.sumOf { if (it.isBillable) it.billingQuantity else 0.0 }
            val nonBillableWorkTime = cm.value.sumOf { if (it.isBillable) 0.0 else it.billingQuantity }
            // The Double sums become Float here, so large totals lose precision.
            billableGroup.data.add(ChartEntry(cm.key, billableWorkTime.toFloat()))
            nonBillableGroup.data.add(ChartEntry(cm.key, nonBillableWorkTime.toFloat()))
        }

        return listOf(billableGroup, nonBillableGroup)
    }

    override fun createStyle(): IValueFormatter = PlainNumberValueFormatter()

}
