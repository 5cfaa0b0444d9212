package network

import android.content.Context
import android.net.ConnectivityManager
import app.di3.app

/**
 * Whether the device has a network connection right now.
 */
object ConnectionState {

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val connectivityManager = app().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
