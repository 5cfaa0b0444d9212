/*
 * Turns the highlight animation's duration and delay into a fade of the whole overlay.
 */
package highlightanimation

import android.animation.ValueAnimator
import android.view.View
import contentanimation.fade
import tooltip.Highlight
import tooltip.HighlightAnimation

/** fades the tooltip overlay with its highlight out */
class FadeOutAnimation : HighlightAnimation() {
    /**
     * Alpha runs from 1 to 0 on the overlay view; the highlight argument plays no part.
     */
    override fun createAnimatorWithListener(layout: View, highlight: Highlight, listener: ShowEndListener?): ValueAnimator =
        fade(layout, 1f, 0f, duration, delay) { listener?.onEnd() }
}
