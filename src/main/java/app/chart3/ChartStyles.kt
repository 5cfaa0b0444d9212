/*
 * Sets up the shared look of charts from the MPAndroidChart library, pulling colours, fonts and
 * sizes from ServiceLocator. styleAxes is the common base: it styles the x-axis for non-pie
 * charts, the left axis for bar-line charts, swaps in a custom legend renderer and styles the
 * legend. styleBarLineChart wraps it for line and bar charts, adding an optional border, then
 * calling styleAxes, then attaching a marker and deciding whether the legend shows. setNoDataText
 * and the two marker setters are small helpers the binders call on their own.
 */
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
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartScale
import com.troi.app.R
import java.lang.reflect.Field

/**
 * Applies the shared look to any chart. Charts of type PieChart skip the x-axis setup, and only
 * BarLineChartBase charts get left-axis styling and a disabled right axis.
 */
fun Chart<*>.styleAxes(minValue: Float, scale: ChartScale) {
    // With the description set to null, the chart draws no description text in its corner.
    description = null

    if (this !is PieChart) {
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        // Granularity 1 keeps x-axis labels at whole-number steps, so zooming in does not label
        // the same axis slot twice.
        xAxis.setGranularity(1f)
        xAxis.setGranularityEnabled(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextColor(ServiceLocator.intResources.get(R.color.bodyGrey))
        xAxis.setTextSize(14f)
        // Uses the same ChartScale that buildLineData passes to DateAxisValueFormatter.toAxisValue
        // when it builds entries, so labels turn axis values back into dates at that scale.
        xAxis.setValueFormatter(DateAxisValueFormatter(scale))
        xAxis.setTypeface(ServiceLocator.typefaceCache.get(R.font.troi_medium))
    }

    (this as? BarLineChartBase<*>)?.let {
        val leftAxis = it.axisLeft
        leftAxis.setDrawAxisLine(true)
        leftAxis.setDrawZeroLine(true)
        leftAxis.setGridColor(ServiceLocator.intResources.get(R.color.gridGrey))
        leftAxis.setTextColor(ServiceLocator.intResources.get(R.color.bodyGrey))
        // LargeValueFormatter shortens big numbers with a suffix, for example 1500 shows as 1.5k.
        leftAxis.setValueFormatter(LargeValueFormatter())
        leftAxis.setTextSize(8f)
        leftAxis.setTypeface(ServiceLocator.typefaceCache.get(R.font.troi_medium))

        // The right axis is turned off, so the left axis is the only value scale drawn.
        it.axisRight.setEnabled(false)
    }

    (this as? BarChart)?.let {
        // Bar values are drawn inside the bars rather than above them; CombinedChart gets the same
        // setting below.
        it.setDrawValueAboveBar(false)
    }

    (this as? CombinedChart)?.let {
        it.setDrawValueAboveBar(false)
    }

    // the legend renderer is held in a private field of Chart, replaced via reflection
    val rendererField: Field = Chart::class.java.getDeclaredField("mLegendRenderer")
    rendererField.isAccessible = true
    // getDeclaredField throws NoSuchFieldException if the Chart class has no field of that name.
    // The new renderer is built from this chart's own viewPortHandler and legend.
    rendererField.set(this, LegendFormRenderer(viewPortHandler, legend))

    legend.setTextColor(ServiceLocator.intResources.get(R.color.bodyGrey))
    legend.setTextSize(10f)
    legend.setTypeface(ServiceLocator.typefaceCache.get(R.font.troi_medium))
    legend.setForm(Legend.LegendForm.CIRCLE)
}

/**
 * Applies only the arguments that are non-null. When all three are null, the chart is left as it
 * is and is not redrawn.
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
    // A single invalidate after all the changes redraws the chart once with the new no-data text.
    if(needsInvalidate)
        chart.invalidate()
}

/**
 * The single-series and list versions differ only in which ChartMarkerView constructor gets the
 * data.
 */
fun Chart<*>.setChartMarker(markerTitle: String, data: ChartData, formatter: IAxisValueFormatter) {
    marker = ChartMarkerView(context, markerTitle, data, formatter)
}

fun Chart<*>.setChartMarkerList(markerTitle: String, data: List<ChartData>, formatter: IAxisValueFormatter) {
    marker = ChartMarkerView(context, markerTitle, data, formatter)
}

/** Border, axes, marker and legend, as the line and bar binders set them before their renderer and data. */
fun BarLineChartBase<*>.styleBarLineChart(data: ChartData, configuration: ChartConfiguration?, minValue: Float) {
    // A null configuration or a showBorder that is not true leaves the border settings untouched.
    if (configuration?.showBorder == true) {
        setDrawBorders(true)
        setBorderColor(ServiceLocator.intResources.get(R.color.disabledGrey))
    }

    styleAxes(minValue = minValue, scale = data.scale)

    // The marker is attached only when configuration, dashboardConfiguration, preset and
    // reportType are all non-null.
    configuration?.dashboardConfiguration?.preset?.reportType?.let {
        setChartMarker(
            markerTitle = ServiceLocator.textFormatter.get(it.markerTitle),
            formatter = it.markerValueFormatter,
            data = data
        )
    }
    // The legend shows only for two or more groups; for example, one group hides it and three
    // groups show it.
    legend.setEnabled(data.groups.size > 1)
    legend.setWordWrapEnabled(true)
}
