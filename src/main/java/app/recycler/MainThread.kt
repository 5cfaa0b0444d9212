/*
 * Holds the main looper's Handler and Thread, used to post work to the UI thread and to detect it.
 */
package app.recycler

import android.os.Handler
import android.os.Looper

object MainThread {
    val handler: Handler = Handler(Looper.getMainLooper())
    val thread: Thread = Looper.getMainLooper().thread
}
