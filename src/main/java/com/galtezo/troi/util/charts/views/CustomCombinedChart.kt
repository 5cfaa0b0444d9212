package com.galtezo.troi.util.charts.views

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis

class CustomCombinedChart(context: Context, attrs: AttributeSet) :
    CombinedChart(context, attrs) {
    var fitBars = true

    // with fitBars the x range is widened by half a bar width on each side
    override fun calcMinMax() {
        // Example: with mData.xMin = 0, mData.xMax = 5 and a width of 0.8 from mData.barData.barWidth, the x range
        // becomes -0.4 to 5.4.
        if (fitBars && mData.barData != null) {
            mXAxis.calculate(
                mData.xMin - mData.barData.barWidth / 2f,
                mData.xMax + mData.barData.barWidth / 2f
            )
        } else {
            mXAxis.calculate(mData.xMin, mData.xMax)
        }
        // The left and right axes each get their own range from mData.getYMin and mData.getYMax.
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT))
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT))
    }
}
