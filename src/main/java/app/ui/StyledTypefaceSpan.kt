package app.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * Applies a custom typeface across a span, faking the bold/italic that the previous typeface had but the new one lacks.
 */
class StyledTypefaceSpan(
    family: String,
    private val typeface: Typeface,
) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) = applyTypeface(paint = ds, target = typeface)

    /**
     * Measuring applies the same change so widths match what is drawn.
     */
    override fun updateMeasureState(paint: TextPaint) = applyTypeface(paint = paint, target = typeface)

    private fun applyTypeface(paint: Paint, target: Typeface) {
        val currentStyle = paint.typeface?.style ?: Typeface.NORMAL
        // Style bits the old typeface had but the target lacks, e.g. BOLD_ITALIC old with BOLD
        // target leaves ITALIC.
        val faux = currentStyle and target.style.inv()
        if (faux and Typeface.BOLD != 0) paint.isFakeBoldText = true
        // Negative skew leans glyphs right to fake italic.
        if (faux and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = target
    }
}
