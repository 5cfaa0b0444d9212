/*
 * Makes a combined chart draw with the list of sub-renderers passed in, replacing the ones the
 * base class would create.
 */
package chart.renderer

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomCombinedChartRenderer(
    chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val renderers: List<DataRenderer>
) : CombinedChartRenderer(chart, animator, viewPortHandler) {

    init {
        // This call does the copy, because the super constructor's call happens while renderers is
        // still unset.
        createRenderers()
    }

    override fun createRenderers() {
        // also called by the super constructor, before renderers is assigned
        @Suppress("SENSELESS_COMPARISON")
        if (renderers != null) {
            // Clearing first drops any renderers that are already in the list, so each given
            // renderer appears once.
            mRenderers.clear()
            mRenderers.addAll(renderers)
        }
    }
}
