// Stand-in for MPAndroidChart's IMarker: what a chart draws over a highlighted entry.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** called with the highlighted entry before each draw */
    void refreshContent(Entry e, Highlight highlight);

    /** draws the marker at the highlight's position (pixels) */
    void draw(Canvas canvas, float posX, float posY);
}
