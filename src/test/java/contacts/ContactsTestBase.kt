package contacts

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import app.contacts4.ContactItem
import app.core.AppHolder
import app.dashboard.chart.CheckInService
import app.navigation.FragmentNavigator
import app.navigation.NavigationService
import app.navigation.Navigator
import app.network.NetworkModule
import app.network.RepositoryModule
import com.galtezo.troi.feature.contact.ContactActivity
import com.jakewharton.threetenabp.AndroidThreeTen
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubserver.StubServer

/**
 * The contact screens against the stand-in server, signed in as the seeded user (contacts right 20,
 * no super user) through the app's own sign-in: the app's network and repository modules, and the
 * navigator and navigation service that DiModule binds (DiModule names the activities of every part).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class ContactsTestBase : KoinComponent {

    protected lateinit var server: StubServer

    @Before
    fun startApp() {
        server = StubServer.start().trustInThisJvm()
        val app = RuntimeEnvironment.getApplication()
        AppHolder.appContext = app
        AndroidThreeTen.init(app)
        startKoin {
            androidContext(app)
            modules(listOf(NetworkModule.createModule(), RepositoryModule.NetworkModule(false), module {
                single { NavigationService() }
                single<Navigator>(named(ContactActivity::class.java.simpleName)) { FragmentNavigator() }
            }))
        }
        // AppAuth answers on the main looper, so the sign-in is awaited by running it
        var failure: Throwable? = null
        var done = false
        get<CheckInService>().updateCheckIn(server.url, "demo", "demo-password", "", false)
            .subscribe({ done = true }, { failure = it; done = true })
        waitFor("sign-in") { done }
        failure?.let { throw it }
    }

    @After
    fun stopApp() {
        stopKoin()
        server.close()
    }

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

    protected fun openContacts(): ContactActivity =
        Robolectric.buildActivity(ContactActivity::class.java).setup().get().also { waitFor("first screen") { it.supportFragmentManager.fragments.isNotEmpty() } }

    protected inline fun <reified F : Fragment> ContactActivity.shown(): F {
        waitFor(F::class.java.simpleName) { supportFragmentManager.fragments.lastOrNull() is F }
        return supportFragmentManager.fragments.last() as F
    }

    protected fun List<*>.names() = map { (it as ContactItem).nameText.get() }

    protected fun stored(name1: String) = server.store.contacts.values.single { it.name1 == name1 }
}
