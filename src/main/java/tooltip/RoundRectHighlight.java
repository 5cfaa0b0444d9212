/*
 * Rounded-rectangle cut-out whose drawn size, the current width and height, is kept separate from
 * a padded target size and a maximum size. updateGeometry measures the target, stores its bounds
 * and center, and then sets the current size to the maximum; reset sets it back to the target
 * size. draw renders the current size around the stored center, while containsTouch tests the
 * fixed bounds, so hit testing does not follow the current size.
 */
package tooltip;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A rounded rectangle highlight around the target view. Its current size lies between
 * the target size and the maximum size.
 *
 */
public class RoundRectHighlight extends Highlight {

    private float currentHeight;
    private float currentWidth;
    private float maxHeight;
    private float maxWidth;
    private float targetHeight;
    private float targetWidth;

    public RoundRectHighlight() {
        maxHeight = 10000.0f;
        targetHeight = 50.0f;
        targetWidth = 50.0f;
        maxWidth = 10000.0f;
        currentHeight = 10000.0f;
        currentWidth = 10000.0f;
    }

    /**
     * The float-argument drawRoundRect overload needs API 21, hence the annotation. Corners use a
     * fixed radius of 10 pixels on both axes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(getCenterX() - currentWidth / 2.0f, getCenterY() - currentHeight / 2.0f,
                getCenterX() + (currentWidth / 2.0f), (getCenterY() + (currentHeight / 2.0f)), 10.0f, 10.0f, getPaint());
    }

    @Override
    public boolean containsTouch(MotionEvent event) {
        // Edges count as inside. Raw coordinates are screen-based while the bounds come from
        // getLocationInWindow, so the two agree when the window starts at the screen origin.
        return event.getRawX() <= ((float) getRight()) && event.getRawX() >= ((float) getLeft())
                && event.getRawY() <= ((float) getBottom()) && event.getRawY() >= ((float) getTop());
    }

    @Override
    public void reset() {
        currentWidth = targetWidth;
        currentHeight = targetHeight;
    }

    @Override
    public void updateGeometry(View targetView, ViewGroup parent, int targetPadding, Context context) {
        if (targetView != null) {
            // Example: a view at window x 100 with measured width 200 and padding 10 gives
            // targetWidth 220, left 90 and right 100 + 220 - 10 = 310, so the bounds extend by the
            // padding on each side.
            targetHeight = targetView.getMeasuredHeight() + targetPadding * 2;
            targetWidth = targetView.getMeasuredWidth() + targetPadding * 2;
            // A maximum of twice the parent's size lets a rectangle centered anywhere inside the
            // parent still cover all of it.
            maxHeight = parent.getHeight() * 2;
            maxWidth = parent.getWidth() * 2;
            int[] arrayIdx = new int[2];
            targetView.getLocationInWindow(arrayIdx);
            // Integer division of the laid-out size: an odd width of 201 gives an offset of 100.
            setCenterX(arrayIdx[0] + (targetView.getWidth() / 2));
            setCenterY(arrayIdx[1] + (targetView.getHeight() / 2));
            setLeft(arrayIdx[0] - targetPadding);
            setRight(arrayIdx[0] + ((int) targetWidth) - targetPadding);
            setTop(arrayIdx[1] - targetPadding);
            setBottom(arrayIdx[1] + ((int) targetHeight) - targetPadding);
            setWidth(targetWidth);
            setHeight(targetHeight);
        } else if (parent != null) {
            targetHeight = 0.0f;
            targetWidth = 0.0f;
            maxHeight = parent.getHeight();
            maxWidth = parent.getWidth();
            setCenterX(parent.getMeasuredWidth() / 2);
            setCenterY(parent.getMeasuredHeight() / 2);
            setLeft(0);
            setTop(0);
            setRight(0);
            setBottom(0);
        }
        // Both branches end with the shape at its full maximum size; when both views are null, the
        // previous maximum is reused.
        currentHeight = maxHeight;
        currentWidth = maxWidth;
    }

    /**
     * No clamping is done: any value, even one outside the target and maximum sizes, is drawn as
     * given.
     */
    public void setCurrentHeight(float currentHeight) {
        this.currentHeight = currentHeight;
    }

    public void setCurrentWidth(float currentWidth) {
        this.currentWidth = currentWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        drawRoundRect(canvas);
    }

    public float getCurrentHeight() {
        return currentHeight;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public float getTargetHeight() {
        return targetHeight;
    }

    public float getTargetWidth() {
        return targetWidth;
    }
}
