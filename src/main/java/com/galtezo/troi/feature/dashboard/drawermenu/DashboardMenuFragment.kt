/*
 * Shows the dashboard drawer menu from its own layout. viewModelProvider supplies a new
 * DashboardFragment, imported as DashboardMenuViewModel, as its view model.
 */
package com.galtezo.troi.feature.dashboard.drawermenu

import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.dashboard.DashboardFragment as DashboardMenuViewModel
import app.ui.binding.ContentBinding

class DashboardMenuFragment : BaseFragment<ContentBinding, DashboardMenuViewModel>() {
    override val layoutId = R.layout.fragment_dashboard_menu
    override val viewModelProvider: () -> DashboardMenuViewModel = { DashboardMenuViewModel() }
}
