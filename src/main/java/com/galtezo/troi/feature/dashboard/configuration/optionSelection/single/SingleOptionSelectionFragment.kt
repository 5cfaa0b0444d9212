/*
 * Shows a single-option selection screen with a search toolbar, backed by its own
 * OptionSelectionViewModel. The toolbar title comes from getTitle on first use. Back clicks go to
 * the view model as a PopNavigation, and the keyboard is hidden before the view is destroyed.
 */
package com.galtezo.troi.feature.dashboard.configuration.optionSelection.single

import android.os.Bundle
import android.view.View
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.SearchToolbarBinding
import app.common.NavigationAction
import app.common.ToolbarConfig
import dashboard.optionselection.OptionSelectionViewModel as SingleOptionSelectionViewModel
import app.navigation.PopNavigation
import app.data.observable.FragmentUtils

class SingleOptionSelectionFragment : BaseFragment<SearchToolbarBinding, SingleOptionSelectionViewModel>() {
    override val layoutId = R.layout.fragment_dashboard_configuration_single_option_selection
    override val viewModelProvider: () -> SingleOptionSelectionViewModel = { SingleOptionSelectionViewModel() }
    /**
     * Lazy, so getTitle runs on first access and its result is kept; later title changes are not
     * picked up.
     */
    override val menuProvider: ToolbarConfig by lazy {
        ToolbarConfig(
                title = viewModel.getTitle(),
                navigationAction = NavigationAction.BACK
        )
    }

    override fun onDestroyView() {
        // Skipped when the fragment has no activity.
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back clicks pop this screen through the view model instead of the toolbar's default handling. If
        // binding or toolbar is null, no listener is set.
        binding?.toolbar?.setNavigationOnClickListener { viewModel.navigate(PopNavigation()) }
    }
}
