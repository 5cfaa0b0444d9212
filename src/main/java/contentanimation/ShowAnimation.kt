/*
 * Turns the content animation's duration and delay into a fade.
 */
package contentanimation

import android.animation.ValueAnimator
import android.view.View
import tooltip.ContentAnimation

/** fades the tooltip content in */
class ShowAnimation : ContentAnimation() {
    /**
     * Opacity runs from 0 to 1; the listener, if set, hears the end.
     */
    override fun createAnimatorWithListener(view: View, listener: AnimationEndListener?): ValueAnimator =
        fade(view, 0f, 1f, duration, delay) { listener?.onEnd() }
}
