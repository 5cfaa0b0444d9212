package hours

import android.app.Application
import android.os.Looper
import app.core.AppHolder
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.BillingHourRepositoryImpl
import app.dashboard.chart.CalculationPositionRepository
import app.dashboard.chart.CheckInService
import app.dashboard.chart.SettingsRepository
import app.dashboard.chart.SettingsRepositoryImpl
import app.dashboard.chart.TimeTrackingRepository
import app.dashboard.chart.TroiApi
import app.network.NetworkModule
import app.viewmodel.BaseViewModel
import com.jakewharton.threetenabp.AndroidThreeTen
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import ui.livedata.Event

/**
 * The stand-in server, the app's network module and the repositories the hour screens use, signed
 * in as the demo user; Rx runs on the calling thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class HoursTestBase {

    lateinit var server: StubServer

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.appContext = app
        AndroidThreeTen.init(app)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start().trustInThisJvm()
        val koin = startKoin {
            androidContext(app)
            modules(listOf(NetworkModule.createModule(), module {
                single<CheckInService> { TimeTrackingRepository(get(), get()) }
                single<TroiApi> { CalculationPositionRepository(get()) }
                single<BillingHourRepository> { BillingHourRepositoryImpl(get()) }
                single<SettingsRepository> { SettingsRepositoryImpl(get()) }
            }))
        }.koin
        // the sign-in's token request answers on the main looper
        val signIn = koin.get<CheckInService>().updateCheckIn(server.url, "demo", "demo-password", "", false).test()
        val until = System.currentTimeMillis() + 20000
        while (signIn.completions() + signIn.errorCount() == 0L && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        signIn.assertComplete()
    }

    @After
    fun stopApp() {
        stopKoin()
        server.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** the events a view model posts from now on */
    fun BaseViewModel.recordEvents(): List<Event> {
        val events = ArrayList<Event>()
        getEvents().observeForever { events.add(it) }
        return events
    }
}
