package contentanimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/** The tooltip's content and highlight animations: the view's alpha from one value to another, then onEnd. */
fun fade(view: View, from: Float, to: Float, duration: Int, delay: Long, onEnd: () -> Unit): ValueAnimator =
    ValueAnimator.ofFloat(from, to).apply {
        this.duration = duration.toLong()
        startDelay = delay
        addUpdateListener { view.alpha = it.animatedValue as Float }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
    }
