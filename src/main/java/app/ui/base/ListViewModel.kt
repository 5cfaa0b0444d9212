package app.ui.base

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.item.ListItem
import app.viewmodel.ItemListHolder

/**
 * View model of a list screen with a toolbar, a loading indicator and an add button.
 */
abstract class ListViewModel : ItemListHolder() {

    val listItems = ObservableField<ListItem>(ListItem(getItemsLiveData()))
    val loading = ObservableBoolean(false)

    abstract fun onAddClicked()
}
