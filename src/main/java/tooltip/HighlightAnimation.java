package tooltip;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Creates the animations of a highlight.
 *
 */
public abstract class HighlightAnimation {

    /**
     * NONE is null; TooltipLayout compares against it by reference before creating an animator.
     */
    public static final HighlightAnimation NONE = null;
    public static final ShowEndListener NO_LISTENER = null;
    /**
     * Delay of the animation
     */
    protected long delay;
    /**
     * Duration of the animation
     */
    protected int duration = 300;

    /**
     * Factory method to create an animation instance with the given values.
     *
     * @param layout The animated layout
     * @param highlight The highlight which actually gets animated
     * @return The animator instance
     */
    public ValueAnimator createAnimator(View layout, Highlight highlight) {
        // Passes a null listener, so implementations must accept null.
        return createAnimatorWithListener(layout, highlight, NO_LISTENER);
    }

    /**
     * Factory method to create an animation instance with the given values.
     *
     * @param layout The animated layout
     * @param highlight The highlight which actually gets animated
     * @param listener that gets called when the animation ended
     * @return The animator instance
     */
    public abstract ValueAnimator createAnimatorWithListener(View layout, Highlight highlight, ShowEndListener listener);

    /**
     * Called when the show animation ends. TooltipLayout uses it to start the content animations
     * and report SHOWN.
     */
    public interface ShowEndListener {
        void onEnd();
    }
}
