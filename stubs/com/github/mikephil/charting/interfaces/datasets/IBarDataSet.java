// Stand-in for MPAndroidChart's IBarDataSet: a data set of bars, maybe stacked.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    boolean isStacked();

    /** the most values any entry stacks, 1 when none is stacked */
    int getStackSize();

    int getBarBorderColor();

    /** in dp */
    float getBarBorderWidth();

    int getHighLightAlpha();
}
