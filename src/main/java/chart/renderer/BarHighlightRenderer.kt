/*
 * Highlights bars by filling a full-height band one x unit wide around the highlighted x. It also
 * works out the value range of the highlighted bar or stack segment. That range is then stored on
 * the Highlight as a pixel rectangle and is not drawn here.
 */
package chart.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.round

open class BarHighlightRenderer(chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex) as IBarDataSet?

            if (set == null || !set.isHighlightEnabled) continue

            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha


            val e = set.getEntryForXValue(high.x, high.y)

            // Entries outside the visible x range get neither a band nor a stored rectangle.
            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)
            // The band snaps to the nearest whole x: high.x 3.4 rounds to 3, so the band runs from
            // 2.5 to 3.5 in value units, from the top to the bottom of the content area.
            val closestX = round(high.x)
            val topLeft = trans.getPixelForValues(closestX-0.5f, 0f)
            val bottomRight = trans.getPixelForValues(closestX+0.5f, 0f)
            c.drawRect(topLeft.x.toFloat(), mViewPortHandler.contentRect.top, bottomRight.x.toFloat(), mViewPortHandler.contentRect.bottom, mHighlightPaint)
            MPPointD.recycleInstance(topLeft)
            MPPointD.recycleInstance(bottomRight)

            val top: Float
            val bottom: Float
            // A plain bar, or a highlight without a stack index, spans from zero to the entry's y.
            if (high.stackIndex < 0 || !e.isStacked) {
                top = e.y
                bottom = 0f
            } else {
                // With full-bar highlighting a stacked bar spans from its positive sum down to its
                // negated negative sum.
                if (mChart.isHighlightFullBarEnabled) {
                    top = e.positiveSum
                    bottom = -e.negativeSum
                } else {
                    // A stack index past the last range falls back to the topmost range instead of
                    // throwing.
                    val range = e.ranges.getOrNull(high.stackIndex) ?: e.ranges.last()
                    top = range.from
                    bottom = range.to
                }
            }

            // Half the bar width is passed so the rectangle is centred on the entry's x.
            prepareBarHighlight(e.x, top, bottom, barData.barWidth / 2f, trans)

            setHighlightRect(high, this.mBarRect)
        }
    }
}
