/*
 * Shows the tracking layout with a BillingHourEditViewModel under a titled toolbar with back
 * navigation, whose click calls refresh on the view model.
 */
package com.galtezo.troi.feature.timetracking.dravofen

import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.ViewModelBindingBase
import app.ui.textFormatter as iTextFormatter
import app.dravofen.BillingHourEditViewModel
import app.common.NavigationAction
import app.common.ToolbarConfig

class EditTrackFragment : BaseFragment<ViewModelBindingBase, BillingHourEditViewModel>() {
    override val layoutId: Int = R.layout.fragment_tracking
    override val viewModelProvider: () -> BillingHourEditViewModel = { BillingHourEditViewModel() }
    /**
     * viewModel is read inside the click lambda, so it is resolved only when the navigation icon
     * is tapped.
     */
    override val menuProvider: ToolbarConfig = ToolbarConfig(
        title = iTextFormatter.format(R.string.track_hours_tracking),
        navigationAction = NavigationAction.BACK,
        onNavigationClick = { viewModel.refresh() }
    )
}
