/*
 * Keeps the observable list of binding items behind a list screen. updateItems either fills the
 * list in place on first load, or swaps it and republishes a copied ListItem so that bindings pick
 * up the new list.
 */
package app.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.item.ListItem

class ItemList {

    private var items = ObservableArrayList<BindingItem<*>>()

    /**
     * Items stay in the list after being released.
     */
    fun releaseItems() {
        for (item in items) {
            item.clearObservers()
            item.deactivate()
        }
    }

    fun updateItems(newItems: List<BindingItem<*>>, listData: ObservableField<ListItem>) {

        if (items.isNullOrEmpty()) {
            items.addAll(newItems)
        } else {
            items = (newItems as? ObservableArrayList<BindingItem<*>>) ?: run {
                val tmpArrayList = ObservableArrayList<BindingItem<*>>()
                tmpArrayList.addAll(newItems)
                tmpArrayList
            }

            // Requires listData to hold a value whenever the list was already populated; a null
            // value throws here.
            val newData = listData.get()!!.copy(items)
            if (newData != null) {
                listData.set(newData)
            }
        }
    }

    fun getItems(): ObservableArrayList<BindingItem<*>> {
        return items
    }

    fun setItems(items: ObservableArrayList<BindingItem<*>>) {
        this.items = items
    }

    fun addItem(item: BindingItem<*>) {
        items.add(item)
    }

}
