package app.core

import androidx.fragment.app.Fragment
import app.viewmodel.BaseActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.receipts.list.ReceiptsListFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment


// Interim, for the dashboard branch only: the real registry (ScreenRegistry.kt) names the screens of
// all parts and compiles only once they are all in. Delete this file when ScreenRegistry.kt is built.
object ScreenRegistry {

val isEnabled = false

val defaultScreen: Class<out BaseActivity<*, *>>? = null

val dashboardScreen = MainDashboardFragment::class.java
val receiptsScreen = ReceiptsListFragment::class.java
val trackHoursScreen = TrackHoursFragment::class.java

@Suppress("UNCHECKED_CAST")
val loginScreen: Class<out Fragment> get() = Class.forName("com.galtezo.troi.feature.main.login.LoginFragment") as Class<out Fragment>

val contactsScreen = com.galtezo.troi.feature.contact.list.ContactsListFragment::class.java

}
