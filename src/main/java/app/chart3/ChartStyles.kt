package app.chart3

import android.graphics.Typeface
import app.ui.ServiceLocator
import chart.marker.ChartMarkerView
import chart.renderer.LegendFormRenderer
import chart.valueformat.DateAxisValueFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.CombinedChart
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartScale
import com.troi.app.R
import f3.i_2
import java.lang.reflect.Field

/**
 * Applies the shared look to any chart. Charts of type e_2 skip the x-axis setup, and only
 * BarLineChartBase charts get left-axis styling and a disabled right axis.
 */
fun Chart<*>.styleAxes(minValue: Float, scale: ChartScale) {
    description = null

    if (this !is com.github.mikephil.charting.charts.e_2) {
        xAxis.F(false)
        xAxis.E(false)

        xAxis.G(1f)
        xAxis.H(true)
        xAxis.Q(i_2.a_2.BOTTOM)
        xAxis.h(ServiceLocator.intResources.get(R.color.bodyGrey))
        xAxis.i(14f)
        xAxis.M(DateAxisValueFormatter(scale))
        xAxis.j(ServiceLocator.typefaceCache.get(R.font.troi_medium))
    }

    (this as? BarLineChartBase<*>)?.let {
        val leftAxis = it.axisLeft
        leftAxis.E(true)
        leftAxis.c0(true)
        leftAxis.I(ServiceLocator.intResources.get(R.color.gridGrey))
        leftAxis.h(ServiceLocator.intResources.get(R.color.bodyGrey))
        leftAxis.M(h3.g_2())
        leftAxis.i(8f)
        leftAxis.j(ServiceLocator.typefaceCache.get(R.font.troi_medium))

        it.axisRight.g(false)
    }

    (this as? BarChart)?.let {
        // Bar values are placed inside the bars.
        it.setDrawValueAboveBar(false)
    }

    (this as? CombinedChart)?.let {
        // CombinedChart is not a BarChart, so it needs its own cast to get the same bar setting.
        it.setDrawValueAboveBar(false)
    }

    // the legend renderer is held in a private field of Chart, replaced via reflection
    val rendererField: Field = Chart::class.java.getDeclaredField("u")
    // The field is private, so without this set() throws IllegalAccessException. A renamed field
    // makes getDeclaredField throw NoSuchFieldException.
    rendererField.isAccessible = true
    rendererField.set(this, LegendFormRenderer(viewPortHandler, legend))

    legend.h(ServiceLocator.intResources.get(R.color.bodyGrey))
    legend.i(10f)
    legend.j(ServiceLocator.typefaceCache.get(R.font.troi_medium))
    legend.I(f3.e_2.c_2.CIRCLE)
}

/**
 * Only non-null arguments are applied. The chart is redrawn at most once, and only when at least
 * one value changed.
 */
fun setNoDataText(chart: Chart<*>, text: String?, color: Int?, typeface: Typeface?) {
    var needsInvalidate = false
    if(text != null) {
        chart.setNoDataText(text)
        needsInvalidate = true
    }
    if(color != null) {
        chart.setNoDataTextColor(color)
        needsInvalidate = true
    }
    if(typeface != null) {
        chart.setNoDataTextTypeface(typeface)
        needsInvalidate = true
    }
    if(needsInvalidate)
        chart.invalidate()
}

fun Chart<*>.setChartMarker(markerTitle: String, data: ChartData, formatter: h3.d_2) {
    marker = ChartMarkerView(context, markerTitle, data, formatter)
}

/**
 * Same as setChartMarker, but the marker gets every series instead of one.
 */
fun Chart<*>.setChartMarkerList(markerTitle: String, data: List<ChartData>, formatter: h3.d_2) {
    marker = ChartMarkerView(context, markerTitle, data, formatter)
}
