/*
 * Gives each test a fresh server, a freshly started app and a signed-in user, torn down again
 * after the test. Rx schedulers are set to trampoline, so the tests' blocking reads and assertions
 * see finished work.
 */
package hours

import android.app.Application
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer
import testing.startTroiApp
import testing.signIn

/**
 * The stand-in server and the app's own Koin modules, signed in as the demo user; Rx runs on the
 * calling thread.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
abstract class HoursTestBase {

    /**
     * A new server is started for every test and closed in `stopApp`.
     */
    lateinit var server: StubServer

    /**
     * The scheduler handlers are set before the app starts, so work subscribed during start-up
     * already runs on the trampoline.
     */
    @Before
    fun startApp() {
        // The IO and main-thread schedulers become the trampoline, so background and main-thread
        // work run on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Main-thread work runs on the trampoline too.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // A fresh server for this test alone.
        server = StubServer.start().trustInThisJvm()
        // Starts the app with this test's application.
        startTroiApp(RuntimeEnvironment.getApplication())
        // Signs in against this test's server.
        signIn(server)
    }

    /**
     * Undoes the setup so the next test can start its own Koin context and server.
     */
    @After
    fun stopApp() {
        // Stops the Koin context started in `startApp`.
        stopKoin()
        // Closes this test's server.
        server.close()
        // Reset so the trampoline handlers do not outlive this class's tests.
        RxJavaPlugins.reset()
        // Clears the main-thread handler as well.
        RxAndroidPlugins.reset()
    }
}
