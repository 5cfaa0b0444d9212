/*
 * Turns the content animation's duration and delay into a fade.
 */
package contentanimation

import android.animation.ValueAnimator
import android.view.View
import tooltip.ContentAnimation

/** fades the tooltip content out */
class HideAnimation : ContentAnimation() {
    /**
     * Opacity runs from 1 to 0; the listener, if set, hears the end.
     */
    override fun createAnimatorWithListener(view: View, listener: AnimationEndListener?): ValueAnimator =
        fade(view, 1f, 0f, duration, delay) { listener?.onEnd() }
}
