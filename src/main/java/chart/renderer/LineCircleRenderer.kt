/*
 * Highlights a line chart entry with the base highlight lines at its animated position. It then
 * puts a circle marker at the same entry index in every data set of the chart, all drawn at the
 * highlighted x. Each marker is filled white with its own paint and then drawn again with the
 * highlight paint, using a fixed radius in pixels.
 */
package chart.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

open class LineCircleRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val circleRadius: Float
) : LineChartRenderer(
    chart,
    animator,
    viewPortHandler
) {

    private val circlePaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>) {
        val lineData = mChart.lineData
        for (high in indices) {
            val set = lineData.getDataSetByIndex(high.dataSetIndex) as ILineDataSet?

            if (set == null || !set.isHighlightEnabled) {
                continue
            }

            val entry = set.getEntryForXValue(high.x, high.y)

            if (!isInBoundsX(entry, set)) {
                continue
            }

            val trans = mChart.getTransformer(set.axisDependency)
            // y is scaled by the animation phase so the lines follow the animated line, while the
            // markers below use unscaled y values.
            val position = trans.getPixelForValues(entry.x, entry.y * mAnimator.phaseY)

            // draw the lines
            high.setDraw(position.x.toFloat(), position.y.toFloat())
            drawHighlightLines(c, position.x.toFloat(), position.y.toFloat(), set)

            // This index is positional: if the highlighted entry is the sixth in its set, index 5,
            // the sixth entry of every other set gets a marker.
            val yValueIndex = set.getEntryIndex(entry)

            // mark the entry with the same index in every data set
            for (i in (0 until lineData.dataSetCount)) {
                val adjacentDataSet = lineData.getDataSetByIndex(i) as ILineDataSet

                // A set shorter than that index gets no marker; later sets and highlights
                // are still drawn.
                if (yValueIndex >= adjacentDataSet.entryCount)
                    continue

                // Markers take the highlight's x, not the other set's entry x, so all of them sit
                // in one vertical column.
                @Suppress("UnnecessaryVariable") val x = high.x

                val y = adjacentDataSet.getEntryForIndex(yValueIndex).y
                val adjacentPosition =
                    trans.getPixelForValues(x, y)

                val radius = circleRadius
                c.drawCircle(adjacentPosition.x.toFloat(), adjacentPosition.y.toFloat(), radius, circlePaint)
                // The white fill goes first and the highlight paint is drawn over it at the same
                // radius.
                c.drawCircle(adjacentPosition.x.toFloat(), adjacentPosition.y.toFloat(), radius, mHighlightPaint)
            }
        }
    }
}
