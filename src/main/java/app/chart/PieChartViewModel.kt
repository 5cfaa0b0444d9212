/*
 * Renders a chart with the pie chart layout through the shared chart base, adding a mutable
 * highlight flag that starts off false.
 */
package app.chart

import app.dashboard.chart2.DashboardConfigViewModel
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ReportType
import com.troi.app.R

class PieChartViewModel(
    parent: DashboardConfigViewModel,
    configuration: ChartConfiguration,
    reportType: ReportType
) : ChartViewModel(parent, configuration, reportType) {

    var isHighlighted = false

    override val layoutId: Int get() {
        return R.layout.item_pie_chart
    }
}
