/*
 * Hosts the main screen. On a fresh start it picks where to go: a registered default activity if
 * ScreenRegistry has one, otherwise a fragment chosen by the CheckInService break flag. The
 * injected Navigator is attached to the fragment container in onResume and detached in onPause, so
 * each resume and pause pair up.
 */
package com.galtezo.troi.feature.main

import android.os.Bundle
import app.ui.binding.CoordinatorFragmentBinding
import app.dashboard.chart.CheckInService
import com.troi.app.R
import app.navigation.ActivityNavigation
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.core.ScreenRegistry
import toolbar.ToolbarViewModel
import app.viewmodel.BaseActivity

class MainActivity : BaseActivity<CoordinatorFragmentBinding, ToolbarViewModel>() {

    /**
     * Looked up with a qualifier built from this class's simple name, so ReceiptsActivity resolves
     * its Navigator under a different qualifier.
     */
    override val navigator: Navigator by inject(named(MainActivity::class.java.simpleName))
    private val settings: CheckInService by inject()

    override val layoutId = R.layout.activity_main
    override val viewModelProvider: () -> ToolbarViewModel = {
        ToolbarViewModel()
    }

    override fun onPause() {
        super.onPause()
        navigator.detach(this)
    }

    override fun onResume() {
        super.onResume()
        navigator.attach(this, R.id.fragment_container)
    }

    override fun onBindingCreated(binding: CoordinatorFragmentBinding, savedInstanceState: Bundle?) {

        // A non-null bundle means the activity is being recreated, so the first navigation is
        // skipped rather than pushing the start screen again.
        if (savedInstanceState == null) {

            if (ScreenRegistry.defaultScreen == null) {
                // With no default activity, isOnBreak true opens the dashboard screen and false
                // opens the track-hours screen.
                navigator.navigate(FragmentNavigation(fragmentClass = if (settings.isOnBreak) ScreenRegistry.dashboardScreen else ScreenRegistry.trackHoursScreen))
            } else {
                navigator.navigate(ActivityNavigation(activityClass = ScreenRegistry.defaultScreen))
            }
        }
    }
}
