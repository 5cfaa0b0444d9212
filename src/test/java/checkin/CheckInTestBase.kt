package checkin

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.data.observable.defaultPreferences
import app.dashboard.chart.StopwatchRepository
import app.data.ObjectBox
import app.model.timer.CheckInViewModel
import com.galtezo.troi.data.dbmodel.Stopwatch
import io.objectbox.BoxStore
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import app.ui.PreferenceProperty
import timetracking.TimeTrackingNotifier
import stubserver.StubServer
import testing.startTroiApp
import testing.signIn
import app.dashboard.chart.CheckInService

/**
 * The app's network module and the repositories the time-tracking screens use, against the
 * stand-in server, signed in as the demo user; Rx runs on the calling thread.
 *
 * The server and the store are opened once for all tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class CheckInTestBase {

    companion object {
        private var started: StubServer? = null
        val server: StubServer get() = started!!
        private var openStore: BoxStore? = null
        val store: BoxStore get() = openStore!!
    }

    lateinit var app: Application

    @Before
    fun startApp() {
        app = RuntimeEnvironment.getApplication()
        if (started == null) started = StubServer.start().trustInThisJvm()
        // no check-in is left open by an earlier test
        server.store.checkIns.values.forEach { if (it.checkOut == null) it.checkOut = it.checkIn }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // the app's own modules; the store is the one opened for all tests
        val koin = startTroiApp(app, module(override = true) { single<BoxStore> { store } })
        // opened once Koin runs, as in the app: a converter of the store asks Koin for Gson
        if (openStore == null) openStore = ObjectBox.builder().androidContext(app).build()
        store.boxFor(Stopwatch::class.java).removeAll()
        signIn(server)
        keepNotifierInStep(koin)
    }

    /**
     * TimeTrackingNotifier is an object: it keeps the preferences and repositories it first got,
     * as in the app's one process, where they stay the same. Here each test has its own, so they
     * are handed to it anew.
     */
    private fun keepNotifierInStep(koin: org.koin.core.Koin) {
        fun renew(lazy: Any?, value: Any?) {
            if (lazy !is Lazy<*>) return
            lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
        }
        fun field(owner: Any?, type: Class<*>, name: String) =
            type.getDeclaredField(name).apply { isAccessible = true }.get(owner)
        val notifier = TimeTrackingNotifier::class.java
        renew(field(null, notifier, "stopwatchManager\$delegate"), koin.get<StopwatchRepository>())
        renew(field(null, notifier, "checkInService\$delegate"), koin.get<CheckInService>())
        notifier.declaredFields.map { it.apply { isAccessible = true }.get(null) }.filterIsInstance<PreferenceProperty<*>>().forEach {
            renew(field(it, PreferenceProperty::class.java, "appContext\$delegate"), app)
            renew(field(it, PreferenceProperty::class.java, "sharedPreferences\$delegate"), app.defaultPreferences)
        }
    }

    @After
    fun stopApp() {
        stopKoin()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** the activity's timer, started as the activity starts it */
    fun timer(): CheckInViewModel = CheckInViewModel().also { it.initialize() }

    fun idle() = ShadowLooper.idleMainLooper()
}
