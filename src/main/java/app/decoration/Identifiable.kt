/*
 * Contract for objects that expose an integer id.
 */
package app.decoration

interface Identifiable {
    val id: Int
}
