/*
 * Animation callback that marks the given AnimatedVectorImageView as open once its forward
 * animation ends.
 */
package com.galtezo.troi.util.views

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import timber.log.Timber

class ForwardAnimationCallback internal constructor(internal val view: AnimatedVectorImageView) :
        Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        // Logs only when a Timber tree is planted, so no log call is made otherwise.
        if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "ending animation forward")
        }
        AnimatedVectorImageView.setCurrentState(view, AnimatedVectorImageView.STATE_OPEN)
    }
}
