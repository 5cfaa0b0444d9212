package app.viewmodel

import androidx.databinding.ObservableField
import app.item.ListItem

open class ItemListHolder : BaseViewModel() {
    private val registry = ItemList()

    /**
     * Releasing the view model also releases every registered child item.
     */
    override fun onRelease() {
        super.onRelease()
        refreshItems()
    }

    open fun BindingItem<*>.addItem() = registry.addItem(this)
    open fun updateItems(newItems: List<BindingItem<*>>, listData: ObservableField<ListItem>) = registry.updateItems(newItems, listData)
    open fun getItemsLiveData() = registry.items

    open fun refreshItems() = registry.releaseItems()
}
