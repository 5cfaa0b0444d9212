/*
 * Base class for charts drawn per project unit. fillChart cannot be overridden by subclasses; it
 * splits items by their unit, asks buildGroups for each unit's groups and appends them all to the
 * chart data.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.chart.ProjectUnitAware

abstract class ProjectUnitChart<T: ProjectUnitAware> : BaseChartBuilder<T>() {
    final override fun fillChart(items: List<T>, configuration: ChartConfiguration, chartData: ChartData){
        val colorProvider = GroupColourPicker()
        // Units are visited in their natural sort order, and one colour picker is shared so that
        // each unit's group takes the next colour.
        items.groupBy { it.buildUnit() }.toSortedMap().forEach { (unit, unitItems) ->
            chartData.groups.addAll(buildGroups(unitItems, configuration, colorProvider, unit.projectUnitName))
        }
    }

    protected abstract fun buildGroups(unitItems: List<T>, configuration: ChartConfiguration, groupColorProvider: GroupColourPicker, unitName: String): List<ChartGroup>
}
