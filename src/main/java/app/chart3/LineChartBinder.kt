/*
 * Turns ChartData into MPAndroidChart line data and binds it to a LineChart. buildLineData maps
 * each group to a LineDataSet and reports the lowest y value seen. bindLineChart and the combined
 * binder both use it. bindLineChart then styles the chart, installs the renderer from
 * createLineRenderer, sets the data and fixes the label count. Only after that does it redraw and
 * call the finish callback.
 */
package app.chart3

import app.ui.ServiceLocator
import chart.renderer.LineCircleRenderer
import chart.valueformat.DateAxisValueFormatter
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartStyle
import com.troi.app.R
import kotlin.math.min
import logging.Logger

fun buildLineData(
    data: ChartData,
    configuration: ChartConfiguration?,
): Pair<LineData, Float> {

    // A null configuration, or any style other than LINE_SMOOTHED, gives straight line segments.
    val isSmoothed = configuration?.style == ChartStyle.LINE_SMOOTHED

    var minValue = 0f
    val dataSets = data.groups.map { group ->
        if (group.data.size == 1) {
            // A group with one point gets a second entry at the same x with y 0, so there is
            // something to draw a line between. The entry is added to the group's own list, which
            // changes the caller's ChartData.
            group.data.add(ChartEntry(group.data[0].x, 0))
        }
        LineDataSet(
            group.data.map { v ->
                if (v.y < minValue) {
                    // minValue starts at 0, so for y values 3, -2 and 5 the result is -2, and for
                    // all-positive values it stays 0.
                    minValue = v.y
                }
                Entry(
                    DateAxisValueFormatter.toAxisValue(v.x, data.scale),
                    v.y
                )
            },
            group.name
        ).apply {
            setColor(group.colour)
            setDrawValues(false)
            setDrawCircles(false)
            setDrawHorizontalHighlightIndicator(false)
            setLineWidth(1.5f)
            // Sets the colour of the vertical highlight line; the horizontal indicator is turned
            // off just above.
            setHighLightColor(ServiceLocator.intResources.get(R.color.abortRed))

            if (isSmoothed) {
                setMode(LineDataSet.Mode.CUBIC_BEZIER)
                setCubicIntensity(0.12f)
            }
        }
    }

    return Pair(LineData(dataSets), minValue)
}

fun bindLineChart(
    view: LineChart,
    data: ChartData?,
    configuration: ChartConfiguration?,
    onFinished: (() -> Unit)?
) {
    // Null data returns at once, leaving the view unstyled and without data.
    data ?: return
    val (lineData, minValue) = buildLineData(data, configuration)

    // Styling runs before the renderer and data are set, as the KDoc of styleBarLineChart
    // describes.
    view.styleBarLineChart(data, configuration, minValue)

    view.setRenderer(createLineRenderer(view))
    view.setData(lineData)

    // Label count is the first group's point count, capped at 5. A one-point group counts 2 here,
    // because buildLineData pads it.
    view.xAxis.setLabelCount(min(data.groups.first().data.size, 5))

    view.invalidate()

    // The callback runs after invalidate has been requested, and the log line follows it.
    onFinished?.invoke()
    Logger.log("Chart finished")
}

/**
 * The type bound requires both a Chart and a LineDataProvider, so both LineChart and CombinedChart
 * fit.
 */
fun <T> createLineRenderer(view: T):
        LineCircleRenderer where T : Chart<*>, T : LineDataProvider =
    LineCircleRenderer(
        view,
        view.animator,
        view.viewPortHandler,
        ServiceLocator.dimensionResources().get(R.dimen.lineHighlightCircleRadius)
    )
