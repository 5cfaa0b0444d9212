// Stand-in for MPAndroidChart's YAxis: a vertical axis (left or right); its range always holds 0 and keeps 10% room above and below the data.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT,
        RIGHT
    }

    private final AxisDependency mAxisDependency;
    private boolean mDrawZeroLine = false;
    private int mZeroLineColor = Color.GRAY;
    private boolean mInverted = false;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }

    public boolean isInverted() {
        return mInverted;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            super.calculate(dataMin, dataMax);
            return;
        }
        // Unlike MPAndroidChart, which pads both ends by its space percentages without forcing 0
        // in, this stub always widens the range to reach 0.
        float min = Math.min(0f, dataMin);
        float max = Math.max(0f, dataMax);
        float range = max - min;
        if (range == 0f) {
            range = 1f;
        }
        super.calculate(min < 0f ? min - range * 0.1f : min, max > 0f || min == 0f ? max + range * 0.1f : max);
    }
}
