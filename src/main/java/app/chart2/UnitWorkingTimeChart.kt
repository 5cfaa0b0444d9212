/*
 * Builds a single chart group for one unit. Each record becomes a date entry of net hours in
 * 8-hour days, and the entries are summed per the configured time dimension.
 */
package app.chart2

import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.chart.GroupWorkingTime
import app.dashboard.chart2.GroupColourPicker

object UnitWorkingTimeChart : ProjectUnitChart<GroupWorkingTime>() {
    override fun buildGroups(
        unitItems: List<GroupWorkingTime>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String
    ): List<ChartGroup> {
        // For example, 10 work hours with 1 sick and 1 vacation give (10 - 1 - 1) / 8 = 1.0.
        val entries = unitItems.map { ChartEntry(it.date, it.dailyNetHours) }
        val groupedEntries = configuration.dashboardConfiguration.timeDimension.groupAndSumEntries(entries)
        // Every call draws the next colour from the picker, so the unit's colour depends on the
        // order of calls.
        return listOf(
            ChartGroup(
                unitName,
                groupColorProvider.nextGroup(),
                groupedEntries as ArrayList<ChartEntry>
            )
        )
    }

    // Hours without sickness and vacation, in 8-hour days
    private val GroupWorkingTime.dailyNetHours: Float
        get() = ((workhours - sick - vacation) / 8).toFloat()
}
