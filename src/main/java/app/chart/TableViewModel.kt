/*
 * Table counterpart to the chart items. It exposes nullable bindable table data under the table
 * layout, and its two tab actions set the parent's chart toggle state to index 0 or 1, the same as
 * the chart base.
 */
package app.chart

import androidx.databinding.ObservableField
import app.dashboard.chart2.DashboardConfigViewModel
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.data.model.TableData
import com.troi.app.R

class TableViewModel(
    val parent: DashboardConfigViewModel,
    val configuration: ChartConfiguration,
    val reportType: ReportType
) : BindingItem<Unit>() {
    val tableData = ObservableField<TableData?>()

    override val layoutId: Int get() {
        return R.layout.table_layout
    }

    fun selectFirstTab() {
        parent.getChartToggleState().set(0)
    }

    fun selectSecondTab() {
        parent.getChartToggleState().set(1)
    }
}
