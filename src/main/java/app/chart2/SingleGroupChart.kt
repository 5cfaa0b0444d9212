/*
 * Base class for charts with one unnamed series. fillChart appends one group with an empty name, a
 * colour drawn from a fresh GroupColourPicker and the entries that buildEntries returns.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup

abstract class SingleGroupChart<T> : BaseChartBuilder<T>() {
    final override fun fillChart(items: List<T>, configuration: ChartConfiguration, chartData: ChartData) {
        chartData.groups.add(
            ChartGroup(
                name = "",
                colour = GroupColourPicker().nextGroup(),
                data = buildEntries(items, configuration) as ArrayList<ChartEntry>
            ))
    }

    protected abstract fun buildEntries(items: List<T>, configuration: ChartConfiguration): List<ChartEntry>
}
