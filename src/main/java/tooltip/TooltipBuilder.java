/*
 * Fluent front end that creates one TooltipLayout for a parent view and forwards configuration and
 * state requests to it. The constructor gives the layout a fresh rounded-rectangle highlight with
 * no target and records where in the parent it will later be inserted. highlightView, addContent,
 * the animation and listener setters then configure it, and setState starts showing or hiding.
 */
package tooltip;

import android.content.Context;
import android.view.View;

import util.ScreenUtils;

public class TooltipBuilder {

    private Context context;
    private TooltipLayout layout;

    public TooltipBuilder(View parent) {
        this.context = parent.getContext();
        // The layout is only registered with the parent here; it becomes a child when it is shown.
        layout = new TooltipLayout(context, this);
        layout.setTarget(null, new RoundRectHighlight(), 0, false);
        layout.attachTo(parent);
    }

    public void setState(int state) {
        // Accepts 0 to 3, the layout's hidden, hide, shown and show codes; the layout ignores any
        // request that does not fit its current state.
        if (state < 0 || state > 3) {
            throw new IllegalArgumentException("State must be one of STATE_HIDDEN, STATE_HIDE, STATE_SHOW or STATE_SHOWN");
        } else {
            layout.transitionTo(state);
        }
    }

    public TooltipBuilder highlightView(View target, Highlight highlight, boolean clickable) {
        // Padding of 10 dp is converted to pixels for the current display and added on each side
        // of the target.
        return applyHighlight(target, highlight, ScreenUtils.dpToPx(context, 10.0f), clickable);
    }

    private TooltipBuilder applyHighlight(View target, Highlight highlight, int padding, boolean clickable) {
        layout.setTarget(target, highlight, padding, clickable);
        return this;
    }

    public Highlight getHighlight() {
        return layout.getHighlight();
    }

    public int getState() {
        return layout.state;
    }

    public View getView() {
        return layout;
    }

    public TooltipBuilder setBackgroundColor(int colorId) {
        // Takes a color resource id, not a color value; the resolved color fills the overlay
        // rather than the view background.
        layout.setBackgroundColor(context.getResources().getColor(colorId));
        return this;
    }

    public TooltipBuilder addContent(ContentFactory factory, ContentAnimation startAnimation, ContentAnimation endAnimation) {
        layout.addContentWithAnimations(factory, startAnimation, endAnimation);
        return this;
    }

    public TooltipBuilder setStateListener(OnStateChangeListener stateListener) {
        layout.setStateListener(stateListener);
        return this;
    }

    public TooltipBuilder setHighlightAnimations(HighlightAnimation showAnimation, HighlightAnimation hideAnimation) {
        layout.setHighlightAnimations(showAnimation, hideAnimation);
        return this;
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    @FunctionalInterface
    public interface OnStateChangeListener {

        void onStateChanged(int state);
    }
}
