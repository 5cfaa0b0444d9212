package app.decoration

/**
 * A list element that may be dragged to another position.
 */
interface Dismissible {
    fun isDraggable(): Boolean
}
