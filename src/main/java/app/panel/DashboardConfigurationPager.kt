/*
 * A paged container that holds the data section and then the filter settings section, and passes
 * each presenter-driven call on to both. populate builds the rows for a report type, bind
 * reapplies a configuration's selections, and reset refreshes the reset header and asks the filter
 * section to reset. populate must run before bind, because the data section's bind reads the chart
 * styles that populate stores.
 */
package app.panel

import app.viewmodel.ItemListBindingItem
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.ReportType
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter

class DashboardConfigurationPager(private val parent: DashboardConfigurationPresenter) :
    ItemListBindingItem<Unit>() {

    private val dataSection = DashboardDataSection(parent)

    private val settingsSection = DashboardConfigurationFilterItem(parent)

    init {
        addItem(dataSection)
        addItem(settingsSection)
    }

    fun bind(data: DashboardConfiguration) {
        dataSection.bindConfiguration(data)
        settingsSection.refreshSelections(data)
    }

    fun populate(reportType: ReportType, configuration: DashboardConfiguration) {
        dataSection.populate(reportType, configuration)
        settingsSection.buildItems(reportType, configuration)
    }

    fun reset() {
        dataSection.updateResetEnabled()
        settingsSection.resetFilters()
    }

    override val layoutId = R.layout.item_dashboard_configuration_view_pager
}
