package com.galtezo.troi.util.views

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import bc.Logger

/**
 * Reports the reverse animation to the view: state 3 on start, state 0 on end.
 */
class ReverseAnimationCallback internal constructor(internal val view: AnimatedVectorImageView) :
        Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        if (Logger.outputCount() > 0) {
            Logger.d(null, "ending animation")
        }
        view.updateState(0)
    }

    override fun onAnimationStart(drawable: Drawable?) {
        super.onAnimationStart(drawable)
        view.updateState(3)
    }
}
