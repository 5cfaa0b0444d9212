// Stand-in for MPAndroidChart's LegendEntry: one line of the legend, a form in a colour and a label.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.ColorTemplate;

public class LegendEntry {

    public String label;
    /** DEFAULT takes the legend's form */
    public Legend.LegendForm form = Legend.LegendForm.DEFAULT;
    /** in dp, NaN takes the legend's form size */
    public float formSize = Float.NaN;
    public int formColor = ColorTemplate.COLOR_NONE;

    public LegendEntry() {
    }

    public LegendEntry(String label, Legend.LegendForm form, float formSize, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formColor = formColor;
    }
}
