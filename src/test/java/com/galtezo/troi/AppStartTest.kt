/*
 * Starts the real application class under Robolectric and checks which screen MainActivity shows:
 * sign-in on a fresh install, the dashboard when a login is stored. Graphics run natively, so
 * views can be drawn to bitmaps. That lets the test compare the fragment container with the
 * sign-in view alone and write a screenshot file. Koin is started by the application itself, so
 * after each test it is stopped and KoinStarter's private started flag is set back to false by
 * reflection.
 */
package com.galtezo.troi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di3.KoinStarter
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.main.MainActivity
import com.galtezo.troi.feature.main.login.LoginFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.troi.app.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import testing.storeLogin

/**
 * The app starts as the manifest names it (TroiApp starts Koin with the app's modules) and
 * MainActivity opens the first screen its own code picks.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun tearDown() {
        stopKoin()
        KoinStarter::class.java.getDeclaredField("started").apply { isAccessible = true }.setBoolean(KoinStarter, false)
    }

    @Test
    fun freshInstallOpensTheHoursScreenThenSignInOnce() {
        assertTrue(RuntimeEnvironment.getApplication() is TroiApp)
        // The controller is built but not yet set up, so the lifecycle listener is registered
        // before any fragment resumes.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.get()
        val opened = mutableListOf<Class<*>>()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Records each resumed fragment's class in order, which gives the sequence of screens
            // that came to the front.
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { opened += f.javaClass }
        }, false)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        // the hours need a signed-in user: the sign-in screen replaces them, once
        assertEquals(listOf(TrackHoursFragment::class.java, LoginFragment::class.java), opened)
        // The fragment now in the container must be the sign-in screen.
        val login = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(login is LoginFragment)
        // Prints the visible texts, so a run's log shows what the screen displayed.
        println("Screen texts: ${texts(activity.window.decorView)}")
        // the screen's place shows the sign-in alone, nothing of the screens it replaced
        assertTrue(picture(activity.findViewById(R.id.fragment_container)!!).sameAs(picture(login!!.requireView())))
        // The screenshot is only written to a file; nothing is asserted on it.
        screenshot(activity.window.decorView)

        // Recreating the activity, as a configuration change does, must leave exactly one sign-in
        // screen.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it is LoginFragment })
    }

    @Test
    fun storedLoginOpensTheDashboard() {
        // use closes the server when the block ends; storeLogin saves a login for this server
        // before the activity starts.
        StubServer.start().trustInThisJvm().use { server ->
            storeLogin(RuntimeEnvironment.getApplication(), server)
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MainDashboardFragment)
            println("Screen texts: ${texts(activity.window.decorView)}")
        }
    }

    /**
     * Collects the non-blank texts of the view tree, depth first, children in order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A view with zero width or height still gets a one-pixel bitmap, since createBitmap rejects
     * sizes of zero.
     */
    private fun picture(view: View): Bitmap =
        Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** the whole window, as the user sees it */
    private fun screenshot(view: View) {
        val bitmap = picture(view)
        val file = File("target/screenshots/start.png").apply { parentFile?.mkdirs() }
        // PNG is lossless and ignores the quality value, so the 100 passed here has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
