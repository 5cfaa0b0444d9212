/*
 * Contract that exposes selected and enabled flags for an item.
 */
package app.decoration

interface StateProvider {
    
    val isSelected: Boolean

    val isEnabled: Boolean
}
