package contentanimation

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import tooltip.ContentAnimation

/** fades the tooltip content in */
class ShowAnimation : ContentAnimation() {
    override fun createAnimatorWithListener(view: View, listener: AnimationEndListener?): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@ShowAnimation.duration.toLong()
            startDelay = delay
            addUpdateListener { view.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onEnd()
                }
            })
        }
}
