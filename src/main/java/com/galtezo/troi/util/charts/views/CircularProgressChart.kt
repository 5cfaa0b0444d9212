/*
 * Draws a progress gauge: a 270-degree ring track open at the bottom, a coloured arc for actual as
 * a percentage of total, and tick marks with labels at 100% and, for negative values, at 0%.
 * Setting data runs updateState, which turns the first group's first two entries into a
 * ProgressState holding the colour and the arc's angles, and fills the child label views; onDraw
 * only reads that state and the paints. Positive values fill clockwise from the bottom-left end,
 * with 120% reaching the end of the track. Negative values fill counter-clockwise from the top,
 * with -150% reaching the bottom-left end. onMeasure makes the view about twice as wide as high
 * when a side is not fixed.
 */
package com.galtezo.troi.util.charts.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.data.observable.blendColors
import app.ui.ServiceLocator
import com.galtezo.troi.data.model.ChartData
import com.github.mikephil.charting.formatter.LargeValueFormatter
import com.troi.app.R
import formatting.ValueFormats
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CircularProgressChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs) {
    /**
     * updateState reads this for the centre label and onDraw reads it for the tick text. Toggling
     * it changes the centre label only when data is next set.
     */
    var showInPercent = false
    private lateinit var valuePaint: Paint
    private lateinit var labelPaint: Paint
    private lateinit var arcPaint: Paint
    var data: ChartData? = null
        set(value) {
            field = value
            updateState()
            invalidate()
        }

    /**
     * Stays false until applyAttributes finishes, so the colour read from attributes there is not
     * copied into valuePaint; later assignments to labelColour are.
     */
    private var styleApplied = false

    /**
     * Ring thickness in pixels: onDraw makes the inner radius the outer radius minus this value.
     * applyAttributes sets it, defaulting to 10dp.
     */
    private var strokeWidth = 0.0F
        set(value) {
            field = value
            invalidate()
        }

    var labelColour = Color.LTGRAY
        set(value) {
            field = value
            if (styleApplied) valuePaint.color = value
            invalidate()
        }


    /**
     * Each lookup runs once on first use and is then cached. The two label getters accept a
     * missing view, and updateState then skips that text.
     */
    private val labelValueLazy = lazy { findViewById<TextView>(R.id.circularProgressLabelValue) }
    private fun getLabelValue() = labelValueLazy.value as TextView?
    private val labelDescriptionLazy = lazy { findViewById<TextView>(R.id.circularProgressLabelDescription) }
    private fun getLabeLDescription() = labelDescriptionLazy.value as TextView?

    private val noDataTextLazy = lazy { findViewById<TextView>(R.id.circularProgressNoDataText) }
    private fun getNoDataText() = noDataTextLazy.value as TextView
    fun setNoDataText(value: String?) {
        getNoDataText().text = value
    }

    fun setNoDataTextColor(colour: Int) {
        getNoDataText().setTextColor(colour)
    }

    fun setNoDataTextTypeface(typeface: Typeface?) {
        getNoDataText().typeface = typeface
    }

    /**
     * Only maxAngle - minAngle is used, as the divisor that spreads 270 degrees over the percent
     * range. Negative values get 300, which is 0.9 degrees per percent; positive values get 120,
     * which is 2.25.
     */
    private var minAngle = -150.0f
    private var maxAngle = 150.0f
    private var state: ProgressState? = null
    private var isNegative = false

    /**
     * Runs before the fields declared below it are initialised, including arcPath, the rects,
     * backgroundColour and valueFormatter, so nothing called from here may use them.
     */
    init {
        valuePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
            color = labelColour
            // In the layout editor the service locator is skipped, so the paints keep labelColour
            // and default text settings.
            if (isInEditMode.not()) {
                typeface = ServiceLocator.typefaceCache().get(R.font.troi_medium)
                textSize = ServiceLocator.dimensionResources().get(R.dimen.textSizeDescription)
                color = ServiceLocator.intResources().get(R.color.fullBlack)
            }
            strokeWidth = 2f.dpToPx()

        }
        labelPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG).apply {
            color = labelColour

            if (isInEditMode.not()) {
                typeface = ServiceLocator.typefaceCache().get(R.font.troi_regular)
                textSize = ServiceLocator.dimensionResources().get(R.dimen.textSizeSubtitle)
                color = ServiceLocator.intResources().get(R.color.fullBlack)
            }
            strokeWidth = 2f.dpToPx()
        }
        arcPaint = Paint().apply {
            color = labelColour
            strokeWidth = 2f.dpToPx()
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        applyAttributes(attrs, 0)
    }

    // fills the ring segment between both radii from startAngle to endAngle (in degrees)
    private fun drawSegment(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        innerRadius: Float,
        outerRadius: Float,
        startAngle: Float,
        endAngle: Float,
        paint: Paint
    ) {
        val startAngleRad = startAngle.degreesToRadians()
        val endAngleRad = endAngle.degreesToRadians()

        // arcPath, outerRect and innerRect are reused on every call, so drawing allocates nothing;
        // the reset drops the previous segment's outline.
        arcPath.reset()

        arcPath.moveTo(
            centerX + innerRadius * cos(startAngleRad),
            centerY + innerRadius * sin(startAngleRad)
        )
        arcPath.lineTo(
            centerX + outerRadius * cos(startAngleRad),
            centerY + outerRadius * sin(startAngleRad)
        )
        outerRect.set(
            centerX - outerRadius,
            centerY - outerRadius,
            centerX + outerRadius,
            centerY + outerRadius
        )
        // Example: startAngle -225 and endAngle -135 sweep 90 degrees clockwise along the outer
        // edge. arcTo joins the arc to the current point with a straight line.
        arcPath.arcTo(outerRect, startAngle, endAngle - startAngle)
        innerRect.set(
            centerX - innerRadius,
            centerY - innerRadius,
            centerX + innerRadius,
            centerY + innerRadius
        )
        arcPath.lineTo(
            centerX + innerRadius * cos(endAngleRad),
            centerY + innerRadius * sin(endAngleRad)
        )
        // Sweeping back by the negative of the same angle traces the inner edge in reverse. This
        // closes the band, so the fill covers only the ring between the radii.
        arcPath.arcTo(innerRect, endAngle, startAngle - endAngle)

        canvas.drawPath(arcPath, paint)
    }

    private val arcPath = Path()
    private val textBounds = Rect()
    private fun drawTickLabels(
        canvas: Canvas, valueText: String, labelText: String, centerX: Float, centerY: Float,
        innerRadius: Float, outerRadius: Float, angle: Float, paint: Paint
    ) {
        // Draws a radial tick at angle, then stacks valueText above labelText to the right of the
        // ring, 3% of the radius out and at the centre's height. The text position ignores angle,
        // which suits the only caller, whose tick lies at 0 degrees (3 o'clock).
        valuePaint.getTextBounds(valueText, 0, valueText.length, textBounds)

        val angleRad = angle.degreesToRadians()

        val cosA = cos(angleRad)
        val sinA = sin(angleRad)

        canvas.drawLine(
            centerX + innerRadius * cosA,
            centerY + innerRadius * sinA,
            centerX + outerRadius * cosA,
            centerY + outerRadius * sinA, paint
        )

        val offset = 0.03f
        var beginX = centerX + (1f + offset) * outerRadius
        // The value baseline sits half the value's height above the centre line and the label
        // baseline a full label height below it, so the two lines straddle the tick.
        val beginY = centerY - textBounds.height() / 2
        val valueWidth = textBounds.width()

        labelPaint.getTextBounds(labelText, 0, labelText.length, textBounds)
        var labelBeginX = centerX + (1f + offset) * outerRadius
        var labelBeginY = centerY + textBounds.height()
        // the narrower text is centred on the wider one
        if(textBounds.width() > valueWidth ){
            // Example: a value 60 px wide over a label 100 px wide starts 20 px further right.
            beginX += (textBounds.width() - valueWidth) / 2
        } else {
            labelBeginX = labelBeginX + (valueWidth - textBounds.width()) / 2
        }

        // The text uses valuePaint and labelPaint; the paint argument only colours the tick line.
        canvas.drawText(valueText, beginX, beginY, valuePaint)
        canvas.drawText(labelText, labelBeginX, labelBeginY, labelPaint)
    }

    private fun drawTickLabel(
        canvas: Canvas, label: String, centerX: Float, centerY: Float,
        innerRadius: Float, outerRadius: Float, angle: Float, paint: Paint
    ) {
        // Centres label horizontally above the ring, with its baseline half its height beyond 1.03
        // times outerRadius. Like drawTickLabels, the text ignores angle; it suits the top tick at
        // -90 degrees.
        valuePaint.getTextBounds(label, 0, label.length, textBounds)

        val angleRad = angle.degreesToRadians()

        val cosA = cos(angleRad)
        val sinA = sin(angleRad)

        canvas.drawLine(
            centerX + innerRadius * cosA,
            centerY + innerRadius * sinA,
            centerX + outerRadius * cosA,
            centerY + outerRadius * sinA, paint
        )

        val offset = 0.03f
        val beginX = centerX - textBounds.width() / 2.0f
        val beginY = centerY - (offset + 1) * outerRadius - textBounds.height() / 2.0f

        canvas.drawText(label, beginX, beginY, valuePaint)
    }

    private val outerRect = RectF()
    private val innerRect = RectF()
    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn until updateState has built a state from usable data.
        val state = state ?: return
        // Space kept above the ring for the top tick label: the drawing height shrinks by this gap
        // and the centre moves down by it.
        val textGap = valuePaint.textSize * 1.5f
        val degreesPerPercent = 270f / (maxAngle - minAngle)
        val percent = 100

        val lastAngle = if (isNegative) 0f else -135f


        val width = width - paddingStart - paddingEnd.toFloat()
        val xRadius = width / 2.0f
        val height = height - paddingTop - paddingBottom.toFloat() - textGap
        val yRadius = height / 2.0f

        // The ring fits the smaller of half the width and half the remaining height. Example: 400
        // by 200 px with no padding and a 24 px gap gives min(200, 88) = 88.
        val radius = min(xRadius, yRadius)
        val innerRadius = radius - strokeWidth

        val centerX = xRadius + paddingStart
        val centerY = yRadius + paddingTop + textGap

        arcPaint.color = labelColour
        arcPaint.style = Paint.Style.FILL

        // The full track from -225 to 45 degrees spans 270 degrees and leaves the bottom quarter
        // open. It is drawn first so the progress arc covers it.
        drawSegment(
            canvas,
            centerX,
            centerY,
            innerRadius,
            radius,
            -225f,
            45f,
            arcPaint
        )

        arcPaint.color = state.colour
        // state.sweepAngle holds the arc's end angle, which drawSegment takes as endAngle.
        drawSegment(
            canvas,
            centerX,
            centerY,
            innerRadius,
            radius,
            state.startAngle,
            state.sweepAngle,
            arcPaint
        )

        arcPaint.style = Paint.Style.STROKE

        val textColour = blendColors(labelColour, Color.BLACK)
        arcPaint.color = textColour
        // Only negative values get the 0% tick, at the top, where the negative arc ends. Using
        // radius * 1.025 makes the line stick out past the ring.
        if (isNegative) {
            drawTickLabel(
                canvas, "0%", centerX, centerY, innerRadius * 1f,
                radius * 1.025f, -90f, arcPaint
            )
        }
        // For positive values, -135 + 100 * 2.25 = 90; for negative values, 0 + 100 * 0.9 = 90.
        // After subtracting 90, the 100% tick therefore always lands at 0 degrees.
        val fullScaleAngle = lastAngle + percent * degreesPerPercent
        // Above 100% the arc runs past the tick, so drawing the tick in the background colour cuts
        // a visible gap across the arc.
        arcPaint.color = if (state.percent > 100) backgroundColour else textColour
        // The total, shortened by LargeValueFormatter, labels the 100% mark in both modes; in
        // percent mode it sits under a 100% caption.
        val valueWithCurrency = valueFormatter.getFormattedValue(state.total, null)
        if (showInPercent) {
            drawTickLabels(
                canvas, "100%", valueWithCurrency, centerX, centerY, innerRadius,
                radius, fullScaleAngle - 90f, arcPaint
            )
        } else {
            drawTickLabels(
                canvas, valueWithCurrency, "", centerX, centerY, innerRadius,
                radius, fullScaleAngle - 90f, arcPaint
            )
        }
    }

    /**
     * When one side is exact, the other side becomes half the content width plus vertical padding,
     * or twice the content height plus horizontal padding, capped by any AT_MOST limit. Example:
     * exact width 400, no padding and AT_MOST height 300 give min(300, 200) = 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else if (widthMode == MeasureSpec.EXACTLY) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    min(
                        if (heightMode == MeasureSpec.AT_MOST) height else Int.MAX_VALUE,
                        (width - paddingStart - paddingEnd) / 2 + paddingTop + paddingBottom
                    ), MeasureSpec.EXACTLY
                )
            )
        } else if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    min(
                        if (widthMode == MeasureSpec.AT_MOST) width else Int.MAX_VALUE,
                        (height - paddingTop - paddingBottom) * 2 + paddingStart + paddingEnd
                    ), MeasureSpec.EXACTLY
                ),
                heightMeasureSpec
            )
        } else {
            // neither side is exact: take the largest half circle that fits
            val rad = min(
                (width - paddingStart - paddingEnd) / 2,
                height - paddingTop - paddingBottom
            )

            // Example: AT_MOST 300 by 500 with no padding gives rad = min(150, 500) = 150 and a
            // 300 by 150 view.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(rad * 2 + paddingStart + paddingEnd, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                    rad + paddingTop + paddingBottom,
                    MeasureSpec.EXACTLY
                )
            )
        }
    }

    private fun Float.degreesToRadians(): Float {
        return (this.toDouble() * PI / 180.0).toFloat()
    }

    private fun Float.dpToPx(): Float {
        return this * resources.displayMetrics.density
    }

    private fun applyAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        // A FrameLayout, like any ViewGroup, skips onDraw unless this flag is cleared.
        setWillNotDraw(false)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircularProgressChart,
            defStyleAttr,
            0
        )

        // Attributes are read by index: 0 is the track colour (default disabledGrey) and 1 is the
        // ring thickness (default 10dp).
        labelColour = typedArray.getColor(0, ContextCompat.getColor(context, R.color.disabledGrey))
        strokeWidth = typedArray.getDimension(1, 10f.dpToPx())

        typedArray.recycle()
        styleApplied = true
    }

    private fun updateState() {
        // Returns without changing state if data, its first group or either of that group's first
        // two entries is missing, so the last gauge stays drawn.
        val chartData = data ?: return
        val set = chartData.groups.firstOrNull() ?: return
        val actual = set.data.getOrNull(0)?.y ?: return
        val total = set.data.getOrNull(1)?.y ?: return
        // A total of zero gives an infinite percent, not an exception. Zero of zero counts as 0%.
        val percent = (actual / total * 100f).let { if (it.isNaN()) 0f else it }
        // A zero total with a nonzero actual gives an infinite percent. +Infinity fills the track
        // to the 135 cap in green; -Infinity takes the negative branch and reaches the same cap.
        val isNegative = percent < 0f
        this.isNegative = isNegative

        minAngle = if (isNegative) -150f else 0f
        maxAngle = if (isNegative) 150f else 120f

        val degreesPerPercent = 270f / (maxAngle - minAngle)
        val percentDegrees = if (isNegative) 0f else -135f
        // The 135 clamp keeps the arc on the track. Example at 40%: -135 + 40 * 2.25 = -45, so the
        // arc runs from -225 to -135 after the shift. Example at -20%: 0 + 20 * 0.9 = 18, so it
        // runs from -108 to -90.
        val endAngle = min(percentDegrees + abs(percent) * degreesPerPercent, 135f)


        // Canvas angles count clockwise from 3 o'clock, so subtracting 90 moves the scale's 0 to
        // the top. A negative arc ends at the top and grows counter-clockwise; a positive one
        // starts at the bottom-left.
        state = if (isNegative) {
            ProgressState(
                colourForPercent(percent),
                percentDegrees - endAngle - 90,
                percentDegrees - 90,
                percent,
                actual,
                total
            )
        } else {
            ProgressState(
                colourForPercent(percent),
                percentDegrees - 90,
                endAngle - 90,
                percent,
                actual,
                total
            )
        }

        // Percent text uses the US locale with two decimals, so 42.5 gives 42.50%; an infinite
        // percent prints as Infinity%.
        getLabelValue()?.text = if (showInPercent) {
            String.format(Locale.US, "%.2f%%", state?.percent ?: 0f)
        } else {
            ValueFormats().numberFormat().format(actual)
        }
        getLabelValue()?.setTextColor(state?.colour ?: colourForPercent(0f))
        getLabeLDescription()?.text = set.name
    }

    /**
     * Negative percents are red, 0 to 100 inclusive are blue, and anything above 100 is green.
     */
    private fun colourForPercent(percent: Float) = when {
        percent < 0f -> ServiceLocator.intResources().get(R.color.accentRed)
        percent > 100f -> ServiceLocator.intResources().get(R.color.accentGreen)
        else -> ServiceLocator.intResources().get(R.color.iconBlue)
    }

    /**
     * Snapshot built by updateState and read by onDraw. Its angles are canvas degrees after the
     * -90 shift, and sweepAngle is the end of the arc, not its length.
     */
    private class ProgressState(
        val colour: Int,
        val startAngle: Float,
        val sweepAngle: Float,
        val percent: Float,
        private val value: Float,
        val total: Float
    )

    /**
     * Tick colour once the percent exceeds 100; see onDraw.
     */
    private val backgroundColour = ServiceLocator.intResources().get(R.color.fragmentBackground)
    private val valueFormatter = LargeValueFormatter()
}
