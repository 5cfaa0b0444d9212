/*
 * Declares the module selection screen by giving BaseFragment its layout and a factory that builds
 * a new MainMenuViewModel on each call.
 */
package com.galtezo.troi.feature.main.moduleselection

import app.ui.binding.SummaryRowBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.menu.MainMenuViewModel

class ModuleSelectionFragment : BaseFragment<SummaryRowBinding, MainMenuViewModel>() {
    override val layoutId = R.layout.fragment_module_selection
    override val viewModelProvider: () -> MainMenuViewModel = { MainMenuViewModel() }
}
