/*
 * Hosts the time-tracking screens inside a navigation drawer and connects outside signals to the
 * shared CheckInViewModel. Intent extras, broadcast actions and lifecycle callbacks each lead into
 * view-model calls such as restoreState, loadCheckIn, stopTracking or navigate. The navigator is
 * attached to the fragment container and the broadcast receiver is registered in onResume, and
 * both are released again in onPause. As a result, navigation and broadcast-driven refreshes only
 * happen while the activity is in the foreground.
 */
package com.galtezo.troi.feature.timetracking

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.base.BaseDrawerActivity
import app.model.timer.CheckInViewModel
import com.galtezo.troi.feature.timetracking.drawermenu.TimetrackingMenuFragment
import com.galtezo.troi.feature.timetracking.stopwatch.StopwatchFragment
import com.galtezo.troi.util.views.UnFocusOnClickOutsideEditText
import com.troi.app.R
import app.ui.binding.MainDrawerBinding
import ui.livedata.Event
import app.data.observable.equalsAny
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import timetracking.TimeTrackingNotifier
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.core.ScreenRegistry
import app.common.ToolbarConfig

class TimeTrackingActivity : BaseDrawerActivity<MainDrawerBinding, CheckInViewModel>() {

    override val layoutId: Int = R.layout.activity_timetracking

    override val viewModelProvider: () -> CheckInViewModel = { CheckInViewModel() }

    /**
     * The Koin qualifier is the class's simple name, so a Navigator binding must exist under that
     * exact name.
     */
    override val navigator: Navigator by inject(named(TimeTrackingActivity::class.java.simpleName))
    override fun getDrawerLayout(): DrawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)!!

    override fun onBindingCreated(binding: MainDrawerBinding, savedInstanceState: Bundle?) {
        // The default hours screen is opened only on a fresh start, and only when the "action"
        // extra is not 2. Action 2 opens the stopwatch instead in handleIntent, and on a recreated
        // activity the fragment manager already holds the earlier screen.
        if (savedInstanceState == null && intent.getIntExtra("action", 0) != 2) {
            navigator.navigate(FragmentNavigation(ScreenRegistry.trackHoursScreen))
        }
    }

    override fun selectMenuItem(id: Int) {
        (supportFragmentManager.findFragmentById(R.id.drawer_menu) as? TimetrackingMenuFragment)
            ?.viewModel
            ?.selectItem(id)
    }

    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    /**
     * On API 33 (TIRAMISU) and above a StartAction asks for POST_NOTIFICATIONS before any
     * notification is posted; below that no runtime request exists. The permission result is not
     * read.
     */
    override fun handleAction(action: Event) {
        when (action) {
            is CheckInViewModel.StartAction -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            else -> super.handleAction(action)
        }

    }
    /**
     * On a touch-down outside the visible bounds of a focused UnFocusOnClickOutsideEditText, the
     * field loses focus. For example, if its rect is (0,100)-(500,200), a tap at y=300 unfocuses
     * it. The event is always passed on to super, so the tapped view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is UnFocusOnClickOutsideEditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.unFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
    override fun onStartTracking() {
        viewModel.loadCheckIn()
        TimeTrackingNotifier.refreshNotifications()
    }

    override fun handleIntent(intent: Intent) {
        // A missing extra reads as 0 and matches neither branch, so nothing happens.
        when (intent.getIntExtra("action", 0)) {

            1 -> {
                viewModel.stopTracking()
            }

            2 -> {
                viewModel.navigate(FragmentNavigation(StopwatchFragment::class.java))
            }
        }
    }

    override fun applyToolbarConfig(config: ToolbarConfig) {
        super.applyToolbarConfig(config)
        viewModel.busy.set(config.busy)
        viewModel.pendingAction.set(config.pendingAction)
    }

    override fun onResume() {
        super.onResume()
        navigator.attach(this, R.id.fragment_container)
        val filter = IntentFilter().apply {
            addAction("com.galtezo.troi.timer.PAUSE")
            addAction("com.galtezo.troi.timer.RESUME")
            addAction("com.galtezo.troi.MIDNIGHT")
        }
        // The overload taking RECEIVER_NOT_EXPORTED exists only from API 33; it keeps these timer
        // broadcasts from reaching the receiver from other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        // Local state is restored before the check-in is reloaded, repeating each time the screen
        // returns to the foreground.
        viewModel.restoreState()
        viewModel.loadCheckIn()

        TimeTrackingNotifier.refreshNotifications()

    }

    override fun onPause() {
        super.onPause()
        navigator.detach(this)
        // This must mirror the registration in onResume; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(receiver)
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The filter already limits the actions, and this check also filters out a null intent
            // before restoreState runs.
            if (intent?.action.equalsAny(
                    "com.galtezo.troi.timer.PAUSE",
                    "com.galtezo.troi.timer.RESUME",
                    "com.galtezo.troi.MIDNIGHT"
                )
            ) {
                viewModel.restoreState()
            }

        }
    }
}
