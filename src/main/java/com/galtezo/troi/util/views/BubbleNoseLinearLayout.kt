package com.galtezo.troi.util.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout
import com.troi.app.R
import app.ui.ServiceLocator

/**
 * A [LinearLayout] with a speech-bubble-like nose protruding either at the very top or at the bottom of this view
 */
class BubbleNoseLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Controls the position of the speech bubble's nose. If set to 0, the nose is placed on top. If set to 1, it's placed at the bottom.
     */
    var nosePosition = 0
        set(value) {
            field = value

            setPadding(paddingLeft, basePaddingTop, paddingRight, basePaddingBottom) // this will account for the new nose height if the position of the nose has been updated
            this.invalidate()
        }

    /**
     * The height of the bubble's nose in pixels
     */
    private var noseHeight = 0

    /**
     * Padding as requested by callers, without the nose height; getPaddingTop and getPaddingBottom
     * return these values.
     */
    private var basePaddingTop = 0
    private var basePaddingBottom = 0

    private var cornerRadius = 0f
    private var backgroundColour = 0

    private val paint : Paint
    private val path = Path()

    init {
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = backgroundColour
        paint.isAntiAlias = true

        this.paint = paint

        readAttributes(attrs, 0)
    }

    /**
     * Reads all custom XML attributes and applies them to this view.
     */
    private fun readAttributes(set : AttributeSet, defStyleAttr: Int) {
        // Layout preview uses fixed fallback sizes instead of going through ServiceLocator.
        val defaultNoseHeight = if (isInEditMode) 15 else ServiceLocator.res().getDimensionPixelSize(R.dimen.default_tooltip_nose_height)
        val defaultRadius = if (isInEditMode) 10f else ServiceLocator.res().getDimension(R.dimen.default_tooltip_corner_radius)

        // Read from super before nosePosition is assigned, because its setter reapplies padding
        // from these values.
        basePaddingTop = super.getPaddingTop()
        basePaddingBottom = super.getPaddingBottom()

        val attrIds = R.styleable.BubbleNoseLinearLayout

        val attrs = context.obtainStyledAttributes(set, attrIds, defStyleAttr, 0)

        // Must be read before nosePosition, whose setter adds this height to the padding.
        noseHeight = attrs.getDimensionPixelSize(1, defaultNoseHeight)
        nosePosition = attrs.getInt(2, 0)
        cornerRadius = attrs.getDimension(0, defaultRadius)

        attrs.recycle()

        // LinearLayout skips onDraw by default, and the whole bubble is painted there.
        setWillNotDraw(false)
    }

    private fun setBackgroundColour(colour: Int) {
        this.backgroundColour = colour

        // the paint does not exist yet while the super constructor applies the background
        paint?.color = colour
    }

    override fun onDraw(canvas: Canvas) {
        // The nose base is twice its height wide: a nose height of 15 spans from xCenter - 15 to
        // xCenter + 15.
        val bubbleNoseSlant = noseHeight * 1.0f
        val noseHeightF = noseHeight.toFloat()
        val width = width.toFloat()
        val height = height.toFloat()
        val xCenter = width / 2.0f

        val correctionOffset = 1 // lets the nose overlap the body by one pixel

        val leftOffset = 0.0f
        // The body gives up the nose height on the nose side, e.g. height 100 with a top nose of
        // 15 draws the body from y = 15 to 100.
        val topOffset = if (nosePosition == 0) noseHeightF else 0f
        val rightOffset = width
        val bottomOffset = height - if (nosePosition == 1) noseHeightF else 0f

        //draw the body of the bubble
        canvas.drawRoundRect(
                leftOffset,
                topOffset,
                rightOffset,
                bottomOffset,
                cornerRadius,
                cornerRadius,
                paint
        )

        //draw the nose
        path.reset()
        if(nosePosition == 0) {
            path.moveTo(xCenter - bubbleNoseSlant, topOffset + correctionOffset)
            path.lineTo(xCenter + bubbleNoseSlant, topOffset + correctionOffset)
            path.lineTo(xCenter, 0.0f)
        } else {
            path.moveTo(xCenter - bubbleNoseSlant, bottomOffset - correctionOffset)
            path.lineTo(xCenter + bubbleNoseSlant, bottomOffset - correctionOffset)
            // bottomOffset + noseHeight equals the full view height, so the tip touches the bottom
            // edge.
            path.lineTo(xCenter, bottomOffset + noseHeight)
        }
        path.close()

        canvas.drawPath(path, paint)
    }

    override fun setBackground(background: Drawable?) {
        if (background == null) return
        // Only ColorDrawables are accepted because the bubble is filled with a single Paint
        // colour; null is ignored.
        require(background is ColorDrawable) { "you can only set ColorDrawables as background of NoseView" }

        setBackgroundColour(background.color)
        invalidate()
    }

    /**
     * Stores the caller's padding and adds the nose height on the nose side. E.g. top 8 with a top
     * nose of 15 passes 23 to super, while getPaddingTop still returns 8.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        this.basePaddingTop = top
        this.basePaddingBottom = bottom

        super.setPadding(
                left,
                if(nosePosition == 0) top + noseHeight else top,
                right,
                if(nosePosition == 1) bottom + noseHeight else bottom
        )
    }

    override fun getPaddingBottom() : Int = basePaddingBottom

    override fun getPaddingTop(): Int = basePaddingTop
}
