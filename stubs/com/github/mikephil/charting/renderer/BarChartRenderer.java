// Stand-in for MPAndroidChart's BarChartRenderer: draws bars (and stacked segments) from bar buffers, their value labels and the highlighted bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    /** the rectangle of the last highlighted bar (pixels) */
    protected RectF mBarRect = new RectF();
    protected BarBuffer[] mBarBuffers;
    protected Paint mBarBorderPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            mBarBuffers[i] = new BarBuffer(set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    /**
     * Unlike MPAndroidChart, which draws a shadow behind each bar when the chart enables bar
     * shadows, this stub draws only the bars and their borders.
     */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        for (int j = 0; j < buffer.size(); j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
            if (dataSet.getBarBorderWidth() > 0f) {
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }

    /** a plain bar gets its value above (or inside) its end, each stacked segment in its middle */
    @Override
    public void drawValues(Canvas c) {
        // This stub draws value labels however many entries are on screen; MPAndroidChart draws
        // none once the visible entries exceed the chart's maximum visible value count. It also
        // draws no entry icons.
        BarData barData = mChart.getBarData();
        boolean above = mChart.isDrawValueAboveBarEnabled();
        float offset = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < barData.getDataSetCount() && mBarBuffers != null && i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled() || !set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            applyValueTextStyle(set);
            float textHeight = Utils.calcTextHeight(mValuePaint, "8");
            float[] buffer = mBarBuffers[i].buffer;
            int bufferIndex = 0;
            for (int e = 0; e < set.getEntryCount() && bufferIndex + 4 <= buffer.length; e++) {
                BarEntry entry = set.getEntryForIndex(e);
                float[] vals = entry.getYVals();
                if (!set.isStacked() || vals == null) {
                    float x = (buffer[bufferIndex] + buffer[bufferIndex + 2]) / 2f;
                    float top = Math.min(buffer[bufferIndex + 1], buffer[bufferIndex + 3]);
                    float bottom = Math.max(buffer[bufferIndex + 1], buffer[bufferIndex + 3]);
                    float y;
                    if (entry.getY() >= 0f) {
                        y = above ? top - offset : top + offset + textHeight;
                    } else {
                        y = above ? bottom + offset + textHeight : bottom - offset;
                    }
                    if (mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsRight(x)) {
                        drawValue(c, set.getValueFormatter(), entry.getY(), entry, i, x, y, set.getValueTextColor());
                    }
                    bufferIndex += 4;
                } else {
                    for (int k = 0; k < vals.length && bufferIndex + 4 <= buffer.length; k++) {
                        float x = (buffer[bufferIndex] + buffer[bufferIndex + 2]) / 2f;
                        float y = (buffer[bufferIndex + 1] + buffer[bufferIndex + 3]) / 2f + textHeight / 2f;
                        if (vals[k] != 0f && mViewPortHandler.isInBoundsLeft(x) && mViewPortHandler.isInBoundsRight(x)) {
                            drawValue(c, set.getValueFormatter(), vals[k], entry, i, x, y, set.getValueTextColor());
                        }
                        bufferIndex += 4;
                    }
                }
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            float top;
            float bottom;
            if (high.getStackIndex() < 0 || !e.isStacked() || mChart.isHighlightFullBarEnabled()) {
                top = e.isStacked() ? e.getPositiveSum() : e.getY();
                bottom = e.isStacked() ? -e.getNegativeSum() : 0f;
            } else {
                Range range = e.getRanges()[Math.min(high.getStackIndex(), e.getRanges().length - 1)];
                top = range.from;
                bottom = range.to;
            }
            prepareBarHighlight(e.getX(), top, bottom, barData.getBarWidth() / 2f, trans);
            setHighlightRect(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** sets mBarRect to the bar from y1 to y2 around x, in pixels */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    /** the marker of a highlighted bar sits at the middle of its top */
    protected void setHighlightRect(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
}
