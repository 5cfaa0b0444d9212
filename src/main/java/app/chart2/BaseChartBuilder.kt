/*
 * Turns a list of domain items into ChartData. buildChart first drops the items that the
 * dashboard's labour and billable settings exclude, then creates a ChartData with the dashboard's
 * time scale and a value formatter, and passes both to the subclass's fillChart. Subclasses only
 * decide how the filtered items become groups and entries, and they may swap the formatter through
 * createStyle.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.BillableType
import com.galtezo.troi.data.exchangemodel.ElFl
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.chart.BillableAware
import com.galtezo.troi.data.model.chart.ELFLAware
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter

abstract class BaseChartBuilder<T> {

    /**
     * Items that implement neither ELFLAware nor BillableAware pass every filter, because the safe
     * cast yields null and null differs from both true and false. Settings other than the four
     * matched here leave the list unchanged.
     */
    private fun filterItems(items: List<T>, configuration: DashboardConfiguration): List<T> {
        var result = items
        if (configuration.elFl == ElFl.EL) {
            result = result.filter { (it as? ELFLAware)?.isExternalLabour != true }
        }
        if (configuration.elFl == ElFl.FL) {
            result = result.filter { (it as? ELFLAware)?.isExternalLabour != false }
        }
        if (configuration.billableType == BillableType.IS_BILLABLE) {
            result = result.filter { (it as? BillableAware)?.isBillable != false }
        }
        if (configuration.billableType == BillableType.IS_NOT_BILLABLE) {
            result = result.filter { (it as? BillableAware)?.isBillable != true }
        }

        return result
    }

    fun buildChart(items: List<T>, configuration: ChartConfiguration): ChartData? {
        val filteredItems = filterItems(items, configuration.dashboardConfiguration)
        // An empty input, or one that the filters empty completely, yields null rather than an
        // empty chart.
        return if (filteredItems.isNotEmpty()) {
            val timeScale = configuration.dashboardConfiguration.timeDimension.relatedChartScale
            val data = ChartData(
                scale = timeScale,
                valueFormatter = createStyle())
            // fillChart receives only the items that pass the configuration filters.
            fillChart(filteredItems, configuration, data)
            data
        } else {
            null
        }
    }

    protected abstract fun fillChart(items: List<T>, configuration: ChartConfiguration, chartData: ChartData)

    protected open fun createStyle(): IValueFormatter {
        return LargeValueFormatter()
    }


}
