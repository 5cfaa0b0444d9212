/*
 * Animation callback for the reverse run of an AnimatedVectorImageView: it marks the view as
 * closing when the animation starts and as closed when it ends.
 */
package com.galtezo.troi.util.views

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import timber.log.Timber

class ReverseAnimationCallback internal constructor(internal val view: AnimatedVectorImageView) :
        Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "ending animation")
        }
        AnimatedVectorImageView.setCurrentState(view, AnimatedVectorImageView.STATE_CLOSED)
    }

    /**
     * Sets closing at the start, so the view reports that state for the whole run until
     * onAnimationEnd sets closed.
     */
    override fun onAnimationStart(drawable: Drawable?) {
        super.onAnimationStart(drawable)
        AnimatedVectorImageView.setCurrentState(view, AnimatedVectorImageView.STATE_CLOSING)
    }
}
