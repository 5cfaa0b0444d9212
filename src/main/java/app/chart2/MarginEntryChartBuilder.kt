/*
 * Builds one margin series, either absolute margins or margin percentages depending on
 * usePercentage. Items are grouped by date and each date collapses to one entry. The entries then
 * go to the time dimension's average function in percentage mode or its sum function otherwise,
 * and the same flag picks the value formatter.
 */
package app.chart2

import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.chart.CalculationMargin
import chart.valueformat.PercentValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import org.threeten.bp.LocalDate

class MarginEntryChartBuilder(private val usePercentage: Boolean) : SingleGroupChart<CalculationMargin>() {
    private fun toChartEntry(entry: Map.Entry<LocalDate, List<CalculationMargin>>): ChartEntry {
        // Per date, percentages are averaged and absolute margins summed; an item with a null
        // marginPercent counts as 0 and still counts in the divisor, so 10 and null give 5.
        val value = entry
            .value
            .sumByDouble { getMarginValue(it) }
            .div(if (usePercentage) entry.value.size else 1)
            .toFloat()
        return ChartEntry(entry.key, value)
    }

    private fun getMarginValue(marginItem: CalculationMargin): Double {
        return if (usePercentage) {
            marginItem.marginPercent ?: 0.0
        } else {
            marginItem.margin
        }
    }

    override fun buildEntries(items: List<CalculationMargin>, configuration: ChartConfiguration): List<ChartEntry> {
        return items.groupBy { getMarginDate(it) }
            .map(::toChartEntry)
            .run {
                val timeDimension: TimeDimension = configuration.dashboardConfiguration.timeDimension
                if (usePercentage) timeDimension.groupAndAverageEntries(this) else timeDimension.groupAndSumEntries(this)
            }
    }

    /**
     * creationDate wins over groupedDate; an item with neither throws IllegalArgumentException,
     * which aborts the whole buildEntries call.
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
