// Stand-in for MPAndroidChart's ColorTemplate: the marker colours that mean "no colour".
package com.github.mikephil.charting.utils;

public class ColorTemplate {

    /** a legend entry with this colour draws no form */
    public static final int COLOR_NONE = 0x00112233;

    /** a legend entry with this colour is skipped */
    public static final int COLOR_SKIP = 0x00112234;
}
