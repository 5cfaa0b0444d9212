/*
 * Renders grouped bar data so that, at each x position, every data set's bar is drawn in order of
 * its pixel distance from the zero line, farthest first. drawData first fills one buffer per data
 * set with animated bar rectangles and converts them to pixels, then walks the first buffer four
 * floats at a time and paints the matching bar from every set. drawBarRect picks the colour and
 * draws one rectangle. Highlighting comes from BarHighlightRenderer.
 */
package chart.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointD
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.max

open class BarBufferRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : BarHighlightRenderer(chart, animator, viewPortHandler) {

    /**
     * Draws the bar whose four floats start at offset i, read as left, top, right and bottom. With
     * more than one colour the colour index is the bar index i / 4, so offset 8 uses colour 2; a
     * single-colour set always uses set.color.
     */
    private fun drawBarRect(c: Canvas, set: IBarDataSet, buffer: FloatArray, i: Int) {
        mBarBorderPaint.color = set.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(set.barBorderWidth)

        val isSingleColor = (set.colors.size == 1)

        if (isSingleColor) {
            mRenderPaint.color = set.color
        }

        if (!isSingleColor) {
            mRenderPaint.color = set.getColor(i / 4)
        }

        c.drawRect(
            buffer[i],
            buffer[i + 1],
            buffer[i + 2],
            buffer[i + 3],
            mRenderPaint
        )
    }

    /**
     * Precondition: there is at least one buffer, and every other buffer holds at least as many
     * floats as buffers[0], since all of them are read at offsets taken from it.
     */
    override fun drawData(c: Canvas) {
        val barData = mChart.barData
        val buffers = mBarBuffers
        val setCount = buffers.size
        val largestBuffer = buffers[0].buffer
        var topMiddle: MPPointD? = null
        // create buffers
        for (i in 0 until setCount) {
            val phaseX = mAnimator.phaseX
            val phaseY = mAnimator.phaseY
            val set = barData.getDataSetByIndex(i) as IBarDataSet
            val buffer = buffers[i]

            // Each buffer is configured and fed again on every draw, so animation phases, axis
            // inversion and bar width changes show up on the next frame.
            buffer.setPhases(phaseX, phaseY)
            buffer.setDataSet(i)
            buffer.setInverted(mChart.isInverted(set.axisDependency))
            buffer.setBarWidth(mChart.barData.barWidth)
            buffer.feed(set)

            val trans = mChart.getTransformer(set.axisDependency)
            if (topMiddle == null) {
                // Only the first set's transformer gives the zero line, so sets on the other axis
                // are compared against that same pixel y.
                topMiddle = trans.getPixelForValues(0f, 0f)
            }
            // Converts the buffer from values to pixels in place; the sorting and drawing below
            // work only in pixels.
            trans.pointValuesToPixel(buffer.buffer)
        }

        var index = 0
        // Turns topMiddle into a non-null point for the comparator below.
        topMiddle as MPPointD
        while (index < largestBuffer.size) {

            // Offset index + 2 is the bar's right edge and offset index is its left edge.
            val x1 = largestBuffer[index + 2]
            val x2 = largestBuffer[index]

            // A bar whose right edge is left of the content is skipped, but the loop stops at the
            // first bar whose left edge is right of the content.
            if (mViewPortHandler.isInBoundsLeft(x1)) {
                if (mViewPortHandler.isInBoundsRight(x2)) {
                    // draw the bars reaching farthest from the zero line first
                    for (j in (0 until setCount).sortedWith(Comparator { o1, o2 ->
                            val d1 = max(
                                abs(
                                    topMiddle.y - buffers[o2].buffer[index + 1]
                                ),
                                abs(
                                    topMiddle.y - buffers[o2].buffer[index + 3]
                                )
                            )
                            // The comparator computes o2's distance first, which gives descending
                            // order: with distances of 120 px and 40 px, the 120 px bar is painted
                            // first and the 40 px bar over it.
                            val d2 = max(
                                abs(
                                    topMiddle.y - buffers[o1].buffer[index + 1]
                                ),
                                abs(
                                    topMiddle.y - buffers[o1].buffer[index + 3]
                                )
                            )
                            return@Comparator d1.compareTo(d2)
                        })
                    ) {
                        val set = barData.getDataSetByIndex(j) as IBarDataSet
                        val buffer = buffers[j].buffer
                        drawBarRect(c, set, buffer, index)
                    }
                } else {
                    break
                }
            }
            index += 4
        }

        // Returns the pooled point; it must not be used after this line.
        MPPointD.recycleInstance(topMiddle)
    }
}
