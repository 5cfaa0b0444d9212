/*
 * Gives a binding item its own ItemList of child items, passing the add, update and read calls
 * straight through to it. On deactivate, the item first detaches and disposes itself, and then
 * releases the child items.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import app.item.ListItem

abstract class ItemListBindingItem<T> : BindingItem<T>() {
    private val itemRegistry = ItemList()

    /**
     * The parent detaches and disposes first, then the child list is released.
     */
    override fun deactivate() {
        super.deactivate()
        refreshItems()
    }


    open fun addItem(item: BindingItem<*>) = itemRegistry.addItem(item)
    open fun updateItems(newItems: List<BindingItem<*>>, listData: ObservableField<ListItem>) = itemRegistry.updateItems(newItems, listData)
    open fun getItemsLiveData() = itemRegistry.getItems()

    open fun refreshItems() = itemRegistry.releaseItems()
}
