// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels of the content rectangle and back.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final Matrix mMatrixPxToValue = new Matrix();
    protected ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /**
     * x from xChartMin over deltaX fills the content width; y from yChartMin over deltaY fills the
     * content height, upwards (or downwards when inverted).
     */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin, boolean inverted) {
        float scaleX = deltaX == 0f ? 1f : mViewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0f ? 1f : mViewPortHandler.contentHeight() / deltaY;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        if (inverted) {
            mMatrixValueToPx.postScale(scaleX, scaleY);
            mMatrixValueToPx.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentTop());
        } else {
            mMatrixValueToPx.postScale(scaleX, -scaleY);
            mMatrixValueToPx.postTranslate(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom());
        }
        mMatrixValueToPx.invert(mMatrixPxToValue);
    }

    /** Converts x, y value pairs to pixels in place. */
    public void pointValuesToPixel(float[] pts) {
        mMatrixValueToPx.mapPoints(pts);
    }

    /** Converts a rectangle of values to pixels in place, its y scaled by phaseY. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        mMatrixValueToPx.mapRect(r);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = new float[]{x, y};
        pointValuesToPixel(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    /** The values at a pixel (a touch point). */
    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        mMatrixPxToValue.mapPoints(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    /** Converts pixel x, y pairs to values in place. */
    public void pixelsToValue(float[] pixels) {
        mMatrixPxToValue.mapPoints(pixels);
    }
}
