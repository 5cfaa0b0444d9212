/*
 * Backs a searchable option picker list. onViewModelReady turns MultipleOptionSelectionData into
 * OptionItems, marks those whose id is among selectedValues, and reports the starting selection
 * through setClearResult. Changes to searchText refilter allItems into the list that itemBinding
 * shows. A click either toggles entries in selectedItems, keeping the "All" entry selected exactly
 * while nothing else is, or reports the single clicked value and calls postDefaultData. Click
 * positions index the filtered list, not allItems.
 */
package app.search

import androidx.databinding.ObservableField
import app.item.ListItem
import app.option.OptionItem
import app.ui.ServiceLocator
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.LabelledUUID
import com.troi.app.R

class OptionSelectionViewModel : ItemListHolder() {
    val itemBinding = ObservableField<ListItem>(ListItem(getItemsLiveData(), onItemClick = ::onItemClick))
    val searchText = ObservableField<String>()
    val searchHint = ServiceLocator.textFormatter().getString(R.string.dashboard_configuration_option_selection_search_hint)
    var toolbarTitle: String = ""
        private set
    var selectedItems = mutableListOf<OptionItem<*>>()
        private set

    private var allItems: List<OptionItem<*>>? = null
    private lateinit var data: MultipleOptionSelectionData
    private var multiSelectEnabled = false

    private fun isAllOption(item: Any?): Boolean =
        (item as? OptionItem<*>)?.text == ServiceLocator.textFormatter().resolveString(R.string.dashboard_configuration_option_selection_all_title)

    private fun onItemClick(position: Int) {
        if( multiSelectEnabled ){
            if( isAllOption(getItemsLiveData()[position]) ){ // Since multiselection is enabled, we have to select the "All" option. It is recognised by its title, not its position
                // Choosing "All" deselects every picked item, so the reported result becomes an
                // empty list.
                for( item in selectedItems){
                    item.selected.set(false)
                }
                selectedItems.clear()
                
            } else{
                val option = getItemsLiveData()[position] as OptionItem<*>
                if( option.selected.get() ){
                    option.selected.set(false)
                    selectedItems.remove(option)
                } else {
                    selectedItems.add(option)
                    option.selected.set(true)
                }
            }


            // The "All" option is selected exactly when nothing else is
            allItems?.firstOrNull { isAllOption(it) }?.selected?.set(selectedItems.isEmpty())

            // Values follow click order, and an empty list goes with "All" being selected.
            setClearResult(selectedItems.map { it.value })

        } else {
            val option = getItemsLiveData()[position] as OptionItem<*>
            setClearResult(listOf(option.value))
            postDefaultData()
        }
    }

    private fun filterItems(query: String) {
        if (allItems != null) {
            val searchInput = query.lowercase()
            val filteredResults = mutableListOf<OptionItem<*>>()
            for (item in allItems as List<OptionItem<*>>) {
                // Case-insensitive substring match: query "ber" keeps an item titled "Berlin", and
                // an empty query keeps every item.
                if (item.text.lowercase().contains(searchInput)) {
                    filteredResults.add(item)
                }
            }
            updateItems(filteredResults, itemBinding)
        }
    }



    override fun onViewModelReady(data: Any?) {
        super.onViewModelReady(data)

        // Any other input ends here after postDefaultData, so allItems stays null and filterItems
        // does nothing.
        this.data = data as? MultipleOptionSelectionData ?: return postDefaultData()

        allItems = this.data.labelledUUIDs?.map { labelledUUID ->
            val label = labelledUUID.label
            // Preselection matches options to selected values by id, and a null selectedValues
            // preselects nothing.
            val selectedValue = (this.data.selectedValues as? List<LabelledUUID>)?.find { it.id == labelledUUID.id }
            OptionItem(label, labelledUUID, selectedValue != null)
        }

        // The "All" entry stays out of selectedItems even when preselected, so the first result
        // holds only real option values.
        selectedItems = allItems?.filter { it.selected.get() && !isAllOption(it) }?.toMutableList() ?: mutableListOf()
        setClearResult(selectedItems.map { it.value })

        toolbarTitle = this.data.toolbarTitle ?: ServiceLocator.textFormatter().resolveString(R.string.dashboard_configuration_default_toolbar_title)

        multiSelectEnabled = this.data.multiSelectEnabled

        // Filtering once with the current text fills the list before the observer reacts to later
        // edits.
        filterItems(searchText.get() ?: "")
        observeValue(searchText){
            filterItems(it ?: "")
        }

    }

    fun clearSearch() {
        searchText.set("")
    }
}
