/*
 * Shows the dashboard configuration screen as a BaseFragment with a new
 * DashboardConfigurationPresenter from viewModelProvider. Its toolbar has a back arrow and a menu.
 * The update-preset item calls storePreset, and shouldShowDialog has the presenter applyToReport
 * before deferring to super.
 */
package com.galtezo.troi.feature.dashboard.configuration

import android.view.MenuItem
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter
import app.ui.binding.RecyclerFragmentBinding
import app.common.NavigationAction
import app.common.ToolbarConfig
import app.ui.ServiceLocator

class DashboardConfigurationFragment : BaseFragment<RecyclerFragmentBinding, DashboardConfigurationPresenter>() {
    override val layoutId = R.layout.fragment_dashboard_configuration
    override val viewModelProvider: () -> DashboardConfigurationPresenter = { DashboardConfigurationPresenter() }

    /**
     * Built once when the fragment is constructed, so ServiceLocator.textFormatter must already be
     * usable then, and the title is never reformatted later.
     */
    private val toolbarConfig: ToolbarConfig = ToolbarConfig(
        title = ServiceLocator.textFormatter.format(R.string.dashboard_configuration_toolbar_title),
        navigationAction = NavigationAction.BACK,
        menuResId = R.menu.dashboard_configuration
    )

    override val menuProvider: ToolbarConfig
        get() = toolbarConfig

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the item as handled; any other item id goes to super.
        if (item.itemId == R.id.action_update_preset) {
            viewModel.storePreset()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun shouldShowDialog(): Boolean {
        // Every call runs viewModel.applyToReport() first, so asking has side effects; the
        // returned value still comes only from super.
        viewModel.applyToReport()
        return super.shouldShowDialog()
    }
}
