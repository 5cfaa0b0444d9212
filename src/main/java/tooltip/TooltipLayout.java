/*
 * Full-size overlay that dims its parent, cuts the highlight out around a target view and places
 * tooltip content in the largest free area next to it. Showing runs prepareLayout (highlight
 * geometry, side choice, content views, overlay bitmap) and then inserts the layout into the
 * parent, optionally running the highlight show animation before the content enter animations.
 * Hiding runs the content hide and exit animations, then the highlight hide animation, and finally
 * removes the layout and drops the bitmap and parent reference. An integer state moves between
 * hidden, show, shown and hide, and each change is logged and reported to the state listener.
 * Every touch is consumed: a tap hides a shown tooltip and can forward a click to the target.
 */
package tooltip;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import util.ScreenUtils;

class TooltipLayout extends RelativeLayout {

    /**
     * These values match the 0 to 3 range that TooltipBuilder.setState checks.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_HIDE = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_SHOW = 3;

    /**
     * Indices 0 to 3 equal the slots of the weights array in computePosition, so the loop index
     * becomes the position directly.
     */
    private static final int POSITION_BEFORE = 0;
    private static final int POSITION_ABOVE = 1;
    private static final int POSITION_AFTER = 2;
    private static final int POSITION_BELOW = 3;
    private static final int POSITION_CENTER = 4;

    private static final ContentFactory NO_CONTENT = null;
    private static final View NO_VIEW = null;
    private static final View NO_TARGET = null;
    /**
     * Static, so one instance is shared by every layout until setTarget replaces it, which the
     * TooltipBuilder constructor does.
     */
    private static final Highlight DEFAULT_HIGHLIGHT = new RoundRectHighlight();
    /**
     * Package-private so TooltipBuilder.getState can read it; write it only through changeState so
     * the listener sees every change.
     */
    int state = STATE_HIDDEN;
    private Paint paint;
    private Bitmap overlayBitmap;
    /**
     * Only the y of bottomMargin and the x of rightMargin are used, as margins for the content
     * containers and in the size math.
     */
    private Point bottomMargin;
    private Point rightMargin;
    private int backgroundColor;
    private int position;
    /**
     * Child count of the parent at attachTo time; the layout is inserted at this index when shown,
     * placing it above the children that existed then.
     */
    private int childIndex;
    private HighlightAnimation showAnimation;
    private HighlightAnimation hideAnimation;
    private TooltipBuilder.OnStateChangeListener stateListener;
    /**
     * contents, enterAnimations and exitAnimations are parallel lists with one shared index per
     * entry; contentViews gains the matching view when the views are created.
     */
    private List<ContentFactory> contents;
    private List<View> contentViews;
    private List<ContentAnimation> enterAnimations;
    private List<ContentAnimation> exitAnimations;
    private ContentFactory contentFactory;
    private Highlight highlight = DEFAULT_HIGHLIGHT;

    private View contentView;
    private View targetView;
    private ContentAnimation contentShowAnimation;
    private ContentAnimation contentHideAnimation;
    private TooltipBuilder builder;
    private TooltipBuilder.OnHiddenListener hiddenListener;
    private ViewGroup parent;
    private int targetPadding;
    private boolean dismissOnTouch;
    private boolean targetClickable;
    /**
     * True only while the current gesture began inside the highlight and has not left it.
     */
    private boolean touchOnTarget;

    public TooltipLayout(Context context, TooltipBuilder parentBuilder) {
        super(context);
        init(parentBuilder);
    }

    /**
     * The field is set before the listener runs, so a listener calling getState sees the new
     * value.
     */
    private void changeState(int newState) {
        state = newState;
        Log.d("BAUM", "new state: " + newState);
        if (stateListener != null) {
            stateListener.onStateChanged(newState);
        }
    }

    /**
     * Views are built at show time, after computePosition, because the single factory's container
     * is sized to the chosen side. That factory's view is created once and reused, starting
     * transparent; the list factories create new views each time.
     */
    private void addContentViews() {
        if (hasContentFactory()) {
            FrameLayout targetLayer = createHighlightLayout();
            if (contentView == NO_VIEW) {
                contentView = contentFactory.createView(getContext(), builder, targetLayer);
                contentView.setAlpha(0.0f);
            }
            targetLayer.addView(contentView);
            this.addView(targetLayer);
        }

        if (hasContents()) {
            RelativeLayout contentLayer = createContentLayout();

            for (int i = 0; i < contents.size(); i++) {
                View contentView = contents.get(i).createView(getContext(), builder, contentLayer);
                // Views without an enter animation stay opaque from the start because nothing
                // would fade them in.
                if (enterAnimations.get(i) != ContentAnimation.NONE) {
                    contentView.setAlpha(0.0f);
                }

                this.contentViews.add(contentView);
                contentLayer.addView(contentView);
            }
            this.addView(contentLayer);
        }
    }

    /**
     * The overlay matches the parent's measured size; with a zero width or height no new bitmap is
     * created.
     */
    private void resizeBitmap() {
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        if (parent.getMeasuredWidth() > 0 && parent.getMeasuredHeight() > 0) {
            overlayBitmap = Bitmap.createBitmap(parent.getMeasuredWidth(), parent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Picks the side of the highlight with the most room between highlight edge and parent edge.
     * Example with a parent spanning 0..1080 by 0..1920 and a highlight from 90,300 to 310,520:
     * weights 90, 300, 770, 1400, so BELOW wins. Ties go to the later side because of >=, so equal
     * room above and below gives BELOW.
     */
    private void computePosition(ViewGroup parent, Highlight highlight) {
        if (targetView == NO_TARGET) {
            position = POSITION_CENTER;
        } else {
            // order of weights: BEFORE, ABOVE, AFTER, BELOW
            int[] weights = new int[4];
            weights[0] = highlight.getLeft() - parent.getLeft();
            weights[1] = highlight.getTop() - parent.getTop();
            weights[2] = parent.getRight() - highlight.getRight();
            weights[3] = parent.getBottom() - highlight.getBottom();

            position = 0;
            for (int i = 1; i < weights.length; i++) {
                if (weights[i] >= weights[position]) {
                    position = i;
                }
            }
        }
    }

    /**
     * Afterwards the layout holds no bitmap, parent or builder, so prepareLayout needs another
     * attachTo before it can run.
     */
    private void releaseResources() {
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
        }
        overlayBitmap = null;
        parent = null;
        builder = null;
    }

    /**
     * Removal must come before releaseResources, because removeFromParent does nothing once parent
     * is null. HIDDEN is reported before the hidden listener runs.
     */
    private void finishHide() {
        removeFromParent();
        releaseResources();

        changeState(STATE_HIDDEN);

        if (hiddenListener != null) {
            hiddenListener.onHidden();
        }
    }

    private RelativeLayout createContentLayout() {
        // The container spans the parent's size, with margins for the top, bottom and right
        // insets; content views are placed freely inside it.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(parent.getWidth(), parent.getHeight());
        RelativeLayout container = new RelativeLayout(getContext());
        lp.topMargin = ScreenUtils.getTopInset(getContext());
        lp.bottomMargin = bottomMargin.y;
        lp.rightMargin = rightMargin.x;
        container.setLayoutParams(lp);
        return container;
    }

    /**
     * Sizes the single-factory container to the free band on the side chosen by computePosition
     * and pins it to that parent edge. Example for BELOW with parent bottom 1920, bottom inset 100
     * and highlight bottom 520: height 1300 and full parent width. CENTER takes the whole parent
     * minus the insets.
     */
    private FrameLayout createHighlightLayout() {
        int width = 0;
        int height = 0;
        int rule = 0;

        switch (position) {
            case POSITION_ABOVE:
                width = parent.getWidth();
                height = highlight.getTop() - parent.getTop() - ScreenUtils.getTopInset(getContext());
                rule = RelativeLayout.ALIGN_PARENT_TOP;
                break;
            case POSITION_BEFORE:
                width = highlight.getLeft() - parent.getLeft();
                height = parent.getHeight() - ScreenUtils.getTopInset(getContext());
                rule = RelativeLayout.ALIGN_PARENT_LEFT;
                break;
            case POSITION_AFTER:
                width = parent.getRight() - rightMargin.x - highlight.getRight();
                height = parent.getHeight() - ScreenUtils.getTopInset(getContext());
                rule = RelativeLayout.ALIGN_PARENT_RIGHT;
                break;
            case POSITION_BELOW:
                width = parent.getWidth();
                height = parent.getBottom() - bottomMargin.y - highlight.getBottom();
                rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            case POSITION_CENTER:
                width = parent.getWidth() - rightMargin.x;
                height = parent.getHeight() - bottomMargin.y - ScreenUtils.getTopInset(getContext());
                rule = RelativeLayout.ALIGN_PARENT_BOTTOM;
                break;
            // Not reached while position stays within 0 to 4; it would leave a zero-sized
            // container with rule 0.
            default:
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(rule);
        lp.topMargin = ScreenUtils.getTopInset(getContext());
        lp.bottomMargin = bottomMargin.y;
        lp.rightMargin = rightMargin.x;

        FrameLayout container = new FrameLayout(getContext());
        container.setLayoutParams(lp);

        return container;
    }

    private void init(TooltipBuilder parentBuilder) {
        // Filling the parent lets the overlay drawing and the touch handling cover all of it.
        this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        this.builder = parentBuilder;
        // Set only here, so any tap while shown starts hiding.
        this.dismissOnTouch = true;

        this.enterAnimations = new ArrayList<>();
        this.exitAnimations = new ArrayList<>();
        this.contentFactory = NO_CONTENT;
        this.contentView = NO_VIEW;
        this.contents = new ArrayList<>();
        this.contentViews = new ArrayList<>();
        // ARGB color erased into the overlay bitmap on each draw; setBackgroundColor replaces it.
        this.backgroundColor = 0xcc000000;
        this.targetPadding = 0;
        // Starting value only; computePosition overwrites it in prepareLayout.
        this.position = POSITION_BELOW;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.bottomMargin = ScreenUtils.getBottomInset(getContext());
        this.rightMargin = ScreenUtils.getRightInset(getContext());
    }

    /**
     * Last phase of hiding: runs the highlight hide animation if one is set and finishes when it
     * ends; without one, finishHide runs at once.
     */
    private void animateOut() {
        List<Animator> allAnimations = new ArrayList<>();

        if (hideAnimation != HighlightAnimation.NONE) {
            allAnimations.add(hideAnimation.createAnimator(this, highlight));
        }

        AnimatorSet animator = new AnimatorSet();
        if (allAnimations.isEmpty()) {
            finishHide();
        } else {
            animator.playSequentially(allAnimations);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishHide();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Skipped while already showing or shown, so repeated calls cannot add the layout twice. With
     * a highlight animation the state stays SHOW until it ends and content animations start only
     * then; otherwise the highlight is reset to its target size and everything starts at once in
     * SHOWN.
     */
    private void animateShow(boolean withHighlight) {
        if (state != STATE_SHOW && state != STATE_SHOWN) {
            parent.addView(this, childIndex);
            if (withHighlight && showAnimation != HighlightAnimation.NONE) {
                ValueAnimator animator = showAnimation.createAnimatorWithListener(this, this.highlight, new HighlightAnimation.ShowEndListener() {
                    @Override
                    public void onEnd() {
                        runShowAnimations();
                        // SHOWN is reported once the content animations have started, not when
                        // they finish.
                        changeState(STATE_SHOWN);
                    }
                });
                animator.start();
                // SHOW is reported after start, so a listener reacting to it sees a running
                // animation.
                changeState(STATE_SHOW);
            } else {
                highlight.reset();
                runShowAnimations();
                changeState(STATE_SHOWN);
            }
        }
    }

    /**
     * Enter animations play together. Content views are made opaque directly when there is nothing
     * to animate; otherwise the views with no animation of their own are made opaque when the set
     * ends.
     */
    private void runShowAnimations() {
        List<Animator> allAnimations = new ArrayList<>();
        if (contentShowAnimation != ContentAnimation.NONE) {
            allAnimations.add(contentShowAnimation.createAnimator(contentView));
        }
        if (!enterAnimations.isEmpty()) {
            // Iterates over contents and relies on enterAnimations and contentViews having at
            // least as many entries.
            for (int i = 0; i < contents.size(); i++) {
                final ContentAnimation anim = enterAnimations.get(i);
                if (anim != ContentAnimation.NONE) {
                    allAnimations.add(anim.createAnimator(contentViews.get(i)));
                }
            }
        }

        AnimatorSet animator = new AnimatorSet();
        if (allAnimations.isEmpty()) {
            if (hasContentFactory()) {
                getContentView().setAlpha(1.0f);
            }
            for (View contentView : contentViews) {
                contentView.setAlpha(1.0f);
            }
        } else {
            animator.playTogether(allAnimations);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hasContentFactory() && contentShowAnimation == ContentAnimation.NONE) {
                        getContentView().setAlpha(1.0f);
                    }
                    for (int i = 0; i < enterAnimations.size(); i++) {
                        final ContentAnimation anim = enterAnimations.get(i);
                        if (anim == ContentAnimation.NONE) {
                            contentViews.get(i).setAlpha(1.0f);
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Does nothing once releaseResources has cleared parent.
     */
    private void removeFromParent() {
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /**
     * The parent must be a ViewGroup, otherwise the cast throws ClassCastException. Only the
     * insertion index is stored here; the view is added on show.
     */
    public void attachTo(View parent) {
        this.parent = (ViewGroup) parent;
        this.childIndex = this.parent.getChildCount();
    }

    public void setHighlightAnimations(HighlightAnimation showAnimation, HighlightAnimation hideAnimation) {
        this.showAnimation = showAnimation;
        this.hideAnimation = hideAnimation;
    }

    /**
     * Only four transitions are honored; any other pair, such as asking for SHOWN while in SHOW,
     * is silently ignored. Requesting HIDDEN skips only the content hide animation, and the exit
     * and highlight hide animations still run.
     */
    public void transitionTo(int state) {
        if (state == STATE_SHOW && this.state == STATE_HIDDEN) {
            show(true);
        } else if (state == STATE_SHOWN && this.state == STATE_HIDDEN) {
            show(false);
        } else if (state == STATE_HIDE && this.state == STATE_SHOWN) {
            animateHide(true);
        } else if (state == STATE_HIDDEN && this.state == STATE_SHOWN) {
            animateHide(false);
        }
    }

    /**
     * Only stores the values; the highlight geometry is not recomputed until prepareLayout runs.
     */
    public void setTarget(View targetView, Highlight highlight, int targetPadding, boolean clickable) {
        this.targetView = targetView;
        this.highlight = highlight;
        this.targetPadding = targetPadding;
        this.targetClickable = clickable;
    }

    public void show(boolean animate) {
        prepareLayout();
        animateShow(animate);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // without an overlay bitmap only the child views are drawn
        if (overlayBitmap == null) {
            super.dispatchDraw(canvas);
        } else {
            // whenever drawing needs to be computed, clear the background bitmap and redraw
            overlayBitmap.eraseColor(backgroundColor);
            if (highlight != null) {
                // Now a canvas is needed to draw the highlight
                Canvas highlightCanvas = new Canvas(overlayBitmap);
                highlight.draw(highlightCanvas);
            }

            // Highlight coordinates come from window positions while the bitmap is drawn at this
            // view's 0,0, so they line up when the layout's origin matches the window's.
            canvas.drawBitmap(overlayBitmap, 0, 0, paint);

            // Children are drawn after the overlay, so content appears on top of the dimmed area.
            super.dispatchDraw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Lets the factories adjust their views after this layout has placed its children.
        if (contentFactory != NO_CONTENT) {
            contentFactory.onLayout();
        }
        for (ContentFactory factory : contents) {
            factory.onLayout();
        }
    }

    /**
     * Returns true for every event, so touches never reach views underneath; the target only gets
     * a click through performClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOnTarget = highlight.containsTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!highlight.containsTouch(event)) {
                    touchOnTarget = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Without animations the hide can finish right here, but targetView and highlight
                // are kept, so the click check below still works.
                if (dismissOnTouch && state == STATE_SHOWN) {
                    animateHide(true);
                }
                // A click needs the press to start inside the highlight, stay inside during moves
                // and end inside it.
                if (targetView != null && targetClickable && touchOnTarget) {
                    if (highlight.containsTouch(event)) {
                        targetView.performClick();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Needs attachTo first, since each step reads parent. The order matters: the geometry feeds
     * computePosition, whose result sizes the containers built by addContentViews, and the bitmap
     * uses the parent's measured size.
     */
    public void prepareLayout() {
        highlight.updateGeometry(targetView, parent, targetPadding, getContext());

        computePosition(parent, highlight);
        addContentViews();
        resizeBitmap();
    }

    /**
     * The guard makes repeated hide requests during HIDE a no-op. Phases: the content hide and
     * exit animations together, then animateOut for the highlight, then finishHide.
     */
    void animateHide(boolean withAnimation) {
        if (state != STATE_HIDDEN && state != STATE_HIDE) {
            List<Animator> allAnimations = new ArrayList<>();

            // Without animation, or with no content hide animation, the factory view is hidden at
            // once; the exit animations of the content list still run.
            if (withAnimation && contentHideAnimation != ContentAnimation.NONE) {
                changeState(STATE_HIDE);
                ContentAnimation contentAnim = contentHideAnimation;
                allAnimations.add(contentAnim.createAnimator(contentView));
            } else {
                if (hasContentFactory()) {
                    getContentView().setAlpha(0.0f);
                }
                // The state is reported HIDE here, before the exit animations and the removal.
                // finishHide reports HIDDEN at the end.
                changeState(STATE_HIDE);
            }

            // Uses the same index alignment as the enter animations: one exit animation per entry
            // in contents.
            if (!exitAnimations.isEmpty()) {
                for (int i = 0; i < contents.size(); i++) {
                    final ContentAnimation anim = exitAnimations.get(i);
                    if (anim != ContentAnimation.NONE) {
                        allAnimations.add(anim.createAnimator(contentViews.get(i)));
                    }
                }
            }

            AnimatorSet animator = new AnimatorSet();
            if (allAnimations.isEmpty()) {
                // hide all content views directly
                for (View contentView : contentViews) {
                    contentView.setAlpha(0.0f);
                }
                animateOut();
            } else {
                animator.playTogether(allAnimations);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animateOut();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
            }
        }
    }

    /**
     * A null factory is dropped together with its animations, which keeps the three lists aligned
     * index for index. Content views are created in prepareLayout, so add content before showing.
     */
    public void addContentWithAnimations(ContentFactory factory, ContentAnimation startAnimation, ContentAnimation endAnimation) {
        if (factory != null) {
            contents.add(factory);
            enterAnimations.add(startAnimation);
            exitAnimations.add(endAnimation);
        }
    }

    private boolean hasContents() {
        return !contents.isEmpty();
    }

    private boolean hasContentFactory() {
        return contentFactory != NO_CONTENT;
    }

    public void setStateListener(TooltipBuilder.OnStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    public View getContentView() {
        return contentView;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }
}
