/*
 * Backs a searchable single-choice list screen. onViewModelReady reads SingleOptionSelectionData,
 * builds one option item per labelled id with the preselected one marked, and sets the title and
 * toolbar flag. It then filters the items by the search text once and again on every change. A
 * click passes on the chosen item's value and ends the screen through the base class.
 */
package dashboard.optionselection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.item.ListItem
import app.option.OptionItem
import app.ui.ServiceLocator
import app.viewmodel.ItemListHolder
import com.troi.app.R
import java.util.Locale

class OptionSelectionViewModel : ItemListHolder() {
    private lateinit var data: SingleOptionSelectionData
    private val listConfig = ObservableField<ListItem>(
        ListItem(getItemsLiveData(), onItemClick = this::onItemClick)
    )

    private val searchText = ObservableField<String>()
    private val searchHint = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_option_selection_search_hint)
    private var items: List<OptionItem<*>>? = null
    private var title: String = ""
    private val additionalToolbarVisible: ObservableBoolean = ObservableBoolean(false)

    override fun onViewModelReady(data: Any?) {
        super.onViewModelReady(data)
        // Any other kind of data ends the screen at once through postDefaultData.
        val data = data as? SingleOptionSelectionData ?: return this.postDefaultData()
        this.data = data
        // The selected item is found by equality with selectedValue; a null list leaves items
        // null, so filtering shows nothing new.
        items = data.labelledUUIDs?.map { OptionItem(it.label, it, it == data.selectedValue) }
        // A null title falls back to the default configuration toolbar title.
        title = data.toolbarTitle ?: ServiceLocator.textFormatter.resolveString(R.string.dashboard_configuration_default_toolbar_title)
        this.additionalToolbarVisible.set(data.additionalToolbarVisible)
        // Filtering once before observing shows the list at once, even when the search text is
        // still null.
        filterItems(searchText.get().orEmpty())
        observeValue(searchText) { filterItems(it ?: "") }
    }

    private fun filterItems(text: String) {
        val items = items ?: return
        // The match is a case-insensitive substring in the default locale, so an empty query keeps
        // every item.
        val query = text.lowercase(Locale.getDefault())
        updateItems(items.filter {
            it.text.lowercase(Locale.getDefault()).contains(query)
        }, listConfig)
    }

    private fun onItemClick(index: Int) {
        // The index refers to the currently shown, filtered list, not the full item list.
        val item = getItemsLiveData()[index] as OptionItem<*>
        setClearResult(item.value)
        postDefaultData()
    }

    fun getListConfig(): ObservableField<ListItem> {
        return listConfig
    }

    fun getSearchText(): ObservableField<String> {
        return searchText
    }

    fun getSearchHint(): String {
        return searchHint
    }

    fun getAdditionalToolbarVisible(): ObservableBoolean {
        return additionalToolbarVisible
    }

    fun getTitle(): String {
        return title
    }

    fun clearSearch() {
        // An empty query matches every item in filterItems.
        searchText.set("")
    }
}
