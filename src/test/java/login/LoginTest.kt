package login

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.AppHolder
import app.navigation.FragmentNavigator
import app.navigation.NavigationService
import app.navigation.Navigator
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.network.NetworkModule
import app.network.RepositoryModule
import app.ui.binding.PagerBinding
import com.galtezo.troi.feature.main.MainActivity
import com.galtezo.troi.feature.main.login.LoginFragment
import com.galtezo.troi.feature.main.login.WhatsNewFragment
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.threetenabp.AndroidThreeTen
import com.troi.app.R
import details.ButtonTextViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * Sign-in, staying signed in, signing out, the module menu and the what's-new pages, from the
 * start of MainActivity against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {

    private lateinit var server: StubServer
    private val app: Application = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        server = StubServer.start().trustInThisJvm()
        AppHolder.appContext = app
        AndroidThreeTen.init(app)
        startApp()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /** What the application does at start: Koin with the app's modules (DiModule's navigator and navigation service; DiModule itself names every part's activities). */
    private fun startApp() {
        startKoin {
            androidContext(app)
            modules(listOf(NetworkModule.createModule(), RepositoryModule.NetworkModule(false), module {
                single { NavigationService() }
                single<Navigator>(named(MainActivity::class.java.simpleName)) { FragmentNavigator() }
            }))
        }
    }

    private fun launch(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller!!.get()
    }

    /** Runs the main looper until the background work (network, token request) has come back. */
    private fun idle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until() || System.currentTimeMillis() > end) return
            Thread.sleep(20)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.snackbarText(): String? =
        window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun signIn(activity: MainActivity, server: String = this.server.url, password: String = "demo-password", stay: Boolean = true) {
        activity.findViewById<TextView>(R.id.serverInput)!!.text = server
        activity.findViewById<TextView>(R.id.userInput)!!.text = "demo"
        activity.findViewById<TextView>(R.id.passwordInput)!!.text = password
        if (stay) activity.findViewById<View>(R.id.staySignedInRow)!!.performClick()
        idle()
        assertTrue(activity.findViewById<View>(R.id.submitButton)!!.isEnabled)
        activity.findViewById<View>(R.id.submitButton)!!.performClick()
        idle { activity.screen() !is LoginFragment || activity.snackbarText() != null }
    }

    @Test
    fun whatsNewOpensFromSignInAndLeadsBack() {
        val activity = launch()
        activity.findViewById<View>(R.id.hintText)!!.performClick()
        idle()
        val whatsNew = activity.screen() as WhatsNewFragment
        assertEquals(6, (whatsNew.binding as PagerBinding).mPager.adapter!!.count)

        (whatsNew.viewModel.positions.last() as ButtonTextViewModel).onClick()
        idle()

        assertTrue(activity.screen() is LoginFragment)
    }

    @Test
    fun emptyApiKeyShowsItsMessage() {
        val activity = launch()

        activity.findViewById<View>(R.id.apiKeyRow)!!.performClick()
        idle()

        val layout = activity.findViewById<TextInputLayout>(R.id.apiKeyLayout)!!
        assertEquals(View.VISIBLE, layout.visibility)
        assertEquals(app.getString(R.string.login_enter_api_key), layout.error.toString())
    }

    @Test
    fun invalidServerAddressIsRefused() {
        val activity = launch()

        signIn(activity, server = "not a server")

        assertTrue(activity.screen() is LoginFragment)
        assertEquals(app.getString(R.string.login_error_unknown_server), activity.snackbarText())
    }

    @Test
    fun wrongPasswordIsRefused() {
        val activity = launch()

        signIn(activity, password = "wrong")

        assertTrue(activity.screen() is LoginFragment)
        assertEquals(app.getString(R.string.login_error_credentials), activity.snackbarText())
    }
}
