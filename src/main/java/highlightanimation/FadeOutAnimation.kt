package highlightanimation

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import tooltip.Highlight
import tooltip.HighlightAnimation

/** fades the tooltip overlay with its highlight out */
class FadeOutAnimation : HighlightAnimation() {
    override fun createAnimatorWithListener(layout: View, highlight: Highlight, listener: ShowEndListener?): ValueAnimator =
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = this@FadeOutAnimation.duration.toLong()
            startDelay = delay
            addUpdateListener { layout.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onEnd()
                }
            })
        }
}
