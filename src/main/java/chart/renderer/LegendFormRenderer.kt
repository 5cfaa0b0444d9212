/*
 * Draws legend forms, turning DEFAULT and CIRCLE forms into filled circles and passing every other
 * form to the base renderer. A circle whose colour is very light also gets an outline in the
 * legend's text colour.
 */
package chart.renderer

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.Legend.LegendForm.CIRCLE
import com.github.mikephil.charting.components.Legend.LegendForm.DEFAULT
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.renderer.LegendRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class LegendFormRenderer(viewPortHandler: ViewPortHandler?, legend: Legend) : LegendRenderer(viewPortHandler, legend) {

    override fun drawForm(c: Canvas, x: Float, y: Float, entry: LegendEntry, legend: Legend) {
        // No form is drawn for the no-colour and skip markers, or for colour value 0.
        if (entry.formColor === ColorTemplate.COLOR_NONE ||
            entry.formColor === ColorTemplate.COLOR_SKIP ||
            entry.formColor == 0
        ) return

        // An entry with DEFAULT takes the legend's form; if the legend form is DEFAULT too, the
        // entry still becomes a circle.
        val form = if (entry.form == DEFAULT) legend.form else entry.form
        when (form) {
            DEFAULT, CIRCLE -> drawCircleForm(c, x, y, entry, legend)
            else -> super.drawForm(c, x, y, entry, legend)
        }
    }

    @Suppress("kotlin:S117")
    private fun drawCircleForm(c: Canvas, x: Float, y: Float, entry: LegendEntry, legend: Legend) {
        mLegendFormPaint.color = entry.formColor
        mLegendFormPaint.style = Paint.Style.FILL

        // A NaN entry size means the legend's form size is used; the result is converted from dp
        // to pixels.
        val formSize = Utils.convertDpToPixel(if (entry.formSize.isNaN())
            legend.formSize
        else
            entry.formSize)
        val half = formSize * 0.5f

        // The circle is centred at x + half, so its left edge sits at x, where the form slot
        // starts.
        c.drawCircle(x + half, y, half, mLegendFormPaint)

        // Luminance ranges from 0 to 1; pure white, at 1.0, gets the outline. The paint is left in
        // STROKE style, which the next call resets before filling.
        if (ColorUtils.calculateLuminance(entry.formColor) >= 0.8) {
            mLegendFormPaint.color = legend.textColor
            mLegendFormPaint.style = Paint.Style.STROKE
            c.drawCircle(x + half, y, half, mLegendFormPaint)
        }
    }
}
