/*
 * Holds the geometry of the area cut out of the overlay, plus a paint that erases pixels instead
 * of painting them. Subclasses compute the geometry in updateGeometry, restore a resting size in
 * reset, draw their shape with the shared paint and decide whether a touch falls inside it. The
 * bounds and center are stored through the setters here, in the shown subclass from
 * updateGeometry, and are read back by the layout when it picks a side and sizes its containers.
 */
package tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Encapsulates the drawing of the "highlight", i.e. the area cleared from the overlay.
 *
 */
public abstract class Highlight {

    /**
     * The shown subclass fills these edges from window coordinates, while containsTouch there
     * compares them with raw event coordinates.
     */
    private int bottom;
    private float centerX;
    private float centerY;
    private int left;
    private Paint paint = createClearPaint();
    private int right;
    private int top;
    private float width;
    private float height;

    /**
     * CLEAR transfer mode turns every pixel the paint covers fully transparent, so drawing a shape
     * with it on the overlay bitmap punches a see-through hole. Under this mode the color and
     * alpha have no visible effect.
     */
    private Paint createClearPaint() {
        Paint result = new Paint(Paint.ANTI_ALIAS_FLAG);
        result.setColor(0x00ffffff);
        result.setAlpha(0);
        result.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return result;
    }

    public abstract void draw(Canvas canvas);

    public int getBottom() {
        return this.bottom;
    }

    public float getCenterX() {
        return this.centerX;
    }

    public float getCenterY() {
        return this.centerY;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public Paint getPaint() {
        return this.paint;
    }

    public int getTop() {
        return this.top;
    }

    /**
     * Called by the layout's onTouchEvent on each down, move and up event to track whether a
     * gesture stays on the target.
     */
    public abstract boolean containsTouch(MotionEvent motionEvent);

    public void setBottom(int i) {
        this.bottom = i;
    }

    public void setCenterX(float f) {
        this.centerX = f;
    }

    public void setCenterY(float f) {
        this.centerY = f;
    }

    public void setHeight(float f) {
        this.height = f;
    }

    public void setLeft(int i) {
        this.left = i;
    }

    public abstract void reset();

    public void setRight(int i) {
        this.right = i;
    }

    public abstract void updateGeometry(View view, ViewGroup viewGroup, int i, Context context);

    public void setTop(int i) {
        this.top = i;
    }

    public void setWidth(float f) {
        this.width = f;
    }
}
