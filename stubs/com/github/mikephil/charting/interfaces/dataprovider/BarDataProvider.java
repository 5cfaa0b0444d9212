// Stand-in for MPAndroidChart's BarDataProvider: a chart that shows bars.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider extends BarLineScatterCandleBubbleDataProvider {

    BarData getBarData();

    boolean isDrawValueAboveBarEnabled();

    /** whether a highlight covers the whole stacked bar rather than one segment */
    boolean isHighlightFullBarEnabled();
}
