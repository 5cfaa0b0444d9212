/*
 * Coroutine dispatcher that runs blocks by posting them to an Android Handler. Each instance pairs
 * with an immediate twin on the same handler, which skips the post when the caller is already on
 * that handler's looper. Equality and hash use only the handler's identity, so the two twins
 * compare equal.
 */
package app.handler

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

internal class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val immediate: Boolean
) : DispatcherBase() {

    @Volatile
    private var _immediate: HandlerContext? = if (immediate) this else null
    /**
     * A non-immediate context builds its twin here. The twin's own field already holds itself, so
     * construction stops after one level.
     */
    private val immediateContext = _immediate ?: HandlerContext(handler, name, true)
        .also { _immediate = it }

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    override fun toString(): String = mainDispatcherName ?: run {
        val str = name ?: handler.toString()
        if (immediate) "$str.immediate" else str
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !immediate || Looper.myLooper() != handler.looper
    }

    override fun getImmediate(): HandlerContext = immediateContext

    override fun equals(other: Any?): Boolean = other is HandlerContext && other.handler === handler
    override fun hashCode(): Int = System.identityHashCode(handler)
}
