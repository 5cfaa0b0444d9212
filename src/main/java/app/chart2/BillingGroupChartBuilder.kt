/*
 * For one unit's billing items, builds a non-external and an external labour group, each valued at
 * quantity times sales price and named with the unit name, a space and a caption. It works like
 * BillingChartBuilder, but it returns the two groups, non-external first, instead of adding them
 * to chart data. It also takes its colour picker from the caller, so the picker's state carries
 * across the calls for each unit.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.troi.app.R
import app.dashboard.chart2.GroupColourPicker
import app.ui.ServiceLocator
import chart.valueformat.CurrencyValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter

object BillingGroupChartBuilder : ProjectUnitChart<Billing>() {
    override fun buildGroups(
        unitItems: List<Billing>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String,
    ): List<ChartGroup> {
        val billingTotalItem = ChartGroup(unitName + " " + ServiceLocator.textFormatter.format(R.string.chart_el_fl_caption_el), groupColorProvider.nextGroup())
        val billingTotalEntries: ArrayList<ChartEntry> = ArrayList()

        // currentColour() is read after the nextGroup() call above, so both groups take their
        // colour from the same picker step; keep the order.
        val billingTotalItemExternal = ChartGroup(unitName + " " + ServiceLocator.textFormatter.format(R.string.chart_el_fl_caption_fl), groupColorProvider.currentColour())
        val billingTotalEntriesExternal: ArrayList<ChartEntry> = ArrayList()

        unitItems.forEach {
            if (it.isExternalLabour) {
                billingTotalEntriesExternal.add(ChartEntry(it.date, (it.billingQuantity * it.billingSalesPrice).toFloat()))
            } else {
                billingTotalEntries.add(ChartEntry(it.date, (it.billingQuantity * it.billingSalesPrice).toFloat()))
            }
        }

        val timeDimension: TimeDimension = configuration.dashboardConfiguration.timeDimension
        billingTotalItem.data.addAll(timeDimension.groupAndSumEntries(billingTotalEntries))
        billingTotalItemExternal.data.addAll(timeDimension.groupAndSumEntries(billingTotalEntriesExternal))
        return listOf(billingTotalItem, billingTotalItemExternal)
    }

    override fun createStyle(): IValueFormatter {
        return CurrencyValueFormatter()
    }
}
