package com.galtezo.troi.feature.dashboard

import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.base.BaseDrawerActivity
import com.troi.app.R
import ui.dashboard.DashboardViewModel
import app.ui.binding.DrawerBaseBinding
import app.dashboard.DashboardItem
import koin.getKoin
import ui.livedata.Event
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import qualifier.named
import app.core.ScreenRegistry
import util.lazyOperation

class DashboardActivity : BaseDrawerActivity<DrawerBaseBinding, DashboardViewModel>() {

    private val layoutResId: Int = R.layout.activity_dashboard

    private val viewModelInitializer: () -> DashboardViewModel = {
        DashboardViewModel()
    }

    // Looked up in the root scope, qualified by this activity's class name
    override val navigator: Navigator by lazy {
        // The lookup happens on first access, so the named Navigator must be registered in Koin by
        // then.
        getKoin().rootScope.get<Navigator>(Navigator::class, named(DashboardActivity::class.java.simpleName), null)
    }

    override val drawerLayout: DrawerLayout by lazyOperation { findViewById<DrawerLayout>(R.id.drawer_layout) }

    override fun handleAction(action: Event) {
        when (action) {
            is DashboardItem -> viewModel.subject.emit(true)
            else -> super.handleAction(action)
        }
    }

    override fun onBindingCreated(binding: DrawerBaseBinding, savedInstanceState: Bundle?) {
        // This runs only on first creation, so a recreated activity does not navigate to the
        // dashboard screen a second time.
        if (savedInstanceState == null) {
            navigator.navigate(
                FragmentNavigation(fragment = ScreenRegistry.getDashboardScreen())
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching in onPause and attaching in onResume keeps the navigator bound only while this
        // activity is resumed.
        navigator.detach(this)
    }

    override fun onResume() {
        super.onResume()
        navigator.attach(this, container = R.id.fragment_container)
    }

    override fun getLayoutId(): Int = layoutResId

    override fun getViewModelInitializer(): () -> DashboardViewModel = viewModelInitializer
}
