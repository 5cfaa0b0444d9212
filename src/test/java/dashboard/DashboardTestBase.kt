package dashboard

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import app.core.AppHolder
import app.data.ObjectBox
import app.navigation.FragmentNavigator
import app.navigation.NavigationService
import app.navigation.Navigator
import app.network.NetworkModule
import app.network.RepositoryModule
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.jakewharton.threetenabp.AndroidThreeTen
import io.objectbox.BoxStore
import java.security.MessageDigest
import java.util.Base64
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubserver.StubServer

/**
 * The dashboard against the stand-in server, signed in as the seeded user: the app's network and
 * repository modules, and the navigators, navigation service and ObjectBox store that DiModule binds
 * (DiModule itself names the activities of every part).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@Suppress("DEPRECATION")
@LooperMode(LooperMode.Mode.PAUSED)
abstract class DashboardTestBase {

    protected lateinit var server: StubServer
    protected lateinit var app: Application
    private var store: BoxStore? = null

    @Before
    fun startApp() {
        server = StubServer.start().trustInThisJvm()
        app = RuntimeEnvironment.getApplication()
        AppHolder.appContext = app
        AndroidThreeTen.init(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("domain", server.url)
            .putString("authHeader", "Basic " + Base64.getEncoder().encodeToString("demo:${md5Hex("demo-password")}".toByteArray()))
            .commit()
        startKoin {
            androidContext(app)
            modules(listOf(NetworkModule.createModule(), RepositoryModule.NetworkModule(false), module {
                single { NavigationService() }
                single<Navigator>(named(DashboardActivity::class.java.simpleName)) { FragmentNavigator() }
                single<BoxStore> { ObjectBox.builder().androidContext(app).build().also { store = it } }
            }))
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        store?.close()
        store?.deleteAllFiles()
        server.close()
    }

    private fun md5Hex(text: String) =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the snackbar the activity shows last. */
    protected fun android.app.Activity.snackbarText(): String? {
        idle()
        return window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }
}
