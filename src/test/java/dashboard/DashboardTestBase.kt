package dashboard

import android.app.Application
import android.os.Looper
import app.core.AppHolder
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.jakewharton.threetenabp.AndroidThreeTen
import io.objectbox.BoxStore
import org.junit.AfterClass
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import app.dashboard.chart.ChartDataSource
import app.dashboard.chart.ChartItemLoader
import app.dashboard.chart.DashboardRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubserver.StubServer
import testing.appModules
import testing.storeLogin

/**
 * The dashboard against the stand-in server, signed in as the seeded user, with the app's Koin
 * modules (DiModule, NetworkModule, RepositoryModule).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class DashboardTestBase {

    protected lateinit var server: StubServer
    protected lateinit var app: Application

    @Before
    fun startApp() {
        server = runServer ?: StubServer.start().trustInThisJvm().also { runServer = it }
        app = RuntimeEnvironment.getApplication()
        AppHolder.appContext = app
        AndroidThreeTen.init(app)
        storeLogin(app, server)
        // One container and one server for the tests of a class: the app's objects (UserSession, the
        // HTTP client) keep what they took from them. The saved views are cleared.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(app)
                modules(appModules())
            }
        }
        // a new dashboard navigator for each test's activity, and the report loader as the app binds it
        loadKoinModules(module(override = true) {
            single<Navigator>(named(DashboardActivity::class.java.simpleName)) { FragmentNavigator() }
            single<ChartItemLoader> { ChartItemLoader() }
            single<DashboardRepository> { ChartDataSource(get()) }
        })
        GlobalContext.get().koin.get<BoxStore>().removeAllObjects()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the snackbar the activity shows last. */
    protected fun android.app.Activity.snackbarText(): String? {
        idle()
        return window.decorView.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    companion object {
        private var runServer: StubServer? = null

        /** The tests of other parts start their own container and server. */
        @AfterClass
        @JvmStatic
        fun stopApp() {
            GlobalContext.getOrNull()?.koin?.get<BoxStore>()?.close()
            stopKoin()
            runServer?.close()
            runServer = null
        }
    }
}
