/*
 * Shows a search form with a single focused text field for calculation positions, with a
 * back-navigating toolbar. The keyboard opens as the view is created and closes when the view is
 * destroyed; toolbar back and navigation both go through the view model's goBack.
 */
package com.galtezo.troi.feature.timetracking.calculationposition

import android.os.Bundle
import android.view.View
import app.calculation.position.CalculationPositionSearchViewModel
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.BaseCardFormBinding
import app.data.observable.FragmentUtils
import app.common.NavigationAction
import app.common.ToolbarConfig

class CalculationPositionSearchFragment : BaseFragment<BaseCardFormBinding, CalculationPositionSearchViewModel>() {
    override val layoutId: Int = R.layout.fragment_calculation_position_search

    override val viewModelProvider: () -> CalculationPositionSearchViewModel = { CalculationPositionSearchViewModel() }

    /**
     * Built lazily because it reads viewModel.toolbarTitle, which can only be read once the view
     * model exists.
     */
    private val toolbarConfig by lazy {
        ToolbarConfig(
            title = viewModel.toolbarTitle,
            navigationAction = NavigationAction.BACK,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.inputField?.apply {
            requestFocus()
            FragmentUtils.showKeyboard(this)
            // Posted so the cursor moves to the end of any prefilled text after the field has been
            // laid out.
            post { setSelection(text.length) }
        }
        binding?.toolbar?.setNavigationOnClickListener {
            viewModel.goBack()
        }
    }

    override val menuProvider: ToolbarConfig get() = toolbarConfig

    override fun onDestroyView() {
        // The keyboard is hidden before the view is torn down, so it does not stay open over the
        // previous screen.
        activity?.let(FragmentUtils::hideKeyboard)
        super.onDestroyView()
    }
}
