// Stand-in for MPAndroidChart's BarEntry: a bar, either one value or a stack of values (positive ones stack up from 0, negative ones down).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

    private float[] mYVals;
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** a stacked bar; its y is the sum of vals */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        float pos = 0f;
        float neg = 0f;
        mRanges = new Range[vals.length];
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0f) {
                mRanges[i] = new Range(neg, neg + v);
                neg += v;
            } else {
                mRanges[i] = new Range(pos, pos + v);
                pos += v;
            }
        }
        mPositiveSum = pos;
        mNegativeSum = -neg;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    /** the stacked values, null for a plain bar */
    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    /** the sum of the positive stacked values */
    public float getPositiveSum() {
        return mPositiveSum;
    }

    /** the sum of the negative stacked values, as a positive number */
    public float getNegativeSum() {
        return mNegativeSum;
    }

    /** per stacked value its from/to on the y axis */
    public Range[] getRanges() {
        return mRanges;
    }
}
