/*
 * Shows a multiple-option selection screen with a text field, backed by an
 * OptionSelectionViewModel. The toolbar title comes from that view model, and the keyboard is
 * hidden when the view is torn down.
 */
package com.galtezo.troi.feature.dashboard.configuration.optionSelection.multiple

import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.EditTextBinding
import app.search.OptionSelectionViewModel as MultipleOptionSelectionViewModel
import app.common.NavigationAction
import app.common.ToolbarConfig
import app.data.observable.FragmentUtils

class MultipleOptionSelectionFragment : BaseFragment<EditTextBinding, MultipleOptionSelectionViewModel>() {
    override val layoutId = R.layout.fragment_dashboard_configuration_multiple_option_selection
    override val viewModelProvider: () -> MultipleOptionSelectionViewModel = { MultipleOptionSelectionViewModel() }
    /**
     * Lazy, so viewModel.toolbarTitle is read on first access rather than at construction, and
     * that config is then kept.
     */
    override val menuProvider: ToolbarConfig by lazy {
        ToolbarConfig(
                title = viewModel.toolbarTitle,
                navigationAction = NavigationAction.BACK
        )
    }

    override fun onDestroyView() {
        activity?.let { FragmentUtils.hideKeyboard(it) }
        super.onDestroyView()
    }
}
