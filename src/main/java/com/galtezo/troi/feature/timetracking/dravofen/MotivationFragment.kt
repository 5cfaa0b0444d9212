/*
 * Shows the motivation layout with an EditTrackViewModel under a toolbar with back navigation and
 * no bottom divider.
 */
package com.galtezo.troi.feature.timetracking.dravofen

import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.LottieFabBinding
import app.dravofen.EditTrackViewModel
import app.common.NavigationAction
import app.common.ToolbarConfig

class MotivationFragment : BaseFragment<LottieFabBinding, EditTrackViewModel>() {
    override val layoutId: Int = R.layout.fragment_motivation
    override val viewModelProvider: () -> EditTrackViewModel = { EditTrackViewModel() }
    /**
     * No title is passed, so whatever ToolbarConfig uses by default applies.
     */
    override val menuProvider: ToolbarConfig = ToolbarConfig(
        showBottomDivider = false,
        navigationAction = NavigationAction.BACK
    )
}
