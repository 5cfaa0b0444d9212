/*
 * Produces a single margin group per unit, named with the unit name, in absolute or percentage
 * mode as set by usePercentage. The flow matches MarginEntryChartBuilder: items are grouped by
 * date and each date becomes one entry. The entries then go through the time dimension's average
 * or sum function, and the group takes the next colour from the caller's picker.
 */
package app.chart2

import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.chart.CalculationMargin
import app.dashboard.chart2.GroupColourPicker
import chart.valueformat.PercentValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import org.threeten.bp.LocalDate

class MarginGroupChartBuilder(private val usePercentage: Boolean) : ProjectUnitChart<CalculationMargin>() {
    private fun getMarginValue(marginItem: CalculationMargin): Double {
        return if (usePercentage) {
            // A missing marginPercent counts as 0 and still adds to the divisor used below.
            marginItem.marginPercent ?: 0.0
        } else {
            marginItem.margin
        }
    }

    override fun buildGroups(
        unitItems: List<CalculationMargin>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String,
    ): List<ChartGroup> {
        // Items on the same date are averaged first in percentage mode and summed otherwise, so
        // two 10 percent items on one day give 10.
        // Periods are then averaged in percentage mode and summed otherwise.
        val marginEntries = unitItems.groupBy { getMarginDate(it) }
            .map { entry ->
                val totalForDay = entry
                    .value
                    .sumByDouble { getMarginValue(it) }
                    .div(if (usePercentage) entry.value.size else 1)
                    .toFloat()
                ChartEntry(entry.key, totalForDay)
            }.run {
                (
                    if (usePercentage) {
                        configuration.dashboardConfiguration.timeDimension.groupAndAverageEntries(this)
                    } else {
                        configuration.dashboardConfiguration.timeDimension.groupAndSumEntries(this)
                    })
            }
        // Exactly one group is returned, even when unitItems is empty, and each call makes one
        // nextGroup() call on the picker.
        return listOf(
            ChartGroup(
                name = unitName,
                colour = groupColorProvider.nextGroup(),
                data = marginEntries as ArrayList<ChartEntry>,
            ),
        )
    }

    /**
     * Prefers creationDate, then groupedDate; with neither, the exception stops buildGroups for
     * the whole unit.
     */
    private fun getMarginDate(marginItem: CalculationMargin): LocalDate {
        return marginItem.creationDate
            ?: marginItem.groupedDate
            ?: throw IllegalArgumentException("No date given")
    }

    override fun createStyle(): IValueFormatter {
        return if (usePercentage) PercentValueFormatter() else LargeValueFormatter()
    }
}
