// Stand-in for MPAndroidChart's BarDataSet: a data set of bars; stacked entries take one colour per segment.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mBarBorderColor = Color.BLACK;
    private float mBarBorderWidth = 0f;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
        setHighLightColor(Color.BLACK);
    }

    @Override
    protected float yLow(BarEntry e) {
        return e.isStacked() ? -e.getNegativeSum() : e.getY();
    }

    @Override
    protected float yHigh(BarEntry e) {
        return e.isStacked() ? e.getPositiveSum() : e.getY();
    }

    @Override
    public boolean isStacked() {
        return getStackSize() > 1;
    }

    /**
     * Counted again on each call from the current entries, whereas MPAndroidChart counts the stack
     * size once, when the data set is built.
     */
    @Override
    public int getStackSize() {
        int size = 1;
        for (BarEntry e : mValues) {
            if (e.getYVals() != null) {
                size = Math.max(size, e.getYVals().length);
            }
        }
        return size;
    }

    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
