// Stand-in for MPAndroidChart's BarBuffer: the left, top, right, bottom values of each bar (each stacked segment) of a data set, turned into pixels in place by the transformer.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    /** four floats a bar: left, top, right, bottom */
    public final float[] buffer;
    protected int index = 0;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mDataSetIndex = 0;
    protected int mDataSetCount;
    protected boolean mContainsStacks;
    protected boolean mInverted = false;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        mDataSetIndex = index;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        mInverted = inverted;
    }

    public int size() {
        return buffer.length;
    }

    /** fills the buffer from the data set's entries: one bar each, or one per stacked value */
    public void feed(IBarDataSet data) {
        index = 0;
        float half = mBarWidth / 2f;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float left = e.getX() - half;
            float right = e.getX() + half;
            float[] vals = e.getYVals();
            if (!mContainsStacks || vals == null) {
                addBar(left, e.getY(), right, 0f);
            } else {
                float pos = 0f;
                float neg = 0f;
                for (float v : vals) {
                    if (index + 4 > buffer.length) {
                        break;
                    }
                    if (v >= 0f) {
                        addBar(left, pos + v, right, pos);
                        pos += v;
                    } else {
                        addBar(left, neg, right, neg + v);
                        neg += v;
                    }
                }
            }
        }
    }

    private void addBar(float left, float y1, float right, float y2) {
        float top = Math.max(y1, y2) * phaseY;
        float bottom = Math.min(y1, y2) * phaseY;
        buffer[index++] = left;
        buffer[index++] = mInverted ? bottom : top;
        buffer[index++] = right;
        buffer[index++] = mInverted ? top : bottom;
    }
}
