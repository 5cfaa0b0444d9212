/*
 * Starts Koin at most once, with a logger that forwards only ERROR messages to Timber, and
 * registers the DI, network and repository modules.
 */
package app.di3

import app.core.DiModule
import app.network.NetworkModule
import app.network.RepositoryModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

object KoinStarter {

    private var started = false

    fun start(
        debugNetwork: Boolean = false,
        withAndroidContext: Boolean = true
    ) {
        // Later calls do nothing, even with different arguments.
        if (started) return

        val koinLogger = object : org.koin.core.logger.Logger() {
            override fun log(level: Level, msg: String) {
                if (level == Level.ERROR) {
                    Timber.e(msg)
                }
            }
        }

        startKoin {
            logger(koinLogger)
            // Without this, definitions that use androidContext() cannot be resolved.
            if (withAndroidContext) {
                androidContext(ApplicationProvider.application)
            }

            modules(listOf(
                DiModule.provideModule(),
                NetworkModule.createModule(),
                RepositoryModule.NetworkModule(debugNetwork)
            ))
        }

        // Set only after startKoin returns, so a failed start can be retried.
        started = true
    }
}
