package app.startup

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * Sets up the libraries that need the application before the first screen: ThreeTen's time zones.
 */
object AppInitializer {
    fun initialize(application: Application) {
        AndroidThreeTen.init(application)
    }
}
