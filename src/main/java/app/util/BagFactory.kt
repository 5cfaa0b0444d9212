/*
 * Top-level factory that returns a new, empty ValueBag.
 */
package app.util

fun create(): ValueBag {
    return ValueBag()
}
