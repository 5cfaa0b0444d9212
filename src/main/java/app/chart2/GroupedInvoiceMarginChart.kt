/*
 * Builds one series of invoice margins for a unit in two passes. Invoices are first grouped by
 * exact date and reduced to one value per date, and the time dimension then combines those
 * per-date entries into buckets. The useAverage flag switches both passes and the style together:
 * either averaged percentages with PercentValueFormatter, or summed absolute margins shown as
 * plain numbers.
 */
package app.chart2

import app.dashboard.chart2.GroupColourPicker
import chart.valueformat.PlainNumberValueFormatter
import chart.valueformat.PercentValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.chart.InvoiceMargin
import org.threeten.bp.LocalDate

class GroupedInvoiceMarginChart(private val useAverage: Boolean) : ProjectUnitChart<InvoiceMargin>() {
    override fun createStyle(): IValueFormatter = if (useAverage)  PercentValueFormatter() else PlainNumberValueFormatter()

    private fun toChartEntry(entry: Map.Entry<LocalDate, List<InvoiceMargin>>): ChartEntry {
        val entries = entry.value
        // In average mode each invoice counts equally, and one with zero net value contributes 0,
        // so 30 percent and such an invoice on one date average to 15.
        val margin = if (useAverage) entries.map(::marginOf).average() else entries.sumOf(::marginOf)
        return ChartEntry(entry.key, margin.toFloat())
    }

    /**
     * Average mode yields a percentage of net value, e.g. margin 25 on net value 100 gives 25.
     */
    private fun marginOf(margin: InvoiceMargin): Double =
        if (useAverage) {
            if (margin.dpNetvalue.toDouble() == 0.0) 0.0 else margin.dpMargin.or0() / margin.dpNetvalue * 100
        } else margin.dpMargin.or0()

    override fun buildGroups(
        unitItems: List<InvoiceMargin>,
        configuration: ChartConfiguration,
        groupColorProvider: GroupColourPicker,
        unitName: String
    ): List<ChartGroup> {
        // group all entries by their date
        val groupedData = mutableMapOf<LocalDate, MutableList<InvoiceMargin>>()
        unitItems.forEach {
            groupedData.getOrPut(it.dateOf()) { mutableListOf() }.add(it)
        }

        // map all entries to chart entries
        val entries = groupedData.mapTo(ArrayList(groupedData.size), ::toChartEntry)

        // group all chart entries by their time dimension
        val timeDimension = configuration.dashboardConfiguration.timeDimension
        val entriesGrouped = if (useAverage) timeDimension.groupAndAverageEntries(entries) else timeDimension.groupAndSumEntries(entries)

        return listOf(
            ChartGroup(
                unitName,
                groupColorProvider.nextGroup(),
                entriesGrouped as ArrayList<ChartEntry>
            )
        )
    }

    /**
     * A missing documentDate falls back to creationDate; when both are null, the exception aborts
     * the whole buildGroups call.
     */
    private fun InvoiceMargin.dateOf() = this.documentDate ?: this.creationDate ?: throw IllegalArgumentException("No date given")
}
