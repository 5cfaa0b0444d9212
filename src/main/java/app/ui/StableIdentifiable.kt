/*
 * Requires implementers to expose a read-only stableId of type Long.
 */
package app.ui

interface StableIdentifiable {
    val stableId: Long
}
