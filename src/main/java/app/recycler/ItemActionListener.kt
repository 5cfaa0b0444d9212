/*
 * Receives dismiss and move events by adapter position from the swipe and drag callback.
 */
package app.recycler

interface ItemActionListener {
    fun onItemDismiss(position: Int)

    fun onItemMove(
        fromPosition: Int,
        toPosition: Int,
    ): Boolean
}
