/*
 * Binds a chart's parent, configuration and report type to the shared chart base and renders them
 * with the vertical bar chart layout.
 */
package app.chart

import app.dashboard.chart2.DashboardConfigViewModel
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ReportType
import com.troi.app.R

class BarChartViewModel(
    parent: DashboardConfigViewModel,
    configuration: ChartConfiguration,
    reportType: ReportType
) : ChartViewModel(parent, configuration, reportType) {
    override val layoutId: Int get() {
        return R.layout.item_vertical_bar_chart
    }
}
