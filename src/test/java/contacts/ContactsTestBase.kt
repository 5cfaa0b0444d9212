/*
 * Shared setup for the contact tests. Each test starts a StubServer, starts the app's Koin modules
 * on the Robolectric application and signs in against that server; afterwards it stops Koin and
 * closes the server. The helpers open ContactActivity, wait for a fragment type to be on top and
 * read records from the server's store.
 */
package contacts

import android.app.Application
import androidx.fragment.app.Fragment
import app.contacts4.ContactItem
import com.galtezo.troi.feature.contact.ContactActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import stubserver.StubServer
import testing.startTroiApp
import testing.signIn
import testing.waitFor

/**
 * The contact screens against the stand-in server, signed in as the seeded user (contacts right 20,
 * no super user) through the app's own sign-in, with the app's own Koin modules.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class ContactsTestBase : KoinComponent {

    protected lateinit var server: StubServer

    @Before
    fun startApp() {
        // The server is started first because the app start and the sign-in both talk to it.
        server = StubServer.start().trustInThisJvm()
        startTroiApp(RuntimeEnvironment.getApplication())
        signIn(server)
    }

    @After
    fun stopApp() {
        // Koin's global context must be stopped so that the next test's startTroiApp can start it
        // again.
        stopKoin()
        server.close()
    }

    protected fun openContacts(): ContactActivity =
        Robolectric.buildActivity(ContactActivity::class.java).setup().get().also { waitFor("first screen") { it.supportFragmentManager.fragments.isNotEmpty() } }

    protected inline fun <reified F : Fragment> ContactActivity.shown(): F {
        // Only the last fragment counts, so a screen still lying underneath does not satisfy the
        // wait.
        waitFor(F::class.java.simpleName) { supportFragmentManager.fragments.lastOrNull() is F }
        return supportFragmentManager.fragments.last() as F
    }

    protected fun androidx.appcompat.widget.Toolbar.upArrow() =
        (0 until childCount).map(::getChildAt).single { it is android.widget.ImageButton }

    protected fun List<*>.names() = map { (it as ContactItem).nameText.get() }

    /**
     * single also fails when two records share a first name, so callers rely on first names being
     * unique in the store.
     */
    protected fun stored(name1: String) = server.store.contacts.values.single { it.name1 == name1 }
}
