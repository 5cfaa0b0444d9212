/*
 * Keeps a private thread-safe map from string keys to arbitrary values.
 */
package app.di2

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentRegistry {

    private val registry: MutableMap<String, Any> = ConcurrentHashMap()
}
