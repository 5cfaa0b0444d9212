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
}
