/*
 * Builds, for one project unit, two chart series giving the billable and non-billable share of
 * billed quantity per period of the configured time dimension. buildGroups buckets the unit's
 * billings by the start of their period and sorts the buckets by date. It turns each bucket's
 * billable and non-billable sums into percentages and returns both series with labels prefixed by
 * the unit name. The colour picker comes from the caller instead of being created here, and
 * createStyle supplies the percent formatter.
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
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.troi.app.R

object UnitBillablePercentChart : ProjectUnitChart<Billing>() {

    override fun buildGroups(
        unitItems: List<Billing>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String
    ): List<ChartGroup> {
        // The label is the unit name, a space, then the localized caption. For example, a unit
        // named Design yields Design followed by the billable caption.
        val billableLabel = "${unitName} ${ServiceLocator.textFormatter.format(R.string.chart_wb_percent_caption_billable)}"
        val billableGroup = ChartGroup(billableLabel, groupColorProvider.nextGroup())

        val nonBillableLabel = "${unitName} ${ServiceLocator.textFormatter.format(R.string.chart_wb_percent_caption_non_billable)}"
        // Keep this after the nextGroup() call above, because the non-billable group reads the
        // picker's current colour once the billable group has taken nextGroup().
        val nonBillableGroup = ChartGroup(nonBillableLabel, groupColorProvider.currentColour())

        // Billings grouped by the start of their period, sorted by date
        val valueMap = when (configuration.dashboardConfiguration.timeDimension) {
            // This when has no else branch, so a new TimeDimension value breaks compilation until
            // a branch is added.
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

        // One entry per period with a non-zero total quantity, in ascending key order, with
        // identical keys in both series. No unit billings means two empty groups.
        valueMap.forEach { cm ->
            val billableWorkTime = cm.value.sumOf { if (it.isBillable) it.billingQuantity else 0.0 }
            val nonBillableWorkTime = cm.value.sumOf { if (it.isBillable) 0.0 else it.billingQuantity }
            // A period whose sums are exactly 0.0 is dropped, so that 0.0 / 0.0 never produces NaN
            // entries.
            if (billableWorkTime + nonBillableWorkTime == 0.0) return@forEach
            // Example: billable 3.0 and non-billable 1.0 give 3.0 / 4.0 * 100.0 = 75.0, and the
            // non-billable entry gets 25.0.
            val billablePercentage = (billableWorkTime / (billableWorkTime + nonBillableWorkTime)) * 100.0
            billableGroup.data.add(ChartEntry(cm.key, billablePercentage.toFloat()))
            nonBillableGroup.data.add(ChartEntry(cm.key, (100.0 - billablePercentage).toFloat()))
        }

        // Both groups are returned in billable, non-billable order, whether or not they are empty.
        return listOf(billableGroup, nonBillableGroup)
    }

    override fun createStyle(): IValueFormatter = PercentValueFormatter()

}
