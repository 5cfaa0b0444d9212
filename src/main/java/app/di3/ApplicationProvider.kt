package app.di3

import android.app.Application
import app.core.AppHolder

object ApplicationProvider {

    /**
     * Throws ClassCastException when the held context is not an Application.
     */
    val application: Application
        get() = AppHolder.instance.appContext as Application
}
