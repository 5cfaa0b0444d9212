/*
 * Turns billings into one chart series of sales totals per time span, which SingleGroupChart wraps
 * into a single group. Billings are grouped by date in ascending order, and each date's sales
 * value (sales price times quantity) is summed. Consecutive dates in the same day, week, month,
 * quarter or year span are merged into one entry placed at the span's first date. toTableData
 * copies the children and column names of a billing summary's table into a new TableData.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.BillingSummary
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.TableData
import app.data.observable.quarter
import app.data.observable.startOfWeek
import org.threeten.bp.LocalDate

object BillingTimeSeriesChart : SingleGroupChart<Billing>() {
    override fun buildEntries(items: List<Billing>, configuration: ChartConfiguration): List<ChartEntry> {
        val sortedItems = items.groupBy{ it.date }.toSortedMap()
        val chartEntries = arrayListOf<ChartEntry>()
        var groupTimeSpan: Any? = null
        // An empty item list throws NoSuchElementException here, because a sorted map with no keys
        // has no first key.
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

            // The last date opens a new span, so the open span (if any) is emitted, then the last
            // date on its own. With MONTH, two March dates worth 10 and 5 and then an April date
            // worth 7 give (first March date, 15) and (April date, 7).
            if (entry.key == sortedItems.lastKey() && timeSpan != groupTimeSpan) {
                if (groupTimeSpan != null) {
                    // toInt truncates toward zero, so a total of 15.7 is plotted as 15.
                    chartEntries.add(ChartEntry(x = accountedDate, y = accountedTotal.toInt().toFloat()))
                }
                chartEntries.add(ChartEntry(x = entry.key, y = entryTotal.toInt().toFloat()))
                // The continue keeps the last date from also reaching the grouping branch below
                // and being counted twice.
                continue
            }

            // The last date falls inside the open span, and nothing later would flush it, so it is
            // added and the span is emitted here.
            if (entry.key == sortedItems.lastKey()) {
                accountedTotal += entryTotal
                chartEntries.add(ChartEntry(x = accountedDate, y = accountedTotal.toInt().toFloat()))
                continue
            }

            // A span change closes the previous span. groupTimeSpan starts null, so the first date
            // only opens a span and emits nothing.
            if (timeSpan != groupTimeSpan) {
                if (groupTimeSpan != null) {
                    chartEntries.add(ChartEntry(x = accountedDate, y = accountedTotal.toInt().toFloat()))
                }
                accountedDate = entry.key
                groupTimeSpan = timeSpan
                accountedTotal = entryTotal
            } else {
                accountedTotal += entryTotal
            }
        }
        return chartEntries
    }

    fun toTableData(billingSummary: BillingSummary): TableData {
        return TableData(billingSummary.tableData.children, billingSummary.tableData.columnNames)
    }
}
