// Stand-in for MPAndroidChart's Legend: the entries below the chart (one per data set), their form, size and wrapping.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE,
        EMPTY,
        DEFAULT,
        SQUARE,
        CIRCLE,
        LINE
    }

    private List<LegendEntry> mEntries = new ArrayList<>();
    private LegendForm mShape = LegendForm.SQUARE;
    private float mFormSize = 8f;
    private float mFormToTextSpace = 5f;
    private float mXEntrySpace = 6f;
    private boolean mWordWrapEnabled = false;

    /** the height the legend takes below the content, set by the legend renderer (pixels) */
    public float mNeededHeight = 0f;

    public Legend() {
        mTextSize = Utils.convertDpToPixel(10f);
        mXOffset = Utils.convertDpToPixel(5f);
        mYOffset = Utils.convertDpToPixel(3f);
    }

    public List<LegendEntry> getEntries() {
        return mEntries;
    }

    public void setEntries(List<LegendEntry> entries) {
        mEntries = entries;
    }

    public LegendForm getForm() {
        return mShape;
    }

    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    /** in dp */
    public float getFormSize() {
        return mFormSize;
    }

    /** in dp */
    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    /** in dp */
    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }

    /** entries that do not fit the width continue on the next line */
    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }
}
