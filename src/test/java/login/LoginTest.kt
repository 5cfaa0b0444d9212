/*
 * Runs MainActivity under Robolectric against a StubServer and signs in through the real views:
 * server, user and password fields, the stay-signed-in row and the submit button. setUp gives each
 * test a fresh server and Koin container, and tearDown stops both. restart() rebuilds the
 * container and the activity to show what stored state survives. Requests answer on other threads,
 * so waiting goes through idle(until), which pumps the main looper until the expected screen or a
 * snackbar appears. Tests change the server's store directly to give the seeded user other roles
 * or another password.
 */
package login

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dashboard.chart.CheckInService
import app.network.api.ReceiptsApi
import app.network.api.TimeTrackingApi
import app.ui.binding.PagerBinding
import com.galtezo.troi.feature.main.MainActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.main.login.LoginFragment
import com.galtezo.troi.feature.main.login.WhatsNewFragment
import com.galtezo.troi.feature.main.moduleselection.ModuleSelectionFragment
import com.google.android.material.textfield.TextInputLayout
import com.troi.app.R
import details.ButtonTextViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import app.settings.UserSession
import com.galtezo.troi.data.model.User
import retrofit2.HttpException
import stubserver.StubServer
import testing.snackbarText
import testing.startTroiApp

/**
 * Sign-in, staying signed in, signing out, the module menu and the what's-new pages, from the
 * start of MainActivity against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {

    /**
     * Started anew in each setUp and closed in tearDown; its store holds the seeded employees the
     * tests change.
     */
    private lateinit var server: StubServer
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Null until launch(); restart() tears the previous activity down through it.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        server = StubServer.start().trustInThisJvm()
        startTroiApp(app)
        // The session object outlives a test and keeps the Koin container it first took its JSON
        // converter from: it takes it from this one. Then, as on a fresh install, it holds no user.
        UserSession.currentUserPref.set(User(7, "Dana", "Demo", emptyList(), null, false))
        UserSession.currentUserPref.set(null)
    }

    @After
    fun tearDown() {
        // The container is stopped so the next setUp can start a new one; Koin refuses to start
        // while one is already running.
        stopKoin()
        server.close()
    }

    /** A restart: a new Koin container (the repositories read the stored state again) and a new MainActivity. */
    private fun restart(): MainActivity {
        // The old activity goes through pause, stop and destroy before the container is replaced;
        // on a first launch the controller is null and nothing happens.
        controller?.pause()?.stop()?.destroy()
        stopKoin()
        startTroiApp(app)
        return launch()
    }

    private fun launch(): MainActivity {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // the first screen: the dashboard with a stored login, else the hours, which lead to sign-in
        idle { controller!!.get().screen().let { it is LoginFragment || it is MainDashboardFragment } }
        return controller!!.get()
    }

    /** Runs the main looper until the background work (network, token request) has come back. */
    private fun idle(until: () -> Boolean) {
        // After 15 seconds the wait returns without failing, so a timed-out wait shows up as the
        // next assertion failing.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // Each pass runs what is queued on the main looper, then sleeps 20 ms so background
            // threads can post their results.
            shadowOf(Looper.getMainLooper()).idle()
            if (until() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    /**
     * A single pass, for steps that start no background work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * The defaults sign in as the seeded user with the right password; server and password can be
     * replaced to provoke a refusal.
     */
    private fun signIn(activity: MainActivity, server: String = this.server.url, password: String = "demo-password", stay: Boolean = true) {
        activity.findViewById<TextView>(R.id.serverInput)!!.text = server
        activity.findViewById<TextView>(R.id.userInput)!!.text = "demo"
        activity.findViewById<TextView>(R.id.passwordInput)!!.text = password
        // The row is clicked only for stay = true; the restart tests rely on the option being off
        // without the click.
        if (stay) activity.findViewById<View>(R.id.staySignedInRow)!!.performClick()
        idle()
        // All three fields must be filled for the button to be enabled; otherwise the click would
        // silently do nothing.
        assertTrue(activity.findViewById<View>(R.id.submitButton)!!.isEnabled)
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        // Either outcome ends the wait: the module menu after success, or a snackbar after a
        // refusal.
        idle { activity.screen() is ModuleSelectionFragment || activity.snackbarText() != null }
    }

    @Test
    fun newUserSignsInAndSeesModules() {
        val activity = launch()
        // With no stored login, the first screen is sign-in.
        assertTrue(activity.screen() is LoginFragment)

        signIn(activity)

        assertTrue(activity.screen() is ModuleSelectionFragment)
        assertEquals("Dana Demo", activity.findViewById<TextView>(R.id.userName)!!.text.toString())
        for (module in listOf(R.id.moduleDashboard, R.id.moduleTimeTracking, R.id.moduleReceipts, R.id.moduleContacts)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(module)!!.visibility)
        }
        activity.findViewById<View>(R.id.moduleTimeTracking)!!.performClick()
        idle()
        // Robolectric records the started intent instead of showing the activity, so the started
        // class is read from it.
        assertEquals(TimeTrackingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun modulesFollowTheUsersRights() {
        // With only the time-recording role and these access rights, the time-tracking module
        // stays visible and the other three are hidden.
        server.store.employees[0].roles = listOf("ROLE_APP_TIME_RECORDING")
        server.store.employees[0].accessRoles = mapOf("accounting" to "0", "contacts" to "0")
        val activity = launch()

        signIn(activity)

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.moduleTimeTracking)!!.visibility)
        for (module in listOf(R.id.moduleDashboard, R.id.moduleReceipts, R.id.moduleContacts)) {
            assertEquals(View.GONE, activity.findViewById<View>(module)!!.visibility)
        }
    }

    @Test
    fun staySignedInSkipsSignInAfterRestart() {
        signIn(launch(), stay = true)

        // The stored login leads straight to the dashboard after the restart.
        assertTrue(restart().screen() is MainDashboardFragment)
    }

    @Test
    fun withoutStaySignedInAsksAgainAfterRestart() {
        signIn(launch(), stay = false)

        // Without the option, the restart shows sign-in again.
        assertTrue(restart().screen() is LoginFragment)
    }

    @Test
    fun everyCallIsAuthenticated() {
        signIn(launch())
        // Both APIs come from the container the sign-in just filled, so their calls carry the
        // credentials it stored.
        val api = GlobalContext.get().koin.get<ReceiptsApi>()

        // v3 paths take the Bearer token, the others the Basic header; the server refuses both otherwise.
        assertTrue(api.getReceipts(0, 10, null, null, null, null, null).blockingGet() != null)
        assertTrue(GlobalContext.get().koin.get<TimeTrackingApi>().getAccessList().blockingGet().isNotEmpty())
    }

    @Test
    fun signOutReturnsToSignIn() {
        val activity = launch()
        signIn(activity)

        // Signing out should return to sign-in and leave the check-in service not on a break.
        activity.findViewById<View>(R.id.logout)!!.performClick()
        idle()

        assertTrue(activity.screen() is LoginFragment)
        assertFalse(GlobalContext.get().koin.get<CheckInService>().isOnBreak)
    }

    @Test
    fun unauthorizedReturnsToSignIn() {
        val activity = launch()
        signIn(activity)
        // Changing the password on the server makes the next call answer 401 while the app still
        // holds the old credentials.
        server.store.employees[0].password = "changed elsewhere"
        val error = runCatching { GlobalContext.get().koin.get<TimeTrackingApi>().getAccessList().blockingGet() }.exceptionOrNull()!!
        assertEquals(401, (error as HttpException).code())

        (activity.screen() as ModuleSelectionFragment).viewModel.handleError(error)
        idle()

        assertTrue(activity.screen() is LoginFragment)
        assertFalse(GlobalContext.get().koin.get<CheckInService>().isOnBreak)
    }

    @Test
    fun whatsNewOpensFromSignInAndLeadsBack() {
        val activity = launch()
        activity.findViewById<View>(R.id.hintText)!!.performClick()
        idle()
        val whatsNew = activity.screen() as WhatsNewFragment
        // The pager holds six pages.
        assertEquals(6, (whatsNew.binding as PagerBinding).mPager.adapter!!.count)

        (whatsNew.viewModel.positions.last() as ButtonTextViewModel).onClick()
        idle()

        assertTrue(activity.screen() is LoginFragment)
    }

    @Test
    fun emptyApiKeyShowsItsMessage() {
        val activity = launch()

        // Choosing the API key row with no key entered shows the key box with its error text.
        activity.findViewById<View>(R.id.apiKeyRow)!!.performClick()
        idle()

        val layout = activity.findViewById<TextInputLayout>(R.id.apiKeyLayout)!!
        assertEquals(View.VISIBLE, layout.visibility)
        assertEquals(app.getString(R.string.login_enter_api_key), layout.error.toString())
    }

    @Test
    fun invalidServerAddressIsRefused() {
        val activity = launch()

        // An address that is no server URL keeps the login screen and shows the unknown-server
        // snackbar.
        signIn(activity, server = "not a server")

        assertTrue(activity.screen() is LoginFragment)
        assertEquals(app.getString(R.string.login_error_unknown_server), activity.snackbarText())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val activity = launch()

        // A wrong password keeps the login screen and shows the credentials snackbar.
        signIn(activity, password = "wrong")

        assertTrue(activity.screen() is LoginFragment)
        assertEquals(app.getString(R.string.login_error_credentials), activity.snackbarText())
    }
}
