package app.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.d_2

// Debug text of a continuation; falls back to the class name when its toString fails.
fun describe(continuation: Continuation<*>): String =
    if (continuation is d_2<*>) continuation.toString()
    else runCatching {
        "$continuation@${continuation.identityHashHex()}"
    }.getOrElse {
        "${continuation.javaClass.name}@${continuation.identityHashHex()}"
    }

/**
 * Simple class name, empty for anonymous classes; used where a short label is enough.
 */
fun Any.simpleClassName() = javaClass.simpleName

/**
 * Uses the identity hash, so an overridden hashCode never changes the text; a hash of 255 gives
 * "ff".
 */
fun Any.identityHashHex() = Integer.toHexString(System.identityHashCode(this))
