package tooltip;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Encapsulates the creation of an animation and its
 * values.
 *
 */
public abstract class ContentAnimation {

    /**
     * NONE is null, so callers compare against it by reference and never call methods on it.
     */
    public static final ContentAnimation NONE = null;

    /**
     * Duration of the animation
     */
    protected int duration = 300;
    /**
     * Delay of the animation
     */
    protected long delay;
    public static final AnimationEndListener NO_LISTENER = null;

    /**
     * Factory method to create an animation instance with the given values.
     *
     * @param view The animated object
     * @return The animation instance
     */
    public ValueAnimator createAnimator(View view) {
        // Passes a null listener, so implementations must accept a null listener.
        return createAnimatorWithListener(view, NO_LISTENER);
    }

    public abstract ValueAnimator createAnimatorWithListener(View view, AnimationEndListener listener);

    public interface AnimationEndListener {
        void onEnd();
    }
}
