package com.galtezo.troi.data.model

import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.formatter.LargeValueFormatter

/**
 * ChartData is a simple object holding all the information for the chart to be displayed.
 *
 * @param groups The groups of entries for the chart to be displayed.
 * @param scale The ChartScale for the given data.
 * @param valueFormatter Formatter for the displayed values.
 */
open class ChartData(
    var groups: ArrayList<ChartGroup> = ArrayList(),
    val scale: ChartScale,
    val valueFormatter: IValueFormatter = LargeValueFormatter()
) {

    /**
     * Loops through the grouped ChartEntries and returns the minimum and maximum value for all
     * entries.
     *
     * @return The minimum and maximum y value as floats.
     */
    fun calculateMinMaxValues(): Pair<Float, Float> {
        var min = Float.MAX_VALUE
        // Float.MIN_VALUE is the smallest positive float, so the negated maximum is the correct
        // starting value.
        var max = -Float.MAX_VALUE

        groups.forEach { group ->
            group.data.forEach { entry ->
                if (entry.y < min) min = entry.y
                if (entry.y > max) max = entry.y
            }
        }
        // With no entries this returns (Float.MAX_VALUE, -Float.MAX_VALUE). Entries 3, -2 and 5
        // give (-2, 5).
        return Pair(min, max)
    }
}
