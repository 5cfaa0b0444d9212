package highlightanimation

import android.animation.AnimatorListenerAdapter
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import tooltip.Highlight
import tooltip.HighlightAnimation

/** fades the tooltip overlay with its highlight in */
class FadeInAnimation : HighlightAnimation() {
    override fun createAnimatorWithListener(layout: View, highlight: Highlight, listener: ShowEndListener?): ValueAnimator =
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@FadeInAnimation.duration.toLong()
            startDelay = delay
            addUpdateListener { layout.alpha = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onEnd()
                }
            })
        }
}
