package app.data.observable

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import logging.Logger

/**
 * Small helpers for screens: the main thread, the application context and the soft keyboard.
 */
object FragmentUtils {

    private val mainHandler by lazyOperation { Handler(Looper.getMainLooper()) }

    /**
     * Runs action on the main thread after the work already queued there.
     */
    fun post(action: () -> Unit) {
        mainHandler.post { action() }
    }

    fun applicationContext(context: Context): Context = context.applicationContext ?: context

    /**
     * Runs action and logs what it throws instead of passing it on.
     */
    fun runSafely(action: () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun showKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
