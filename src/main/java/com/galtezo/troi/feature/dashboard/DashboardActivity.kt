/*
 * Hosts the dashboard inside a drawer layout and moves between screens through a Navigator
 * resolved from Koin. The first screen is requested only when there is no saved state. The
 * navigator is attached to the fragment container in onResume and detached in onPause, so it
 * targets this activity only while it is resumed.
 */
package com.galtezo.troi.feature.dashboard

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.base.BaseDrawerActivity
import com.troi.app.R
import ui.dashboard.DashboardViewModel
import app.ui.binding.DrawerBaseBinding
import app.dashboard.DashboardItem
import org.koin.android.ext.android.getKoin
import ui.livedata.Event
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import org.koin.core.qualifier.named
import app.core.ScreenRegistry

class DashboardActivity : BaseDrawerActivity<DrawerBaseBinding, DashboardViewModel>() {

    override val layoutId: Int = R.layout.activity_dashboard

    override val viewModelProvider: () -> DashboardViewModel = {
        DashboardViewModel()
    }

    // Looked up in the root scope, qualified by this activity's class name
    override val navigator: Navigator by lazy {
        // The navigator is resolved on first use and then reused for the rest of the activity's
        // life.
        getKoin().rootScope.get<Navigator>(Navigator::class, named(DashboardActivity::class.java.simpleName), null)
    }

    override fun getDrawerLayout(): DrawerLayout = binding.drawerLayout

    override fun handleAction(action: Event) {
        // A DashboardItem is not passed to the base class; it only emits true on the view model's
        // subject.
        when (action) {
            is DashboardItem -> viewModel.getSubject().emit(true)
            else -> super.handleAction(action)
        }
    }

    override fun onBindingCreated(binding: DrawerBaseBinding, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            navigator.navigate(
                FragmentNavigation(fragmentClass = ScreenRegistry.dashboardScreen)
            )
        }
    }

    override fun onPause() {
        super.onPause()
        navigator.detach(this)
    }

    override fun onResume() {
        super.onResume()
        navigator.attach(this, containerId = R.id.fragment_container)
    }
}
