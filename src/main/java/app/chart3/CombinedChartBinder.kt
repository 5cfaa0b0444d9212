/*
 * Builds a CombinedChart from parallel lists of ChartData and ChartConfiguration, where index i of
 * one list pairs with index i of the other. For each pair, the configuration's style selects
 * either the line builder or the bar builder. The result is merged into one CombinedData, and a
 * matching renderer is collected for each pair. Axes, marker and x-label count come from the first
 * pair. Finally all renderers go into a CustomCombinedChartRenderer, which is installed before the
 * data is set and the view redrawn.
 */
package app.chart3

import app.ui.ServiceLocator
import chart.renderer.CustomCombinedChartRenderer
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.renderer.DataRenderer
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartStyle
import kotlin.math.min

fun bindCombinedChart(view: CombinedChart, data: List<ChartData>?, configuration: List<ChartConfiguration>?) {
    // If either list is null or empty, the method returns without changing the view.
    if (data.isNullOrEmpty() || configuration.isNullOrEmpty()) {
        return
    }
    // check throws IllegalStateException when the two lists differ in length.
    check(data.size == configuration.size){"data and configuration have different sizes"}

    val cd = CombinedData()
    // Starts at 0 and only ever decreases, so it stays 0 unless some dataset has a negative value.
    var minValue = 0f
    val renderer = mutableListOf<DataRenderer>()
    for (i in data.indices) {
        when (val style = configuration[i].style) {
            ChartStyle.PIE -> throw IllegalArgumentException("Pie datasets are not supported in combined charts")
            ChartStyle.LINE_SMOOTHED, ChartStyle.LINE -> buildLineData(data[i], configuration[i])
                .also { (chartData, min) ->
                    minValue = min(minValue, min)
                    cd.setData(chartData)
                    renderer.add(createLineRenderer(view))
                }
            ChartStyle.VERTICAL_BAR, ChartStyle.VERTICAL_BAR_STACKED, ChartStyle.VERTICAL_BAR_OVERLAYED ->
                ChartBindings.buildBarData(data[i], configuration[i]).also { (chartData, min) ->
                    minValue = min(minValue, min)
                    cd.setData(chartData)
                    renderer.add(ChartBindings.createBarRenderer(style, view, data[i]))
                }
            else -> {}
        }
    }

    view.styleAxes(minValue = minValue, scale = data.first().scale)

    configuration.first().dashboardConfiguration.preset.reportType?.let {
        view.setChartMarkerList(
            markerTitle = ServiceLocator.textFormatter.get(it.markerTitle),
            formatter = it.markerValueFormatter,
            data = data
        )
    }

    // Label count is capped at 5, for example 3 points give 3 labels and 12 give 5. This throws if
    // the first ChartData has no groups.
    view.xAxis.setLabelCount(min(data.first().groups.first().data.size, 5))

    // The renderer list keeps the order of the configuration list.
    view.setRenderer(CustomCombinedChartRenderer(
        view,
        view.animator,
        view.viewPortHandler,
        renderer
    ))
    view.setData(cd)
    view.invalidate()
}
