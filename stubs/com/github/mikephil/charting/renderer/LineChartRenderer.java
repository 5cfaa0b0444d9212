// Stand-in for MPAndroidChart's LineChartRenderer: draws each line data set as a straight or cubic path, its circles, value labels and highlight lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {

    protected LineDataProvider mChart;
    private final Path mLinePath = new Path();

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        LineData lineData = mChart.getLineData();
        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    /** the points of the entries shown, in pixels: x0, y0, x1, y1, ... */
    private float[] pixelPoints(ILineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    /**
     * Only CUBIC_BEZIER bends the path. STEPPED and HORIZONTAL_BEZIER sets are drawn as straight
     * segments here, unlike MPAndroidChart, and no filled area is drawn under the line.
     */
    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixelPoints(set);
        if (pts.length < 2) {
            return;
        }
        mLinePath.reset();
        mLinePath.moveTo(pts[0], pts[1]);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float intensity = set.getCubicIntensity();
        for (int i = 2; i < pts.length; i += 2) {
            if (cubic) {
                // control points along the neighbours' slopes
                float prevX = pts[i - 2];
                float prevY = pts[i - 1];
                float prevPrevX = i >= 4 ? pts[i - 4] : prevX;
                float prevPrevY = i >= 4 ? pts[i - 3] : prevY;
                float curX = pts[i];
                float curY = pts[i + 1];
                float nextX = i + 2 < pts.length ? pts[i + 2] : curX;
                float nextY = i + 2 < pts.length ? pts[i + 3] : curY;
                mLinePath.cubicTo(
                        prevX + (curX - prevPrevX) * intensity, prevY + (curY - prevPrevY) * intensity,
                        curX - (nextX - prevX) * intensity, curY - (nextY - prevY) * intensity,
                        curX, curY);
            } else {
                mLinePath.lineTo(pts[i], pts[i + 1]);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(mLinePath, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawValues(Canvas c) {
        LineData lineData = mChart.getLineData();
        // The label offset is a fixed 5 dp, where MPAndroidChart derives it from the set's circle
        // radius and halves it when circles are off. Labels are drawn regardless of the chart's
        // maximum visible value count.
        float offset = Utils.convertDpToPixel(5f);
        for (int i = 0; i < lineData.getDataSetCount(); i++) {
            ILineDataSet set = lineData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float[] pts = pixelPoints(set);
            for (int j = 0; j < pts.length; j += 2) {
                if (!mViewPortHandler.isInBoundsLeft(pts[j]) || !mViewPortHandler.isInBoundsRight(pts[j])) {
                    continue;
                }
                Entry e = set.getEntryForIndex(j / 2);
                drawValue(c, set.getValueFormatter(), e.getY(), e, i, pts[j], pts[j + 1] - offset, set.getValueTextColor());
            }
        }
    }

    /** the circles at the points of sets that draw them */
    @Override
    public void drawExtras(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            // The circles are solid discs. MPAndroidChart also draws a hole in each circle when
            // the set enables circle holes.
            mRenderPaint.setStyle(Paint.Style.FILL);
            float[] pts = pixelPoints(set);
            for (int j = 0; j < pts.length; j += 2) {
                mRenderPaint.setColor(set.getColor(j / 2));
                c.drawCircle(pts[j], pts[j + 1], set.getCircleRadius(), mRenderPaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            ILineDataSet set = lineData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            MPPointD pix = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            high.setDraw((float) pix.x, (float) pix.y);
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }
    }

    /** the vertical and horizontal highlight lines through x, y (pixels) across the content */
    protected void drawHighlightLines(Canvas c, float x, float y, ILineDataSet set) {
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        if (set.isVerticalHighlightIndicatorEnabled()) {
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mHighlightPaint);
        }
    }
}
