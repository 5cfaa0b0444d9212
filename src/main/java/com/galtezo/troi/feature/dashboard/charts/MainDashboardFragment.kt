/*
 * Shows the main dashboard with a toolbar that carries the dashboard menu. Its view model is built
 * from the configuration held by the hosting DashboardActivity's view model. Selecting the
 * configuration menu item asks the view model to open the configuration.
 */
package com.galtezo.troi.feature.dashboard.charts

import android.view.MenuItem
import app.dashboard.chart2.DashboardConfigViewModel
import com.galtezo.troi.core.mvvm.BaseFragment
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.troi.app.R
import app.ui.binding.ImageViewBinding
import app.ui.ServiceLocator
import app.common.NavigationAction
import app.common.ToolbarConfig

class MainDashboardFragment : BaseFragment<ImageViewBinding, DashboardConfigViewModel>() {

    override val layoutId: Int = R.layout.fragment_main_dashboard

    /**
     * The host is read only when this lambda is invoked. If there is no activity, or the activity
     * is not a DashboardActivity, configuration is passed as null.
     */
    override val viewModelProvider: () -> DashboardConfigViewModel = {
        DashboardConfigViewModel(
            configuration = (activity as? DashboardActivity)?.viewModel?.getConfiguration()
        )
    }

    /**
     * This is initialized when the fragment is constructed, so the title is formatted then rather
     * than when the view is created.
     */
    override val menuProvider: ToolbarConfig? = with(ServiceLocator.textFormatter()) {
        ToolbarConfig(
            title = format(R.string.dashboard_toolbar_title),
            navigationAction = NavigationAction.MENU,
            menuResId = R.menu.dashboard_welcome
        )
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The configuration item is consumed here. Other items go to the base onOptionsItemSelected().
            R.id.action_show_dashboard_configuration -> {
                viewModel.openConfiguration()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }
}
