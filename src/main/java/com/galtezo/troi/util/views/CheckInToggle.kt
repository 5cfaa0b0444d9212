/*
 * A SeekBar that exposes a few whole steps but tracks drags at a finer internal resolution, then
 * snaps to the nearest step on release. setMax and setProgress take steps and multiply them by
 * scale, which onLayout derives from the width; getProgress divides back with rounding. As its own
 * listener it sums drag movement, and on release animates for 300 ms to the snapped value, then
 * reports a slide or a tap.
 */
package com.galtezo.troi.util.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import listeners.ToggleProgressListener
import kotlin.math.abs
import kotlin.math.ceil

class CheckInToggle(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs), SeekBar.OnSeekBarChangeListener {
    var progressListener: ToggleProgressListener? = null

    /**
     * Set when a step was stored while scale was still 1, so onLayout can multiply it once the
     * width is known.
     */
    private var pendingRescale = false
    private var animator: ValueAnimator? = null
    private var dragDistance = 0
    private var scale = 1
    private var baseMax = 1
    private var startProgress = 0
    private var lastProgress = 0

    init {
        this.setOnSeekBarChangeListener(this)
        this.startProgress = -1
        this.lastProgress = -1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        scale = if (baseMax > 0) {
            // About one internal unit per 5 px: width 1000 and baseMax 2 give scale 100 and an
            // internal max of 200.
            ceil(width.toDouble() / 5.0 / baseMax.toDouble()).toInt()
        } else 1

        super.setMax(baseMax * scale)

        if (pendingRescale) {
            super.setProgress(super.getProgress() * scale)
            pendingRescale = false
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        progressListener?.onFractionChanged(fractionalProgress)
        // Sums movement in internal units, back-and-forth included, so a wiggle that returns to
        // its start still counts.
        dragDistance += abs(progress - lastProgress)
        lastProgress = progress
    }
    
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        animator?.cancel()

        dragDistance = 0
        // startProgress is in steps, to compare with getProgress at the end; lastProgress is raw,
        // to match onProgressChanged.
        startProgress = progress
        lastProgress = super.getProgress()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        animator?.cancel()

        // A fraction of 1.5 rounds to step 2, so the target is 2 * scale.
        val finalProgress = Math.round(fractionalProgress).toInt() * scale

        animator = ValueAnimator.ofInt(super.getProgress(), finalProgress).apply {
            addUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Int
                progressListener?.onFractionChanged(animatedValue.toDouble() / scale)
                super.setProgress(animatedValue)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // A changed step counts as a slide; an unchanged step with under 4 drag units
                    // per density counts as a tap.
                    if (progress != startProgress) {
                        progressListener?.onSlideFinished(startProgress, progress, true)
                    } else if (dragDistance / resources.displayMetrics.density < 4) {
                        progressListener?.onTap()
                    }
                }
            })
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    override fun setMax(max: Int) {
        baseMax = max
        super.setMax(baseMax * scale)
    }

    override fun setProgress(progress: Int) {
        animator?.cancel()

        super.setProgress(progress * scale)

        // we don't know how wide that view is, so let's wait until we do
        if (scale == 1) pendingRescale = true
    }

    private val fractionalProgress : Double
        get() = super.getProgress().toDouble().coerceAtLeast(0.0) / scale

    /**
     * Rounds half up: with scale 100, internal 149 gives 1 and 150 gives 2.
     */
    override fun getProgress(): Int = ((super.getProgress() + (scale / 2)) / scale).coerceAtLeast(0)
}
