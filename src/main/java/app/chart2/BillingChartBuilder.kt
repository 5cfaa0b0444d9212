/*
 * Turns billing items into two chart groups, one for items not flagged as external labour and one
 * for those that are, each item valued at quantity times sales price. Items are split into two
 * entry lists. Each list is passed through the configured time dimension's groupAndSumEntries, and
 * both groups are appended to chartData, the non-external one first. Both groups are added even
 * when items is empty.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.troi.app.R
import app.dashboard.chart2.GroupColourPicker
import app.ui.ServiceLocator
import chart.valueformat.CurrencyValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter

object BillingChartBuilder : BaseChartBuilder<Billing>() {
    override fun fillChart(
        items: List<Billing>,
        configuration: ChartConfiguration,
        chartData: ChartData,
    ) {
        val groupColourPicker = GroupColourPicker()
        // The external group below reads currentColour() after this nextGroup() call, so keep
        // these two lines in this order.
        val billingTotalItem = ChartGroup(ServiceLocator.textFormatter.format(R.string.chart_el_fl_caption_el), groupColourPicker.nextGroup())
        val billingTotalEntries: ArrayList<ChartEntry> = ArrayList()

        val billingTotalItemExternal = ChartGroup(ServiceLocator.textFormatter.format(R.string.chart_el_fl_caption_fl), groupColourPicker.currentColour())
        val billingTotalEntriesExternal: ArrayList<ChartEntry> = ArrayList()

        items.forEach {
            if (it.isExternalLabour) {
                // The product is converted to Float, so quantity 2.5 at price 80 gives 200.0.
                billingTotalEntriesExternal.add(ChartEntry(it.date, (it.billingQuantity * it.billingSalesPrice).toFloat()))
            } else {
                billingTotalEntries.add(ChartEntry(it.date, (it.billingQuantity * it.billingSalesPrice).toFloat()))
            }
        }

        val timeDimension: TimeDimension = configuration.dashboardConfiguration.timeDimension
        billingTotalItem.data.addAll(timeDimension.groupAndSumEntries(billingTotalEntries))
        billingTotalItemExternal.data.addAll(timeDimension.groupAndSumEntries(billingTotalEntriesExternal))

        chartData.groups.add(billingTotalItem)
        chartData.groups.add(billingTotalItemExternal)
    }

    override fun createStyle(): IValueFormatter {
        return CurrencyValueFormatter()
    }
}
