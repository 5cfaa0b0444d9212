/*
 * Colours each value label on a stacked bar by the stack segment its position falls in. The
 * label's pixel y is mapped back to a value on the left axis, and the entry's stack values are
 * added up until that value is passed. The label is drawn with the colour at that segment's index.
 */
package chart.renderer

import android.graphics.Canvas
import app.data.observable.lazyOperation
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler

open class StackedValueRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val stackValueColours: List<Int>
) : BarHighlightRenderer(chart, animator, viewPortHandler) {

    /**
     * Reused for every label so no array is allocated per call.
     */
    private val pointBuffer = FloatArray(2)

    private val transformer by lazyOperation { chart.getTransformer(YAxis.AxisDependency.LEFT) }

    override fun drawValue(
        c: Canvas,
        formatter: IValueFormatter,
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        x: Float,
        y: Float,
        color: Int
    ) {
        pointBuffer[0] = x
        pointBuffer[1] = y

        // Maps pixels back to values in place; only the mapped y is read, while drawText keeps the unmapped x and y.
        transformer.pixelsToValue(pointBuffer)

        // Precondition: entries are stacked BarEntry objects.
        val yValues = (entry as BarEntry).yVals
        val yPixel = pointBuffer[1]

        var colourIndex = 0
        var sum = 0f
        // For yVals [2, 3] and a mapped value of 4, the first sum of 2 does not pass it, while the
        // second sum of 5 does, so colourIndex is 1.
        for (yValue in yValues) {
            sum += yValue
            if (yPixel < sum) break
            colourIndex++
        }
        // A value above every segment gives an index one past the last segment, which is clamped
        // to the last colour; the colour list must not be empty.
        mValuePaint.color = stackValueColours[minOf(colourIndex, stackValueColours.lastIndex)]
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint)
    }
}
