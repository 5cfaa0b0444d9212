package app.chart2

import chart.valueformat.PlainNumberValueFormatter
import chart.valueformat.PercentValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.chart.InvoiceMargin
import org.threeten.bp.LocalDate

/**
 * useAverage switches between margin ratios and absolute margins, and picks the matching
 * formatter.
 */
class InvoiceMarginChart(private val useAverage: Boolean) : SingleGroupChart<InvoiceMargin>() {
    override fun createStyle(): IValueFormatter = if (useAverage)  PercentValueFormatter() else PlainNumberValueFormatter()

    private fun toChartEntry(entry: Map.Entry<LocalDate, List<InvoiceMargin>>): ChartEntry {
        val entries = entry.value
        val margin = if (useAverage) entries.map(::marginOf).average() else entries.sumOf(::marginOf)
        return ChartEntry(entry.key, margin.toFloat())
    }

    /**
     * In average mode the margin becomes a percentage of net value, as PercentValueFormatter shows
     * it. For example, margin 25 on net value 100 gives 25.
     */
    private fun marginOf(margin: InvoiceMargin): Double =
        if (useAverage) {
            if (margin.dpNetvalue.toDouble() == 0.0) 0.0 else margin.dpMargin.or0() / margin.dpNetvalue * 100
        } else margin.dpMargin.or0()

    override fun buildEntries(
        items: List<InvoiceMargin>,
        configuration: ChartConfiguration
    ): List<ChartEntry> {
        // group all entries by their date
        val groupedData = mutableMapOf<LocalDate, MutableList<InvoiceMargin>>()
        items.forEach {
            groupedData.getOrPut(it.dateOf()) { mutableListOf() }.add(it)
        }

        // map all entries to chart entries
        val entries = groupedData.mapTo(ArrayList(groupedData.size), ::toChartEntry)

        // group all chart entries by their time dimension
        val timeDimension = configuration.dashboardConfiguration.timeDimension
        return if (useAverage) timeDimension.groupAndAverageEntries(entries) else timeDimension.groupAndSumEntries(entries)
    }

    /**
     * documentDate wins over creationDate. An item with neither throws and aborts the whole chart.
     */
    private fun InvoiceMargin.dateOf() = this.documentDate ?: this.creationDate ?: throw IllegalArgumentException("No date given")
}
