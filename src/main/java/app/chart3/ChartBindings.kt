package app.chart3

import app.ui.ServiceLocator
import chart.renderer.BarBufferRenderer
import chart.renderer.BarHighlightRenderer
import chart.renderer.StackedValueRenderer
import chart.valueformat.DateAxisValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.DataRenderer
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartStyle
import com.troi.app.R
import kotlin.math.min

/**
 * Bar charts of a ChartData: the groups side by side (VERTICAL_BAR), stacked into one bar per x
 * (VERTICAL_BAR_STACKED) or drawn over each other (VERTICAL_BAR_OVERLAYED).
 */
object ChartBindings {

    /**
     * Returns the bar data with the lowest y value, capped at 0, like buildLineData. Stacked bars
     * count the negative part of each stack.
     */
    fun buildBarData(data: ChartData, configuration: ChartConfiguration?): Pair<BarData, Float> {
        var minValue = 0f
        val barData = when (configuration?.style) {
            ChartStyle.VERTICAL_BAR_STACKED -> {
                // One entry per x holding the value of every group at that x, in group order.
                val xValues = data.groups.flatMap { group -> group.data.map { it.x } }.distinct().sorted()
                val entries = xValues.map { x ->
                    val values = data.groups.map { group -> group.data.filter { it.x == x }.sumOf { it.y.toDouble() }.toFloat() }
                    minValue = min(minValue, values.filter { it < 0f }.sum())
                    BarEntry(DateAxisValueFormatter.toAxisValue(x, data.scale), values.toFloatArray())
                }
                val dataSet = BarDataSet(entries, "").apply {
                    setColors(data.groups.map { it.colour })
                    setValueFormatter(data.valueFormatter)
                    setDrawValues(false)
                    setHighLightColor(ServiceLocator.intResources.get(R.color.chartHighlightBlue))
                }
                BarData(listOf<IBarDataSet>(dataSet))
            }
            else -> {
                // Side by side, each group moved by its share of the bar width; overlayed bars
                // keep the same x.
                val overlayed = configuration?.style == ChartStyle.VERTICAL_BAR_OVERLAYED
                val groupCount = data.groups.size
                val barWidth = if (overlayed) BAR_WIDTH else BAR_WIDTH / groupCount
                val dataSets = data.groups.mapIndexed { index, group ->
                    val offset = if (overlayed) 0f else (index - (groupCount - 1) / 2f) * barWidth
                    BarDataSet(
                        group.data.map { v ->
                            if (v.y < minValue) {
                                minValue = v.y
                            }
                            BarEntry(DateAxisValueFormatter.toAxisValue(v.x, data.scale) + offset, v.y)
                        },
                        group.name
                    ).apply {
                        setColor(group.colour)
                        setValueFormatter(data.valueFormatter)
                        setDrawValues(false)
                        setHighLightColor(ServiceLocator.intResources.get(R.color.chartHighlightBlue))
                    }
                }
                BarData(dataSets).apply { setBarWidth(barWidth) }
            }
        }
        return Pair(barData, minValue)
    }

    /**
     * Stacked bars colour their value labels per segment, overlayed bars are drawn nearest to the
     * zero line last, plain bars highlight the touched bar.
     */
    fun <T> createBarRenderer(style: ChartStyle?, view: T, data: ChartData): DataRenderer where T : Chart<*>, T : BarDataProvider =
        when (style) {
            ChartStyle.VERTICAL_BAR_STACKED -> StackedValueRenderer(view, view.animator, view.viewPortHandler, data.groups.map { it.colour })
            ChartStyle.VERTICAL_BAR_OVERLAYED -> BarBufferRenderer(view, view.animator, view.viewPortHandler)
            else -> BarHighlightRenderer(view, view.animator, view.viewPortHandler)
        }

    @JvmStatic
    fun bind(view: BarChart, data: ChartData?, configuration: ChartConfiguration?) {
        // With null data nothing is drawn, as in bindLineChart.
        data ?: return
        val (barData, minValue) = buildBarData(data, configuration)

        view.styleBarLineChart(data, configuration, minValue)

        view.setRenderer(createBarRenderer(configuration?.style, view, data))
        view.setData(barData)

        view.xAxis.setLabelCount(min(data.groups.firstOrNull()?.data?.size ?: 0, 5))

        view.invalidate()
    }

    private const val BAR_WIDTH = 0.85f
}
