/*
 * Collects fixed class references for screens: six fragment classes, a disabled flag and a null
 * default screen. Every entry is a constant, so callers read it and never change it.
 */
package app.core

import app.viewmodel.BaseActivity
import com.galtezo.troi.feature.contact.list.ContactsListFragment
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.main.login.LoginFragment
import com.galtezo.troi.feature.main.moduleselection.ModuleSelectionFragment
import com.galtezo.troi.feature.receipts.list.ReceiptsListFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment

// Registry of screens.
object ScreenRegistry {

val isEnabled = false

/**
 * Typed as an activity class, unlike the fragment entries below, and null, so readers must handle
 * the missing value.
 */
val defaultScreen: Class<out BaseActivity<*, *>>? = null
val moduleSelectionScreen = ModuleSelectionFragment::class.java
val loginScreen = LoginFragment::class.java
val dashboardScreen = MainDashboardFragment::class.java
val trackHoursScreen = TrackHoursFragment::class.java
val receiptsScreen = ReceiptsListFragment::class.java
val contactsScreen = ContactsListFragment::class.java
}
