/*
 * Sets up process-wide state at launch: stores the application as AppHolder's context, enables
 * vector drawables from resources and installs a logging tree that drops every message. It then
 * calls KoinStarter.start and AppInitializer.initialize, in that order.
 */
package com.galtezo.troi

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import app.core.AppHolder
import app.di3.KoinStarter
import app.startup.AppInitializer
import timber.log.Timber

class TroiApp : Application() {
    override fun onCreate() {
        super.onCreate()

        // Assigned before the starter calls below, so it is already set while they run.
        AppHolder.appContext = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        plantLoggingTree()

        KoinStarter.start()
        AppInitializer.initialize(this)
    }

    private fun plantLoggingTree() {
        Timber.plant(QuietLogTree())
    }

    // Discards all log output
    private class QuietLogTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {}
    }
}
