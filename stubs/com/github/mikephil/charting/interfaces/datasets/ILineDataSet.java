// Stand-in for MPAndroidChart's ILineDataSet: a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    float getCubicIntensity();

    /** in pixels */
    float getLineWidth();

    boolean isDrawCirclesEnabled();

    /** in pixels */
    float getCircleRadius();

    boolean isVerticalHighlightIndicatorEnabled();

    boolean isHorizontalHighlightIndicatorEnabled();

    /** in pixels */
    float getHighlightLineWidth();
}
