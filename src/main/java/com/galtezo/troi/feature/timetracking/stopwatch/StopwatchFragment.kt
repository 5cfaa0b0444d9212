/*
 * Stopwatch screen that keeps its view model selection in step with pauses made from the
 * notification. While the fragment is resumed, it registers a receiver on its activity for the
 * stopwatch pause action that TimerNotificationIntentService broadcasts again. It unregisters in
 * onPause, so each registration has a matching removal.
 */
package com.galtezo.troi.feature.timetracking.stopwatch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.common.NavigationAction
import app.common.ToolbarConfig
import app.timetracking.TimeTrackingFragment
import app.timetracking.menu.updateDrawerMenu
import app.ui.ServiceLocator
import app.ui.binding.FabBinding
import com.galtezo.troi.core.mvvm.BaseFragment
import com.troi.app.R

class StopwatchFragment : BaseFragment<FabBinding, TimeTrackingFragment>() {
    override val layoutId = R.layout.fragment_stopwatch
    override val viewModelProvider: () -> TimeTrackingFragment = { TimeTrackingFragment() }
    override val menuProvider =
        ToolbarConfig(
            title = ServiceLocator.textFormatter().get(R.string.timetracking_menu_stopwatch),
            navigationAction = NavigationAction.MENU,
            isVisible = true
        )

    /**
     * Runs when the broadcast arrives and reads the selection again, so the screen shows the
     * stopwatch that the notification action finished.
     */
    private val pauseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.galtezo.troi.stopwatch.PAUSE") {
                viewModel.updateSelection()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes once on resume, because pauses broadcast while the fragment was paused reached
        // no receiver.
        viewModel.updateSelection()
        activity?.run {
            val filter = IntentFilter().apply {
                addAction("com.galtezo.troi.stopwatch.PAUSE")
            }
            // From API 33 a receiver registered at runtime must declare whether it is exported;
            // not exported keeps broadcasts from other apps out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(pauseReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(pauseReceiver, filter)
            }
        }
        updateDrawerMenu(3)
    }

    override fun onPause() {
        super.onPause()
        // Unregisters only while an activity is attached, the same condition under which onResume
        // registered.
        activity?.run {
            unregisterReceiver(pauseReceiver)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
