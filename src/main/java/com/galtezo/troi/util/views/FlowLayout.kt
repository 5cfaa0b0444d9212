/*
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the rows they
 * place match the measured size. GONE children take no space. A row breaks only when it already
 * holds a child, so a child wider than the row still gets a row of its own.
 */
package com.galtezo.troi.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).let {
            // With no width limit, every child stays on one row.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it
        } - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        var width = 0
        forEachVisibleChild { child ->
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Example: with 100 px of room and children 60, 30 and 20 wide, 60 and 30 share the
            // first row (x = 90). Adding 20 would reach 110, so that child starts the second row
            // at y equal to the first row's height.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            x += child.measuredWidth
            width = maxOf(width, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // y + rowHeight counts the last row, which no break has added yet; resolveSize keeps both
        // sizes within the specs' limits.
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(y + rowHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The room here comes from the bounds this view was given.
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var rowHeight = 0
        forEachVisibleChild { child ->
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight
                rowHeight = 0
            }
            // Each child keeps its measured size and sits at the top of its row.
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }

    private inline fun forEachVisibleChild(action: (View) -> Unit) {
        for (i in 0 until childCount) {
            getChildAt(i).takeIf { it.visibility != View.GONE }?.let(action)
        }
    }
}
