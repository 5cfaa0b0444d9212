// Stand-in for MPAndroidChart's Utils: dp to pixel conversion and text measuring for the charts.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Utils {

    private static final Rect sTextBounds = new Rect();

    /** dp to pixels with the device's display density. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        sTextBounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), sTextBounds);
        return sTextBounds.height();
    }
}
