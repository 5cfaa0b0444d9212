/*
 * Serves as the abstract base for dashboard screens, deriving the name, initials and today's
 * target hours from the session user. Progress percentage and "done / target" hours text come from
 * the session's double value. The greeting is fixed once, at construction, from today's date.
 * Subclasses supply the title and refresh. The drawer and navigation helpers post events, and
 * CloseDrawerEvent is matched by the drawer activity's handleAction.
 */
package app.ui.base

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.core.CloseDrawerEvent
import app.core.OpenTimeTrackingEvent
import app.data.observable.formatNumber
import app.data.observable.smallDateFormatter
import app.navigation.FragmentNavigation
import app.settings.UserSession
import app.ui.textFormatter
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.timetracking.settings.SettingsFragment
import com.troi.app.R
import org.threeten.bp.LocalDate

abstract class DashboardViewModel : ItemListHolder() {

    private val dataSource = UserSession

    val progressValue = ObservableInt(0)

    var workingHours = 0.0
    /**
     * This is placeholder text shown until the first observer callback overwrites it.
     */
    val weeklyHoursText = ObservableField("5,5 / 6 Std.")
    val nameText = ObservableField<String>()
    val initialsText = ObservableField<String>()
    val greeting: String

    open val userData: ObservableField<User>
        get() = dataSource.currentUserPref
    open val workingHoursData: ObservableField<Double>
        get() = dataSource.doublePref

    abstract val screenTitle: String
    abstract fun refresh()

    fun closeDrawer() {
        postEvent(CloseDrawerEvent)
    }

    fun openSettings() {
        // The drawer is closed before the navigation to the settings fragment.
        closeDrawer()
        navigate(FragmentNavigation(SettingsFragment::class.java))
    }

    fun openTimeTracking() {
        postEvent(OpenTimeTrackingEvent)
    }

    override fun onViewModelReady(param: Any?) {
        super.onViewModelReady(param)
        nameText.set(userData.get()?.let { "${it.firstName} ${it.lastName}" })
        // The initials take each name's first character, so "A" and "B" give "AB"; an empty first
        // or last name makes substring(0, 1) throw.
        initialsText.set(userData.get()?.let { "${it.firstName.substring(0, 1)}${it.lastName.substring(0, 1)}" })
        // Today's target hours fall back to 0.0 when there is no user.
        workingHours = userData.get()?.getWorkingHoursForDay(LocalDate.now()) ?: 0.0

        observeValue(userData) { user: User? ->
            nameText.set(user?.let { "${it.firstName} ${it.lastName}" })
            initialsText.set(user?.let { "${it.firstName.substring(0, 1)}${it.lastName.substring(0, 1)}" })
            workingHours = user?.getWorkingHoursForDay(LocalDate.now()) ?: 0.0
            // The text rebuilds from the current double value and the new target, e.g. 4.0 and 8.0
            // give formatNumber(4.0) / formatNumber(8.0) plus the hour abbreviation.
            weeklyHoursText.set("${formatNumber(workingHoursData.get() ?: 0.0)} / ${formatNumber(workingHours)} ${textFormatter().getString(R.string.hour_abbreviation)}")
        }

        observeValue(workingHoursData) { hours ->
            hours?.let {
                // For 4.0 done of 8.0 target this gives 50. With a 0.0 target, 4.0 yields Infinity
                // and toInt gives Int.MAX_VALUE, while 0.0 yields NaN and gives 0.
                val percent = ((it / workingHours)*100).toInt()
                progressValue.set(percent)
                weeklyHoursText.set("${formatNumber(it)} / ${formatNumber(workingHours)} ${textFormatter().getString(R.string.hour_abbreviation)}")
            }
        }
    }

    /**
     * The greeting runs once, at construction, so it keeps the creation date even if the view
     * model outlives the day.
     */
    init {
        val date =  textFormatter().getString(R.string.today)
        val monday = LocalDate.now().format(smallDateFormatter)
        greeting = "$date $monday"
    }
}
