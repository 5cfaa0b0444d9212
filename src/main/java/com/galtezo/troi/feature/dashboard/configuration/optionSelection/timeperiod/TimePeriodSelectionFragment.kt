/*
 * Shows a time period selection screen with tabs and a pager, backed by a
 * TimePeriodSelectionModel. The toolbar is a fixed back-arrow config. Back clicks route a
 * PopNavigation through the model, and the keyboard is hidden when the view goes away.
 */
package com.galtezo.troi.feature.dashboard.configuration.optionSelection.timeperiod

import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.TabsPagerBinding
import app.common.NavigationAction
import app.common.ToolbarConfig
import app.navigation.PopNavigation
import app.ui.ServiceLocator
import app.dashboard.timeperiod.TimePeriodSelectionModel
import app.data.observable.FragmentUtils

class TimePeriodSelectionFragment : BaseFragment<TabsPagerBinding, TimePeriodSelectionModel>() {
    override val layoutId = R.layout.fragment_time_period_selection
    override val viewModelProvider: () -> TimePeriodSelectionModel = { TimePeriodSelectionModel() }
    /**
     * Unlike the option screens, this is built eagerly at construction with formatOptional, so it
     * does not depend on the view model.
     */
    override val menuProvider: ToolbarConfig = ToolbarConfig(
            title = ServiceLocator.textFormatter.formatOptional(R.string.time_period_selection_toolbar_title),
            navigationAction = NavigationAction.BACK
    )

    override fun onDestroyView() {
        // Runs before super.onDestroyView; with no activity, nothing is hidden.
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back clicks pop this screen through the view model; with a null binding or toolbar no listener
        // is attached.
        binding?.toolbar?.setNavigationOnClickListener { viewModel.navigate(PopNavigation()) }
    }
}
