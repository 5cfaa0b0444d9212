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

    private val layoutResId: Int = R.layout.fragment_main_dashboard

    private val viewModelInitializer: () -> DashboardConfigViewModel = {
        DashboardConfigViewModel(
            values = (D() as DashboardActivity).viewModel.configuration
        )
    }

    /**
     * This is built once during construction, so ServiceLocator must be ready by then.
     */
    override val menuProvider: ToolbarConfig? = with(ServiceLocator.textFormatter()) {
        ToolbarConfig(
            title = format(R.string.dashboard_toolbar_title),
            navigation = NavigationAction.MENU,
            menuId = R.menu.dashboard_welcome
        )
    }

    override fun U0(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The configuration item is consumed here. Other items go to the base U0().
            R.id.action_show_dashboard_configuration -> {
                viewModel.openConfiguration()
                true
            }
            else -> super.U0(menuItem)
        }
    }

    override fun getLayoutId(): Int = layoutResId

    override fun getViewModelProvider(): () -> DashboardConfigViewModel = viewModelInitializer
}
