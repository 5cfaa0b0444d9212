/*
 * Function object returning the chart's active-value TextView, looked up anew each call; throws if
 * absent.
 */
package com.galtezo.troi.util.charts.views

import android.widget.TextView
import com.troi.app.R

internal class ActiveValueLabelLookup(private val chart: CircularProgressChart) : () -> TextView {
    override fun invoke(): TextView {
        return chart.findViewById<TextView>(R.id.circularProgressLabelActiveValue)!!
    }
}
