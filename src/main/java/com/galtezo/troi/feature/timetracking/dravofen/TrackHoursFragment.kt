/*
 * Shows the track-hours layout with a TimeTrackingViewModel under a titled toolbar with the menu
 * navigation action and the menu shown, and keeps the drawer's selection on item 1 while this
 * screen is active.
 */
package com.galtezo.troi.feature.timetracking.dravofen

import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.TabsBinding
import app.ui.textFormatter as iTextFormatter
import app.timetracking.menu.updateDrawerMenu
import app.dravofen.TimeTrackingViewModel
import app.common.NavigationAction
import app.common.ToolbarConfig

class TrackHoursFragment : BaseFragment<TabsBinding, TimeTrackingViewModel>() {
    override val layoutId: Int = R.layout.fragment_track_hours
    override val viewModelProvider: () -> TimeTrackingViewModel = { TimeTrackingViewModel() }
    override val menuProvider: ToolbarConfig = ToolbarConfig(
        title = iTextFormatter.format(R.string.timetracking_menu_track_hours),
        navigationAction = NavigationAction.MENU,
        showMenu = true
    )

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the drawer highlight follows this screen each time it comes
        // back, not only when it is first shown.
        updateDrawerMenu(1)
    }
}
