package com.galtezo.troi.util.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.troi.app.R
import app.decoration.dp
import app.di3.ApplicationProvider
import androidx.core.content.ContextCompat

/** a tab layout that draws a line along its bottom edge */
class UnderlinedTabLayout : TabLayout {
    /**
     * One dp is converted with the application's density, not this view's context.
     */
    private val strokePaint = Paint().apply {
        strokeWidth = dp(1).toPixels(ApplicationProvider.getApplication()).toFloat()
        style = Paint.Style.STROKE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readStyleAttributes(attrs, 0)
    }

    private fun readStyleAttributes(attrs: AttributeSet, defStyleAttr: Int) {
        // check if there is a style set in the layout (<View ... style=... />)
        // or if there is a default style defined (<... defStyleAtt=.../>

        val array = context.obtainStyledAttributes(attrs, R.styleable.underlinedTabLayout,
                defStyleAttr, 0)
        // Index 0 is the first entry of R.styleable.underlinedTabLayout; when unset,
        // R.color.indicatorGrey is used.
        strokePaint.color = array.getColor(0,
                ContextCompat.getColor(context, R.color.indicatorGrey))
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The line sits one stroke width above the bottom edge so the centred stroke stays inside
        // the view, e.g. 3px stroke at height 100 spans 95.5 to 98.5; super draws afterwards, on
        // top.
        canvas.drawLine(0f, height.toFloat() - strokePaint.strokeWidth, width.toFloat(),
                height.toFloat() - strokePaint.strokeWidth, strokePaint)
        super.onDraw(canvas)
    }

    /**
     * the color which is used to draw the bottom line */
    fun getStrokeColor() = strokePaint.color

    /**
     * the color which is used to draw the bottom line */
    fun setStrokeColor(value: Int) {
        strokePaint.color = value
        // Redraw so the new colour shows at once.
        invalidate()
    }
}
