/*
 * Builds the per-unit sales series for billings: ProjectUnitChart passes in one unit's billings,
 * and this returns one group named after that unit. Sales value per date is merged over
 * consecutive dates in the same configured span. Each merged total is placed at the span's first
 * date and truncated to a whole number. The group colour is the next one from the picker shared
 * across units.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import app.data.observable.quarter
import app.data.observable.startOfWeek
import org.threeten.bp.LocalDate

object BillingUnitChart : ProjectUnitChart<Billing>() {
    override fun buildGroups(unitItems: List<Billing>, configuration: ChartConfiguration, groupColorProvider: GroupColourPicker, unitName: String): List<ChartGroup> {
        val sortedItems = unitItems.groupBy{ it.date }.toSortedMap()
        val chartEntries = arrayListOf<ChartEntry>()
        var groupTimeSpan: Any? = null
        // A unit with no billings throws NoSuchElementException, since an empty sorted map has no
        // first key.
        var accountedDate: LocalDate = sortedItems.firstKey()
        var accountedTotal = 0.0
        // Sales are summed per time span and emitted at the first date of each span
        for (entry in sortedItems) {
            val entryTotal = entry.value.fold(0.0) { total, billing -> total + billing.billingSalesPrice * billing.billingQuantity }

            val timeSpan = when (configuration.dashboardConfiguration.timeDimension) {
                TimeDimension.DAY -> entry.key
                TimeDimension.WEEK -> entry.key.startOfWeek()
                TimeDimension.MONTH -> entry.key.month
                TimeDimension.QUARTER -> entry.key.quarter
                TimeDimension.YEAR -> entry.key.year
            }

            when {
                // The last date opens a new span, so the open span is emitted, then the last date
                // alone. With MONTH, March dates worth 10 and 5 and then an April date worth 7
                // give (first March date, 15) and (April date, 7).
                entry.key == sortedItems.lastKey() && timeSpan != groupTimeSpan -> {
                    if (groupTimeSpan != null) {
                        // toInt truncates toward zero, so 15.7 becomes 15.
                        chartEntries.add(ChartEntry(x = accountedDate, y = accountedTotal.toInt().toFloat()))
                    }
                    chartEntries.add(ChartEntry(x = entry.key, y = entryTotal.toInt().toFloat()))
                }
                // The last date lies inside the open span, and no later date would flush it, so it
                // is added and emitted here.
                entry.key == sortedItems.lastKey() -> {
                    accountedTotal += entryTotal
                    chartEntries.add(ChartEntry(x = accountedDate, y = accountedTotal.toInt().toFloat()))
                }
                // On a span change, the previous span is flushed unless none is open yet
                // (groupTimeSpan starts null), and a new span starts at this date.
                timeSpan != groupTimeSpan -> {
                    if (groupTimeSpan != null) {
                        chartEntries.add(ChartEntry(x = accountedDate, y = accountedTotal.toInt().toFloat()))
                    }
                    accountedDate = entry.key
                    groupTimeSpan = timeSpan
                    accountedTotal = entryTotal
                }
                else -> {
                    accountedTotal += entryTotal
                }
            }
        }

        // Each call yields exactly one group, wrapped in a list so that fillChart can addAll it.
        val group = ChartGroup(
            name = unitName,
            colour = groupColorProvider.nextGroup(),
            data = chartEntries)

        return listOf(group)
    }
}
