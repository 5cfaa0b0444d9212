/*
 * Hosts the time-tracking drawer menu list and lets other code change its selected entry.
 */
package com.galtezo.troi.feature.timetracking.drawermenu

import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import app.ui.binding.BaseListItemBinding
import app.timetracking.menu.TimetrackingMenuViewModel

class TimetrackingMenuFragment : BaseFragment<BaseListItemBinding, TimetrackingMenuViewModel>() {
    override val layoutId: Int = R.layout.fragment_timetracking_menu
    override val viewModelProvider: () -> TimetrackingMenuViewModel = { TimetrackingMenuViewModel() }

    /**
     * Passes the position to the view model unchanged, with no range check here.
     */
    fun selectMenuItem(position: Int) {
        viewModel.selectItem(position)
    }
}
