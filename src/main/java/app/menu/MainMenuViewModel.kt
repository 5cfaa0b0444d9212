/*
 * Drives the main menu by setting the user's display name and four module visibility flags from
 * the session's current user and permission list. It then registers observers on those two session
 * values so the same derivations run again on change. When ScreenRegistry.isEnabled is true, the
 * role checks are skipped and every module is shown. The open methods navigate to the module
 * activities. Logout calls checkIn on the injected service before opening the login fragment, and
 * readiness also subscribes to endBreak.
 */
package app.menu

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.common.addDisposableTo
import app.core.ScreenRegistry
import app.dashboard.chart.CheckInService
import app.data.observable.subscribeCompletable
import app.navigation.ActivityNavigation
import app.navigation.FragmentNavigation
import app.settings.UserSession
import app.viewmodel.BaseViewModel
import com.galtezo.troi.data.model.BookingReceiptPermission
import com.galtezo.troi.data.model.EmployeeGroupRights
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.contact.ContactActivity
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.main.login.LoginFragment
import com.galtezo.troi.feature.receipts.ReceiptsActivity
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import org.koin.core.inject

class MainMenuViewModel : BaseViewModel() {

    private val dataSource = UserSession

    /**
     * Resolved through Koin on first access; although named as a repository it is a
     * CheckInService, used for endBreak when ready and checkIn on logout.
     */
    private val settingsRepository: CheckInService by inject()

    val userNameText = ObservableField<String>()
    val reportingVisible = ObservableBoolean()
    val timeRecordingVisible = ObservableBoolean()
    val bookingReceiptsVisible = ObservableBoolean()
    val contactsVisible = ObservableBoolean()

    val userData: ObservableField<User>
        get() = dataSource.currentUserPref
    val userRoles: ObservableField<List<String>>
        get() = dataSource.permissionsPref

    override fun onViewModelReady(param: Any?) {
        // A null user gives null text; first name "A" and last name "B" give "A B".
        userNameText.set(userData.get()?.let { "${it.firstName} ${it.lastName}" })
        // The initial values are set here from the current session state, because the observers
        // below only cover later changes.
        if(!ScreenRegistry.isEnabled)
        {
            reportingVisible.set(userRoles.get()?.contains(User.ROLE_DASHBOARD) ?: false)
            timeRecordingVisible.set(userRoles.get()?.contains(User.ROLE_TIME_RECORDING) ?: false)
            // Contacts need ROLE_APP_CONTACTS and the absence of the NONE group right: roles
            // [ROLE_APP_CONTACTS] give true, adding NONE's value gives false, and a null list
            // gives false.
            contactsVisible.set(
                    if(userRoles.get()?.contains(User.ROLE_APP_CONTACTS) == true) userRoles.get()?.contains(EmployeeGroupRights.NONE.value) == false else false)
            // Receipts show if either the READ_ONLY or the FULL permission value is present; a
            // null role list yields false.
            bookingReceiptsVisible.set(
                    userRoles.get()?.contains(BookingReceiptPermission.READ_ONLY.value) == true || userRoles.get()?.contains(
                            BookingReceiptPermission.FULL.value
                    ) == true)
        }
        else
        {
            showAllModules()
        }


        observeValue(userData) { user: User? ->
            userNameText.set(user?.let { "${it.firstName} ${it.lastName}" })
        }
        // Recomputes the four flags by the same rules as the initial pass, again bypassed when
        // ScreenRegistry.isEnabled is true.
        observeValue(userRoles) { roles: List<String>? ->
            if(!ScreenRegistry.isEnabled) {
                reportingVisible.set(roles?.contains(User.ROLE_DASHBOARD) ?: false)
                timeRecordingVisible.set(roles?.contains(User.ROLE_TIME_RECORDING) ?: false)
                contactsVisible.set(
                        if (userRoles.get()?.contains(User.ROLE_APP_CONTACTS) == true) userRoles.get()?.contains(EmployeeGroupRights.NONE.value) == false else false)
                bookingReceiptsVisible.set(
                        userRoles.get()?.contains(BookingReceiptPermission.READ_ONLY.value) == true || userRoles.get()?.contains(
                                BookingReceiptPermission.FULL.value
                        ) == true)
            } else {
                showAllModules()
            }
        }
        // endBreak is subscribed on every readiness call, and the resulting subscription is handed
        // to the view model's scope rather than kept in a field.
        getScope().addDisposableTo(settingsRepository.endBreak().subscribeCompletable())
    }

    /**
     * Used only when ScreenRegistry.isEnabled is true, turning on all four module flags regardless
     * of the user's roles.
     */
    private fun showAllModules() {
        reportingVisible.set(true)
        timeRecordingVisible.set(true)
        bookingReceiptsVisible.set(true)
        contactsVisible.set(true)
    }

    fun openContacts() {
        navigate(ActivityNavigation(ContactActivity::class.java))
    }

    fun openDashboard() {
        navigate(ActivityNavigation(DashboardActivity::class.java))
    }

    fun openReceipts() {
        navigate(ActivityNavigation(ReceiptsActivity::class.java))
    }

    fun openTimeTracking() {
        navigate(ActivityNavigation(TimeTrackingActivity::class.java))
    }

    fun logout() {
        // checkIn on the service runs before navigation to the login fragment, which is requested
        // with the back stack cleared.
        settingsRepository.checkIn()
        navigate(FragmentNavigation(LoginFragment::class.java, isClearBackStack = true))
    }
}
