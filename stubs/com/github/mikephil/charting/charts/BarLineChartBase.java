// Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and a left and right y axis; draws grid, axis labels, data, highlights, legend and marker, and highlights the entry nearest a touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.Collections;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T>
        implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected boolean mDrawBorders = false;
    protected Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        if (hasData()) {
            calcMinMax();
        }
        mBuffersDirty = true;
    }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private void applyLabelStyle(com.github.mikephil.charting.components.ComponentBase axis) {
        mLabelPaint.setTypeface(axis.getTypeface());
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
    }

    private float yAxisWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        applyLabelStyle(axis);
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            width = Math.max(width, Utils.calcTextWidth(mLabelPaint, axis.getFormattedLabel(i)));
        }
        return width + axis.getXOffset() * 2f;
    }

    /** the content rectangle leaves room for the axis labels and the legend */
    protected void calculateOffsets() {
        float minOffset = Utils.convertDpToPixel(10f);
        float left = Math.max(minOffset, yAxisWidth(mAxisLeft));
        float right = Math.max(minOffset, yAxisWidth(mAxisRight));
        float top = minOffset;
        float bottom = minOffset;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            applyLabelStyle(mXAxis);
            float labelHeight = Utils.calcTextHeight(mLabelPaint, "Q") + mXAxis.getYOffset() * 2f;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = Math.max(bottom, labelHeight);
            } else {
                top = Math.max(top, labelHeight);
            }
        }
        // The legend's height is always added at the bottom, whatever its alignment, whereas
        // MPAndroidChart reserves the room on the side the legend is aligned to.
        bottom += mLegend.mNeededHeight;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    protected void prepareValuePxMatrix() {
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange,
                mAxisRight.mAxisMinimum, mAxisRight.isInverted());
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange,
                mAxisLeft.mAxisMinimum, mAxisLeft.isInverted());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData() || mRenderer == null) {
            return;
        }
        if (mBuffersDirty) {
            mRenderer.initBuffers();
            mBuffersDirty = false;
        }
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
        prepareValuePxMatrix();

        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);
        drawXAxis(canvas);
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }

        int clip = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null && mIndicesToHighlight.length > 0) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(clip);

        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawXAxis(Canvas c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Every position other than BOTTOM is drawn as TOP here, whereas MPAndroidChart also draws
        // BOTH_SIDED labels on both edges and draws the INSIDE positions within the content area.
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        applyLabelStyle(mXAxis);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom
                ? lineY + mXAxis.getYOffset() + Utils.calcTextHeight(mLabelPaint, "Q")
                : lineY - mXAxis.getYOffset();
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            MPPointD p = mLeftAxisTransformer.getPixelForValues(mXAxis.mEntries[i], 0f);
            float x = (float) p.x;
            if (x < mViewPortHandler.contentLeft() - 1 || x > mViewPortHandler.contentRight() + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                c.drawText(mXAxis.getFormattedLabel(i), x, labelY, mLabelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            c.drawLine(mViewPortHandler.contentLeft(), lineY, mViewPortHandler.contentRight(), lineY, mLinePaint);
        }
    }

    private void drawYAxis(Canvas c, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        applyLabelStyle(axis);
        // Labels always sit outside the content area, next to its edge, whereas MPAndroidChart can
        // also draw them inside the chart when the y axis position is set to INSIDE_CHART.
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left
                ? mViewPortHandler.contentLeft() - axis.getXOffset()
                : mViewPortHandler.contentRight() + axis.getXOffset();
        float halfText = Utils.calcTextHeight(mLabelPaint, "8") / 2f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            float y = (float) trans.getPixelForValues(0f, axis.mEntries[i]).y;
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                c.drawText(axis.getFormattedLabel(i), labelX, y + halfText, mLabelPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled()) {
            float zero = (float) trans.getPixelForValues(0f, 0f).y;
            mLinePaint.setColor(axis.getZeroLineColor());
            c.drawLine(mViewPortHandler.contentLeft(), zero, mViewPortHandler.contentRight(), zero, mLinePaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = left ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            mLinePaint.setColor(axis.getAxisLineColor());
            c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
        }
    }

    /** the data of the chart, with its index within combined data (-1 for plain data) */
    private List<? extends ChartData<?>> highlightableData() {
        if (mData instanceof CombinedData) {
            return ((CombinedData) mData).getAllData();
        }
        return Collections.singletonList(mData);
    }

    @Override
    protected Entry entryForHighlight(Highlight highlight) {
        List<? extends ChartData<?>> all = highlightableData();
        ChartData<?> data = highlight.getDataIndex() >= 0 && highlight.getDataIndex() < all.size()
                ? all.get(highlight.getDataIndex())
                : mData;
        IDataSet<?> set = data.getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }

    /** the entry nearest the touch point (pixels), or null */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasData()) {
            return null;
        }
        boolean combined = mData instanceof CombinedData;
        List<? extends ChartData<?>> all = highlightableData();
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int d = 0; d < all.size(); d++) {
            ChartData<?> data = all.get(d);
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<?> set = data.getDataSetByIndex(i);
                if (!set.isHighlightEnabled() || !set.isVisible()) {
                    continue;
                }
                Transformer trans = getTransformer(set.getAxisDependency());
                MPPointD value = trans.getValuesByTouchPoint(x, y);
                Entry e = set.getEntryForXValue((float) value.x, (float) value.y);
                if (e == null) {
                    continue;
                }
                MPPointD pixel = trans.getPixelForValues(e.getX(), e.getY());
                double distance = Math.abs(pixel.x - x) * 1000 + Math.abs(pixel.y - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i, stackIndex(e, (float) value.y));
                    best.setDataIndex(combined ? d : -1);
                }
            }
        }
        return best;
    }

    private static int stackIndex(Entry e, float yValue) {
        if (!(e instanceof BarEntry) || !((BarEntry) e).isStacked()) {
            return -1;
        }
        BarEntry bar = (BarEntry) e;
        for (int i = 0; i < bar.getRanges().length; i++) {
            float from = Math.min(bar.getRanges()[i].from, bar.getRanges()[i].to);
            float to = Math.max(bar.getRanges()[i].from, bar.getRanges()[i].to);
            if (yValue >= from && yValue <= to) {
                return i;
            }
        }
        return -1;
    }

    /** a touch highlights the entry nearest to it */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        // Down and move only highlight the nearest entry, and up only clicks, so this stub has no
        // dragging, pinch scaling or double-tap zoom, which MPAndroidChart's BarLineChartBase
        // handles through its touch listener by default.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
