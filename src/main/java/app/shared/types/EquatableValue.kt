/*
 * Adds a hashCode declaration to the Equatable contract it extends.
 */
package app.shared.types

interface EquatableValue<T> : Equatable {

    override fun hashCode(): Int
}
