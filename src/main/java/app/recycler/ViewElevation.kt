/*
 * Drives elevation changes through one ValueAnimator per view, kept in the view tag under
 * ElevationTags.animator. Later calls reuse and restart that animator instead of stacking a second
 * animation.
 */
package app.recycler

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat

/**
 * Animates from the value ViewCompat.getElevation returns to endValue over 500 ms with an
 * overshoot; nothing happens when the two are equal.
 */
fun View.elevate(endValue: Float) {
    // The first call creates the animator; it is stored in the tag only after it starts.
    val va = getTag(app.item.ElevationTags.animator) as? ValueAnimator ?: ValueAnimator()
    when (val oldValue = ViewCompat.getElevation(this)) {
        endValue -> Unit
        else -> {
            // A hardware layer is held for the duration and released in onAnimationEnd.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // A running animation is cancelled and its listeners dropped before the new range is
            // set.
            va.cancel()
            va.removeAllUpdateListeners()
            va.removeAllListeners()
            va.setFloatValues(oldValue, endValue)
            va.interpolator = OvershootInterpolator()
            va.addUpdateListener {
                ViewCompat.setElevation(this, va.animatedValue as Float)
            }
            va.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    setLayerType(View.LAYER_TYPE_NONE, null)
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            })
            va.duration = 500L
            va.start()
            setTag(app.item.ElevationTags.animator, va)
        }
    }
}
