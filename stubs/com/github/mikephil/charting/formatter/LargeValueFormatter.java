// Stand-in for MPAndroidChart's LargeValueFormatter: shortens large numbers with k, m, b and t (1500 -> 1.5k).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IValueFormatter, IAxisValueFormatter {

    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};

    private final DecimalFormat mFormat = new DecimalFormat("###,##0.#");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return makePretty(value);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return makePretty(value);
    }

    /**
     * Keeps at most one decimal, so 1234 gives 1.2k, while MPAndroidChart's version fills up to
     * five characters and gives 1.23k.
     */
    private String makePretty(double number) {
        int i = 0;
        while (Math.abs(number) >= 1000 && i < SUFFIX.length - 1) {
            number /= 1000;
            i++;
        }
        return mFormat.format(number) + SUFFIX[i];
    }
}
