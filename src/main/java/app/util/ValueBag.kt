/*
 * Holds the values passed at construction in a private array.
 */
package app.util

class ValueBag(vararg values: Any?) {
    private val values: Array<out Any?> = values
}
