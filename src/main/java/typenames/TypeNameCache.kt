package typenames

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

// Caches the JVM class name of each KClass.
private val cache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

private fun KClass<*>.resolveFullName(): String {
    val fullName = java.name
    cache[this] = fullName
    return fullName
}

/**
 * On a miss, concurrent callers may each resolve and store the same name.
 */
fun KClass<*>.getFullName(): String =
    cache[this] ?: resolveFullName()
