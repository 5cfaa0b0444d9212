package app.di3

import android.app.Application
import app.core.AppHolder

/**
 * The application, for code that has no context of its own.
 */
fun app(): Application = ApplicationProvider.application

object ApplicationProvider {

    /**
     * Throws ClassCastException when the held context is not an Application.
     */
    val application: Application
        get() = AppHolder.appContext as Application

    // The same application under the names other callers use. The JVM name keeps getApplication()
    // apart from the getter of application.
    fun get(): Application = application

    @JvmName("application")
    fun getApplication(): Application = application

    /**
     * The context whose default shared preferences hold the app's settings.
     */
    fun preferences(): Application = application
}
