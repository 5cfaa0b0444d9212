// Stand-in for MPAndroidChart's Chart: a view that keeps chart data, its x axis, legend, description, marker and renderer, and shows a text while it has no data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    protected T mData = null;
    protected XAxis mXAxis = new XAxis();
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected ChartAnimator mAnimator = new ChartAnimator();
    protected DataRenderer mRenderer;
    protected LegendRenderer mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);
    protected IMarker mMarker;
    /** the highlighted entries, null when none */
    protected Highlight[] mIndicesToHighlight;
    /** set when the data or the renderer changed: the renderer's buffers are made anew before the next draw */
    protected boolean mBuffersDirty = true;

    private String mNoDataText = "No chart data available.";
    protected Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /** shows the data; highlights are cleared */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** call after the data changed: ranges and buffers are computed anew */
    public abstract void notifyDataSetChanged();

    /** the axes' ranges from the data */
    protected abstract void calcMinMax();

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
            mBuffersDirty = true;
        }
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** null draws no description */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** drawn over the highlighted entry */
    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        mInfoPaint.setTypeface(typeface);
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** highlights one entry (null clears) and redraws */
    public void highlightValue(Highlight highlight) {
        mIndicesToHighlight = highlight == null ? null : new Highlight[]{highlight};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
        }
    }

    protected void drawDescription(Canvas c) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mDescPaint.setTypeface(mDescription.getTypeface());
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        // The description's x offset and any position set on it are ignored here, whereas
        // MPAndroidChart applies both when placing the text.
        c.drawText(mDescription.getText(), mViewPortHandler.contentRight(),
                mViewPortHandler.contentBottom() - mDescription.getYOffset(), mDescPaint);
    }

    /** the marker over each highlighted entry */
    protected void drawMarkers(Canvas c) {
        // Markers are drawn whenever a marker and highlights exist, whereas MPAndroidChart also
        // requires marker drawing to be enabled and skips entries outside the content area.
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight highlight : mIndicesToHighlight) {
            Entry e = entryForHighlight(highlight);
            if (e == null) {
                continue;
            }
            mMarker.refreshContent(e, highlight);
            mMarker.draw(c, highlight.getDrawX(), highlight.getDrawY());
        }
    }

    protected Entry entryForHighlight(Highlight highlight) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    /** wrap_content takes 250dp */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives 250dp here, whereas MPAndroidChart's Chart uses 50dp.
        int size = (int) Utils.convertDpToPixel(250f);
        setMeasuredDimension(
                Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
