// Stand-in for MPAndroidChart's IDataSet: what renderers read from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    T getEntryForIndex(int index);

    /** the entry whose x is closest to xValue; of several at that x the one closest to closestToY */
    T getEntryForXValue(float xValue, float closestToY);

    int getEntryIndex(T e);

    String getLabel();

    List<Integer> getColors();

    int getColor();

    /** the colour at index, the colours repeating */
    int getColor(int index);

    boolean isHighlightEnabled();

    int getHighLightColor();

    YAxis.AxisDependency getAxisDependency();

    IValueFormatter getValueFormatter();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    /** in pixels */
    float getValueTextSize();

    boolean isVisible();
}
