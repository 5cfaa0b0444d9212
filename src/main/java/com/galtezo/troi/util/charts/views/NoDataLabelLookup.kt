/*
 * Function object returning the chart's no-data TextView, looked up each call; throws if absent.
 */
package com.galtezo.troi.util.charts.views

import android.widget.TextView
import com.troi.app.R

internal class NoDataLabelLookup(private val chart: CircularProgressChart) : () -> TextView {
    override fun invoke(): TextView {
        return chart.findViewById<TextView>(R.id.circularProgressNoDataText)!!
    }
}
