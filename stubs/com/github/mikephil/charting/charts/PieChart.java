// Stand-in for MPAndroidChart's PieChart: the entries of the first data set as slices of a circle, in the set's colours.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class PieChart extends Chart<ChartData<? extends IDataSet<? extends Entry>>> {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBox = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        mLegendRenderer.computeLegend(mData);
        mViewPortHandler.restrainViewPort(0f, 0f, 0f, mLegend.mNeededHeight);
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getY());
        }
        if (total > 0f) {
            float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
            float cx = mViewPortHandler.getContentRect().centerX();
            float cy = mViewPortHandler.getContentRect().centerY();
            mCircleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float angle = 270f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f * mAnimator.getPhaseY();
                mSlicePaint.setColor(set.getColor(i));
                // Slices are drawn solid, with no centre hole, entry labels or values, whereas
                // MPAndroidChart's PieChart draws a hole of half the radius by default.
                canvas.drawArc(mCircleBox, angle, sweep, true, mSlicePaint);
                angle += sweep;
            }
        }
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
    }
}
