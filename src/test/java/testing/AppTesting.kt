package testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.core.AppHolder
import app.core.DiModule
import app.dashboard.chart.CheckInService
import app.data.observable.base64Encode
import app.data.observable.defaultPreferences
import app.data.observable.md5Hex
import app.network.NetworkModule
import app.network.RepositoryModule
import app.startup.AppInitializer
import app.viewmodel.BaseViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import ui.livedata.Event

/** The app's Koin modules, as KoinStarter registers them. */
fun appModules() = listOf(DiModule.provideModule(), NetworkModule.createModule(), RepositoryModule.NetworkModule(false))

/** What TroiApp does at start: the application held, its libraries set up, Koin with the app's modules (then a test's overrides). */
fun startTroiApp(app: Application, vararg overrides: Module): Koin {
    AppHolder.appContext = app
    AppInitializer.initialize(app)
    return startKoin {
        androidContext(app)
        modules(appModules() + overrides)
    }.koin
}

/** Runs the main looper until the condition holds (requests answer on other threads). */
fun waitFor(what: String, seconds: Long = 15, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what")
}

/** Signs the seeded user in through the app's own sign-in; its token request answers on the main looper. */
fun signIn(server: StubServer, staySignedIn: Boolean = false) {
    val signIn = GlobalContext.get().koin.get<CheckInService>()
        .updateCheckIn(server.url, "demo", "demo-password", "", staySignedIn).test()
    waitFor("sign-in", 20) { signIn.completions() + signIn.errorCount() > 0 }
    signIn.assertComplete()
}

/** The server address and Basic header that "stay signed in" stores for the seeded user. */
fun storeLogin(app: Application, server: StubServer) {
    app.defaultPreferences.edit()
        .putString("domain", server.url)
        .putString("authHeader", "Basic " + "demo:${"demo-password".md5Hex()}".base64Encode())
        .commit()
}

/** The events a view model posts from now on. */
fun BaseViewModel.recordEvents(): List<Event> {
    val events = ArrayList<Event>()
    getEvents().observeForever { events.add(it) }
    return events
}

/** The text of the snackbar the activity shows last, or null. */
fun Activity.snackbarText(): String? =
    window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

/** The first text view under this view that shows the text, or null. */
fun View.withText(text: String): TextView? = when {
    this is TextView && this.text.toString() == text -> this
    this is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).withText(text) }.firstOrNull()
    else -> null
}

/** A touch at the centre of the view as shown: down and up dispatched to the activity at that point of its window. */
fun Activity.touchCentreOf(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }
    shadowOf(Looper.getMainLooper()).idle()
}
