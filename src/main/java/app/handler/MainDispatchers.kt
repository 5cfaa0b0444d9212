/*
 * Creates the Main dispatcher on an async Handler for the main looper, leaving it null if creating
 * it throws anything.
 */
package app.handler

import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper

@JvmField
internal val Main: DispatcherBase? = try {
    HandlerContext(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
    null
}

internal fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async) {
        return Handler(looper)
    }

    // API 28 and later call the static createAsync factory by reflection.
    if (SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, looper) as Handler
    }

    // Earlier versions try the (Looper, Callback, Boolean) constructor with async set to true; if
    // that constructor is missing, a plain synchronous Handler is returned.
    try {
        return Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
        // Async callback constructor not available. Fall back to sync.
    }

    return Handler(looper)
}
