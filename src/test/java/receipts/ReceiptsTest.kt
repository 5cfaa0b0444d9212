package receipts

import android.app.Application
import android.os.Looper
import app.dashboard.chart.CalculationPositionRepository
import app.dashboard.chart.CheckInService
import app.dashboard.chart.ReceiptRepository
import app.dashboard.chart.ReceiptRepositoryImpl
import app.dashboard.chart.TimeTrackingRepository
import app.dashboard.chart.TroiApi
import app.navigation.FragmentNavigator
import app.navigation.NavigationService
import app.navigation.Navigator
import com.galtezo.troi.feature.receipts.ReceiptsActivity
import com.galtezo.troi.feature.receipts.list.ReceiptsListFragment
import app.core.AppHolder
import app.startup.AppInitializer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import app.network.NetworkModule
import org.koin.core.context.GlobalContext

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiptsTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppHolder.appContext = app
        AppInitializer.initialize(app)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = StubServer.start().trustInThisJvm()
        startKoin {
            androidContext(app)
            modules(listOf(NetworkModule.createModule(), module {
                single { NavigationService() }
                single<Navigator>(named(ReceiptsActivity::class.java.simpleName)) { FragmentNavigator() }
                single<CheckInService> { TimeTrackingRepository(get(), get()) }
                single<TroiApi> { CalculationPositionRepository(get()) }
                single<ReceiptRepository> { ReceiptRepositoryImpl(get()) }
            }))
        }
        // The sign-in's token request answers on the main looper
        val signIn = GlobalContext.get().koin.get<CheckInService>().updateCheckIn(server.url, "demo", "demo-password", "", true).test()
        while (!signIn.await(10, TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        signIn.assertComplete()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun opensTheReceiptsList() {
        val activity = Robolectric.buildActivity(ReceiptsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ReceiptsListFragment>().single()
        assertEquals(0, fragment.viewModel.getItemsLiveData().size)
    }
}
