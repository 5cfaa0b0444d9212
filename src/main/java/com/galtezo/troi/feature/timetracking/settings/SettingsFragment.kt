/*
 * Settings screen fragment that gives BaseFragment its layout and a factory for a new
 * NotificationSettingsViewModel; its onDestroyView override only calls the parent.
 */
package com.galtezo.troi.feature.timetracking.settings

import app.ui.binding.ViewModelBinding2
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R
import ui.notifications.NotificationSettingsViewModel

class SettingsFragment : BaseFragment<ViewModelBinding2, NotificationSettingsViewModel>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val viewModelProvider: () -> NotificationSettingsViewModel = { NotificationSettingsViewModel() }
    override val layoutId = R.layout.fragment_settings
}
