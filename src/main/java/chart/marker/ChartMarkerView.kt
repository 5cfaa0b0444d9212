package chart.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.ui.ServiceLocator
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.galtezo.troi.data.model.ChartData
import com.troi.app.R

/**
 * Box over a highlighted entry: the report's marker title, then the group of the entry and its
 * value in the report's format. With several series (combined charts) the groups of all series are
 * numbered in series order, as their data sets are.
 */
class ChartMarkerView(
    context: Context,
    private val markerTitle: String,
    private val data: List<ChartData>,
    private val formatter: IAxisValueFormatter
) : IMarker {

    constructor(context: Context, markerTitle: String, data: ChartData, formatter: IAxisValueFormatter) :
            this(context, markerTitle, listOf(data), formatter)

    private val density = context.resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ServiceLocator.intResources.get(R.color.fullWhite)
        textSize = 12 * density
    }
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ServiceLocator.intResources.get(R.color.markerGrey)
    }
    private var lines: List<String> = emptyList()

    override fun refreshContent(e: Entry, highlight: Highlight) {
        val groups = data.flatMap { it.groups }
        // A stacked bar holds one value per group; the highlight's stack index picks it.
        val stackIndex = highlight.stackIndex
        val value = (e as? BarEntry)?.yVals?.getOrNull(stackIndex) ?: e.y
        val groupName = if ((e as? BarEntry)?.isStacked == true) groups.getOrNull(stackIndex)?.name
            else groups.getOrNull(highlight.dataSetIndex)?.name
        lines = listOfNotNull(markerTitle, groupName?.takeIf { it.isNotBlank() }, formatter.getFormattedValue(value, null))
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val padding = 6 * density
        val lineHeight = textPaint.textSize * 1.2f
        val width = (lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f) + 2 * padding
        val height = lines.size * lineHeight + 2 * padding
        // Above the point, kept inside the canvas.
        val left = (posX - width / 2).coerceIn(0f, (canvas.width - width).coerceAtLeast(0f))
        val top = (posY - height - padding).coerceAtLeast(0f)
        canvas.drawRoundRect(RectF(left, top, left + width, top + height), padding, padding, boxPaint)
        lines.forEachIndexed { index, line ->
            canvas.drawText(line, left + padding, top + padding + (index + 1) * lineHeight - lineHeight * 0.25f, textPaint)
        }
    }
}
