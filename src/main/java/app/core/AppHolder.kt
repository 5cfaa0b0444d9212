package app.core

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds the application context.
 */
@SuppressLint("StaticFieldLeak")
object AppHolder {
    /**
     * The application context.
     */
    lateinit var appContext: Context

    /**
     * Starts false and is a plain mutable flag with no guard on who sets it.
     */
    var debugMode = false

    /**
     * Starts false; reading appContext before it is assigned throws, whatever this flag says.
     */
    var configured = false
}
