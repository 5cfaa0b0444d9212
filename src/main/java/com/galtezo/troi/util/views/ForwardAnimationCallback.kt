package com.galtezo.troi.util.views

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import bc.Logger

/**
 * Only the end of the forward animation is reported, setting the view to state 1.
 */
class ForwardAnimationCallback internal constructor(internal val view: AnimatedVectorImageView) :
        Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        if (Logger.outputCount() > 0) {
            Logger.d(null, "ending animation forward")
        }
        view.updateState(1)
    }
}
