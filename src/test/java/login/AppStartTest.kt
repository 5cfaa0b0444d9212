package login

import android.os.Looper
import com.galtezo.troi.TroiApp
import com.galtezo.troi.feature.main.MainActivity
import com.galtezo.troi.feature.main.login.LoginFragment
import com.troi.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start of the app as the manifest names it: TroiApp starts Koin with the app's modules, and
 * MainActivity leads a new user to the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun newUserReachesSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() is TroiApp)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is LoginFragment)
    }
}
