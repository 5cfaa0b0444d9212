package com.galtezo.troi.util.charts.views

import android.content.Context
import android.util.AttributeSet
import f3.j_2

class CustomCombinedChart(context: Context, attrs: AttributeSet) :
    com.github.mikephil.charting.charts.c_2(context, attrs) {
    var fitBars = true

    // with fitBars the x range is widened by half a bar width on each side
    override fun x() {
        // Example: with f.m() = 0, f.l() = 5 and a width of 0.8 from f.t().s(), the x range
        // becomes -0.4 to 5.4.
        if (fitBars && f.t() != null) {
            m.k(
                f.m() - f.t().s() / 2f,
                f.l() + f.t().s() / 2f
            )
        } else {
            m.k(f.m(), f.l())
        }
        // The left and right axes each get their own range from f.q and f.o.
        e0.k(f.q(j_2.a_2.LEFT), f.o(j_2.a_2.LEFT))
        f0.k(f.q(j_2.a_2.RIGHT), f.o(j_2.a_2.RIGHT))
    }
}
