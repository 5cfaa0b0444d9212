/*
 * Compares two lists for DiffUtil by Identifiable id.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import app.decoration.Identifiable

internal class ListDiffCallback(
    oldList: List<Any>,
    newList: List<Any>,
) : DiffUtil.Callback() {
    private val oldItems: List<Any?> = oldList
    private val newItems: List<Any?> = newList

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int,
    ): Boolean {
        val oldEntity = oldItems[oldItemPosition]
        val newEntity = newItems[newItemPosition]

        val oldId = (oldEntity as? Identifiable)?.id
        val newId = (newEntity as? Identifiable)?.id

        // Items that are not Identifiable have a null id, so any two of them match each other.
        return oldId == newId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Matched items are always reported as unchanged, so DiffUtil emits no change events for
        // them.
        return true
    }
}
