/*
 * Charts offer margins as one series. Offers are grouped by exact date, each date becomes one
 * entry, and the time dimension then merges those entries into buckets. With useAverage, the value
 * is profit as a percentage of sales, averaged. Otherwise it is absolute profit, summed.
 */
package app.chart2

import chart.valueformat.PlainNumberValueFormatter
import chart.valueformat.PercentValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.chart.OfferMargin
import org.threeten.bp.LocalDate

class OfferMarginChart(private val useAverage: Boolean) : SingleGroupChart<OfferMargin>() {
    override fun createStyle(): IValueFormatter = if (useAverage)  PercentValueFormatter() else PlainNumberValueFormatter()

    private fun toChartEntry(entry: Map.Entry<LocalDate, List<OfferMargin>>): ChartEntry {
        // In average mode, values of one date are averaged over its offers, e.g. 20 and 40 percent give 30; otherwise they are summed.
        val marginPercent = if (entry.value.isEmpty()) 0.0 else entry.value.sumOf(::marginPercentOf) / (if (useAverage) entry.value.size else 1)
        return ChartEntry(entry.key, marginPercent.toFloat())
    }

    private fun marginPercentOf(margin: OfferMargin): Double =
        if (useAverage) {
            // Offers without a positive quantity and sale price count as 0 percent but still weigh
            // in the date's average.
            if (margin.cpSalePrice <= 0 || margin.cpQuantity <= 0) {
                0.0
            } else {
                // For quantity 2, sale price 50 and purchase price 40, profit is 100 - 80 = 20 on
                // sales of 100, giving 20.
                profitOf(margin) / (margin.cpQuantity * margin.cpSalePrice) * 100
            }
        } else {
            profitOf(margin)
        }

    override fun buildEntries(
        items: List<OfferMargin>,
        configuration: ChartConfiguration
    ): List<ChartEntry> {
        // group all entries by their date
        val groupedData = mutableMapOf<LocalDate, MutableList<OfferMargin>>()
        items.forEach {
            groupedData.getOrPut(it.dateOf()) { mutableListOf() }.add(it)
        }

        // map all entries to chart entries
        val entries = groupedData.mapTo(ArrayList(groupedData.size), ::toChartEntry)

        // group all chart entries by their time dimension
        val timeDimension = configuration.dashboardConfiguration.timeDimension
        return if (useAverage) timeDimension.groupAndAverageEntries(entries) else timeDimension.groupAndSumEntries(entries)
    }

    private fun profitOf(margin: OfferMargin) =
        margin.cpQuantity * margin.cpSalePrice - margin.cpQuantity * margin.cpPurchasePrice

    /**
     * documentDate is preferred, then creationDate; with neither, the exception stops
     * buildEntries.
     */
    private fun OfferMargin.dateOf() = this.documentDate ?: this.creationDate ?: throw IllegalArgumentException("No date given")
}
