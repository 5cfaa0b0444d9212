/*
 * Shows a list for choosing a calculation position under a toolbar with a fixed, localized title
 * and a back action. Tapping toolbar navigation calls the view model's goBack, and menuProvider
 * always returns the same config instance.
 */
package com.galtezo.troi.feature.timetracking.calculationposition

import android.os.Bundle
import android.view.View
import app.calculation.position.CalculationPositionListViewModel
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.ListScreenBindingBase
import app.ui.ServiceLocator
import app.common.NavigationAction
import app.common.ToolbarConfig

class ChooseCalculationPositionFragment : BaseFragment<ListScreenBindingBase, CalculationPositionListViewModel>() {

    override val layoutId: Int = R.layout.fragment_choose_calculation_position

    override val viewModelProvider: () -> CalculationPositionListViewModel =
        { CalculationPositionListViewModel() }

    /**
     * Built eagerly when the fragment is constructed, since the title comes from a string resource
     * through ServiceLocator rather than from the view model.
     */
    private val toolbarConfig =
        ToolbarConfig(
            title = ServiceLocator.textFormatter().getString(R.string.calculation_position_toolbar_title),
            navigationAction = NavigationAction.BACK,
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationOnClickListener {
            viewModel.goBack()
        }
    }

    override val menuProvider: ToolbarConfig get() = toolbarConfig
}
