/*
 * Measures children at their natural widths and, if all fit on one line with gaps, places them
 * right to left from the right padding; otherwise it re-measures every visible child at full width
 * so layout stacks them. onMeasure chooses the mode by writing WRAP_CONTENT or MATCH_PARENT into
 * each child's layout params, and onLayout only reads the measured sizes, wrapping to a new row
 * whenever a child would cross the left padding. GONE children are skipped in both passes.
 */
package com.galtezo.troi.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.troi.app.R

/**
 * Lays out its children right-aligned in a single row. If they don't fit side by side, they are stretched to the
 * full width and stacked on top of each other.
 */
class ButtonBarLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Pixels between neighbours in a row and, for verticalGap, between rows; both default to
     * base_margin_half.
     */
    private var horizontalGap = 0
    private var verticalGap = 0

    init {
        val attrIds = R.styleable.ButtonBarLayout

        val attributes = context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, 0)
        horizontalGap = attributes.getDimensionPixelSize(
                1,
                attributes.resources.getDimensionPixelSize(R.dimen.base_margin_half)
        )
        verticalGap = attributes.getDimensionPixelSize(
                2,
                attributes.resources.getDimensionPixelSize(R.dimen.base_margin_half)
        )

        attributes.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        // x is the right edge for the next child and moves left by that child's width plus
        // horizontalGap after each placement.
        var x = width - paddingRight
        var y = paddingTop

        val childCount = childCount

        var rowHeight = 0
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c.visibility == View.GONE) continue

            val childWidth = c.measuredWidth
            val childHeight = c.measuredHeight
            rowHeight = Math.max(childHeight, rowHeight)

            // A child that would end left of paddingLeft starts a new row back at the right edge,
            // below the current row plus verticalGap.
            if (x - childWidth < paddingLeft) {
                // If the child won't fit, move to the next row
                x = width - paddingRight
                y += rowHeight + verticalGap
                rowHeight = childHeight
            }

            c.layout(x - childWidth, y, x, y + childHeight)

            x -= childWidth + horizontalGap
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var didNotFitInSingleRow = false
        var width = paddingLeft
        // Under EXACTLY this is the given size, under AT_MOST the smaller of 100 and the limit,
        // and under UNSPECIFIED it is 100.
        val widthSize = View.resolveSize(100, widthMeasureSpec)
        var rowHeight = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue

            // Resetting to WRAP_CONTENT undoes a MATCH_PARENT left by an earlier stacked pass;
            // without it, children would keep measuring full width and the bar would never return
            // to one row.
            child.layoutParams = child.layoutParams.apply { this.width = ViewGroup.LayoutParams.WRAP_CONTENT }
            val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                    widthMeasureSpec, 0, child.layoutParams.width
            )
            val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                    heightMeasureSpec, 0, child.layoutParams.height
            )
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)

            val childWidth = child.measuredWidth
            // Example with width 300, no padding and gap 8: children of 100 and 150 reach 258 and
            // fit, but a third of 60 gives 326 > 300 and forces stacking.
            if (width + childWidth > widthSize - paddingRight) {
                didNotFitInSingleRow = true
                break
            }
            rowHeight = Math.max(rowHeight, child.measuredHeight)

            width += childWidth + horizontalGap
        }

        // One row: measured width is widthSize, and height is the tallest child plus padding and
        // one verticalGap.
        if (!didNotFitInSingleRow) {
            setMeasuredDimension(
                    widthSize,
                    View.resolveSize(rowHeight + paddingTop + paddingBottom + verticalGap, heightMeasureSpec)
            )
        } else {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child.visibility == View.GONE) continue

                // Stacked: each visible child is re-measured at MATCH_PARENT width and the heights
                // are summed.
                child.layoutParams = child.layoutParams.apply { this.width = ViewGroup.LayoutParams.MATCH_PARENT }
                val childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(
                        widthMeasureSpec, 0, child.layoutParams.width
                )
                val childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(
                        heightMeasureSpec, 0, child.layoutParams.height
                )
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
                height += child.measuredHeight
                // The gap follows the index, not visibility, so a GONE first child still leaves a
                // gap before the next visible one.
                if (i != 0) {
                    height += verticalGap
                }
            }
            setMeasuredDimension(
                    widthSize, View.resolveSize(
                    height + paddingTop + paddingBottom + verticalGap, heightMeasureSpec
                    )
            )
        }
    }
}
