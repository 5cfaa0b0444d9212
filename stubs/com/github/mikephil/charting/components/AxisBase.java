// Stand-in for MPAndroidChart's AxisBase: an axis' range, its label values (from the label count and granularity), formatter, grid and line settings.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private static final IAxisValueFormatter DEFAULT_FORMATTER = new IAxisValueFormatter() {
        // At most one decimal for every range, whereas MPAndroidChart's default axis formatter
        // picks its number of decimals from the data.
        private final DecimalFormat format = new DecimalFormat("###,###,##0.#");

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return format.format(value);
        }
    };

    protected IAxisValueFormatter mAxisValueFormatter;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled = false;

    /** the values that get a label (and a grid line) */
    public float[] mEntries = new float[]{};
    public int mEntryCount;
    public float mAxisMaximum = 0f;
    public float mAxisMinimum = 0f;
    public float mAxisRange = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /**
     * Always true, because this stub has no setDrawLabels, which MPAndroidChart's AxisBase has.
     */
    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** 2 to 25 labels */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    /** the smallest step between two labels, once enabled */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter == null ? DEFAULT_FORMATTER : mAxisValueFormatter;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getFormattedValue(mEntries[index], this);
    }

    /** sets the axis range to the data's and picks the label values */
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        if (min > max) {
            min = 0f;
            max = 0f;
        }
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
        computeAxisValues();
    }

    /** label values at a round step (1, 2, 5 times a power of ten) within the range */
    protected void computeAxisValues() {
        double range = mAxisRange;
        double step = range / Math.max(1, mLabelCount - 1);
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        if (step <= 0 || Double.isInfinite(step) || Double.isNaN(step)) {
            mEntries = new float[]{};
            mEntryCount = 0;
            return;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double digit = step / magnitude;
        // Steps are rounded up to 1, 2, 5 or 10 times a power of ten here, whereas
        // MPAndroidChart's axis renderer keeps the rounded raw step and lifts only leading digits
        // above 5 to 10.
        step = (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude;
        if (mGranularityEnabled && step < mGranularity) {
            step = mGranularity;
        }
        double first = Math.ceil(mAxisMinimum / step) * step;
        int count = 0;
        for (double v = first; v <= mAxisMaximum + step * 1e-6; v += step) {
            count++;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            double v = first + i * step;
            // avoid -0 labels
            mEntries[i] = v == 0.0 ? 0f : (float) v;
        }
        mEntryCount = count;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }
}
