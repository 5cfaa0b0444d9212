/*
 * Gives a view model an ItemList of binding items, passing the add, update and read calls straight
 * through to it. On release, the base release step runs first, then the held items are released.
 */
package app.viewmodel

import androidx.databinding.ObservableField
import app.item.ListItem

open class ItemListHolder : BaseViewModel() {
    private val registry = ItemList()

    override fun onRelease() {
        super.onRelease()
        refreshItems()
    }

    open fun addItem(item: BindingItem<*>) = registry.addItem(item)
    open fun updateItems(newItems: List<BindingItem<*>>, listData: ObservableField<ListItem>) = registry.updateItems(newItems, listData)
    open fun getItemsLiveData() = registry.getItems()

    open fun refreshItems() = registry.releaseItems()
}
