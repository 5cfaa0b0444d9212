/*
 * Wraps one chart style as a picker entry; selectStyle hands that style to the parent dashboard
 * config view model, and throws if the wrapped item is null.
 */
package app.chart

import app.dashboard.chart2.DashboardConfigViewModel
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.ChartStyle
import com.troi.app.R

class ChartStyleItem(
    private val parent: DashboardConfigViewModel,
    item: ChartStyle
) : BindingItem<ChartStyle>(item) {
    override val layoutId: Int get() {
        return R.layout.item_charts_picker_item
    }

    fun selectStyle() {
        parent.selectChartStyle(item!!)
    }
}
