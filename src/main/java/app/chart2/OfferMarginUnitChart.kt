/*
 * Builds a per-unit chart of offer margins, either as margin amounts summed or as margin
 * percentages averaged, as chosen by averaged. Offers are grouped by document date, falling back
 * to creation date, and each date becomes one entry. The configured time dimension then merges
 * those entries by averaging or summing. The value formatter follows the same flag, so percentages
 * get a percent format.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import chart.valueformat.PlainNumberValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import chart.valueformat.PercentValueFormatter
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.chart.OfferMargin
import org.threeten.bp.LocalDate

class OfferMarginUnitChart(private val averaged: Boolean) : ProjectUnitChart<OfferMargin>() {

    override fun buildGroups(
        unitItems: List<OfferMargin>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String,
    ): List<ChartGroup> {
        // Dates keep the order in which they first appear in unitItems, since groupBy preserves
        // insertion order. An offer with neither date throws IllegalArgumentException.
        val groupedItems = unitItems.groupBy { documentDateOf(it) }

        fun toAveragedEntry(entry: Map.Entry<LocalDate, List<OfferMargin>>)  : ChartEntry {
            if (entry.value.isEmpty()) {
                return ChartEntry(entry.key, 0f)
            }

            val marginSum = entry.value.fold(0.0) { sum, offerMargin ->  sum + marginValue(offerMargin) }
            // When averaged, this is the mean of the per-offer percentages; otherwise it is the
            // sum of margin amounts.
            return ChartEntry(entry.key, (if (averaged) marginSum / entry.value.size else marginSum).toFloat())
        }

        val entries = groupedItems.map { toAveragedEntry(it) }
        // The per-date entries are merged by the time dimension, averaged when percentages are
        // shown and summed when amounts are shown.
        return listOf(
            ChartGroup(
                unitName,
                groupColorProvider.nextGroup(),
                configuration.dashboardConfiguration.timeDimension.let { if (averaged) it.groupAndAverageEntries(entries) else it.groupAndSumEntries(entries) } as ArrayList<ChartEntry>
            )
        )
    }

    private fun marginValue(margin: OfferMargin): Double {
        return if (averaged) {
            // Offers with a non-positive sale price or quantity count as 0 %, so the division
            // below never has a zero or negative base.
            if (margin.cpSalePrice <= 0 || margin.cpQuantity <= 0) {
                0.0
            } else {
                // This is the margin as a share of sales value: quantity 2, sale price 50 and
                // purchase price 30 give (100 - 60) / 100 * 100 = 40.
                marginAmount(margin) / (margin.cpQuantity * margin.cpSalePrice) * 100
            }
        } else {
            marginAmount(margin)
        }
    }

    override fun createStyle(): IValueFormatter =
        if (averaged) {
            PercentValueFormatter()
        } else {
            PlainNumberValueFormatter()
        }

    private fun marginAmount(margin: OfferMargin): Double {
        // Sales value minus purchase value for the offer's quantity; the result is negative when
        // the purchase price exceeds the sale price.
        return margin.cpQuantity * margin.cpSalePrice - margin.cpQuantity * margin.cpPurchasePrice
    }

    private fun documentDateOf(item: OfferMargin) = item.documentDate ?: item.creationDate ?: throw IllegalArgumentException("No date given")
}
