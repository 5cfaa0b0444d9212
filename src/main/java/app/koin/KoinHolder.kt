/*
 * Holds one started application object for the whole process; start must run before any
 * getKoinApplication call, or that call throws.
 */
package app.koin

import app.di.b_2
import app.error.d_2

object KoinHolder {
    private var koinApplication: b_2? = null

    @JvmStatic
    fun start(koinApplication: b_2) {
        // A second start throws d_2 and keeps the first object.
        if (KoinHolder.koinApplication != null) {
            throw d_2("A Koin Application has already been started")
        } else {
            KoinHolder.koinApplication = koinApplication
        }
    }

    @JvmStatic
    fun getKoinApplication(): b_2 {
        return koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
    }
}
