/*
 * Contract that exposes integer start and end offsets.
 */
package app.decoration

interface OffsetProvider {
    val start: Int
    val end: Int
}
