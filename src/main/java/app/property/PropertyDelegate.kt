/*
 * Read and write contract for delegated properties, keyed by owner and property.
 */
package app.property

import app.shared.types.Provider

interface PropertyDelegate<T, V> {
    fun getValue(
        thisRef: T,
        property: Provider<*>
    ): V
    fun setValue(
        thisRef: T,
        property: Provider<*>,
        value: V
    )
}
