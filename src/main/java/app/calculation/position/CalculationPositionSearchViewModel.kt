/*
 * Lets the user search one level of a drill-down and returns the picked LabelledId as the screen
 * result. SearchArguments decide the level. With no primary, all entries load; with a primary
 * alone, entries load by its numeric id; with a secondary too, the list narrows further by the
 * secondary id. The toolbar title and search hint follow the same rule. The full sorted list is
 * kept in items, and every change of searchText re-filters it into the adapter.
 */
package app.calculation.position

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common.addDisposableTo
import app.content.TextItem
import app.data.observable.subscribeSingle
import app.dashboard.chart.TroiApi
import app.item.ListItem
import app.ui.ServiceLocator
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.LabelledId
import com.troi.app.R
import org.koin.core.inject
import java.util.Locale

class CalculationPositionSearchViewModel : ItemListHolder() {

    val adapterConfig = ObservableField(ListItem(getItemsLiveData(), onItemClick = ::onItemClick))
    val searchText = ObservableField<String>()
    val searchHint = ObservableField<String>()
    val progress = ObservableInt()
    val showFavorites = ObservableBoolean(false)

    private lateinit var data: SearchArguments
    private var items: List<TextItem<LabelledId>>? = null
    private val repository by inject<TroiApi>()

    /**
     * Case-insensitive substring match in the default locale, so "ber" keeps "Berlin Office". It
     * does nothing until items has been loaded, and an empty search keeps every entry.
     */
    private fun filterItems(search: String) {
        val items = items ?: return
        val filter = search.lowercase(Locale.getDefault())
        val filtered = ArrayList<TextItem<LabelledId>>()
        items.forEach { if (it.text.lowercase(Locale.getDefault()).contains(filter)) { filtered.add(it) } }
        updateItems(filtered, adapterConfig)
    }

    private fun loadItems() {
        // The level to load depends on how much of the selection is already known.
        val single = if (data.primary == null) {
            repository.loadAllLabelledIds()
        } else if (data.secondary == null) {
            repository.loadLabelledIds(data.primary!!.numericId)
        } else {
            repository.loadLabelledIdsByName(data.primary!!.numericId, data.secondary!!.id)
        }
        // On success the list is sorted by label, stored and filtered against whatever has been
        // typed meanwhile; errors go to handleError.
        getScope().addDisposableTo(single.subscribeSingle(::handleError, onSuccess = { list ->
            setItems(list.sortedBy { it.label }.map { TextItem(it.label, it) })
            filterItems(searchText.get() ?: "")
        }, loadingCounter = progress))
    }

    fun setItems(list: List<TextItem<LabelledId>>) {
        items = list
    }

    private fun onItemClick(position: Int) {
        // position indexes the currently filtered list shown in the adapter, not the full items
        // list.
        val item = getItemsLiveData()[position] as TextItem<LabelledId>
        setClearResult(item.value)
        postDefaultData()
    }

    val toolbarTitle: String get() = if (data.primary == null) {
        ServiceLocator.textFormatter.getString(R.string.calculation_position_toolbar_title_tenant)
    } else if (data.secondary == null) {
        ServiceLocator.textFormatter.getStringOrEmpty(R.string.calculation_position_toolbar_title_customer)
    } else {
        ServiceLocator.textFormatter.getStringOrEmpty(R.string.calculation_position_toolbar_title_project)
    }

    override fun onViewModelReady(args: Any?) {
        // Without SearchArguments the screen is closed right away and nothing is loaded.
        data = args as? SearchArguments ?: run {
            postDefaultData()
            return
        }
        showFavorites.set(data.enableFavoriteFilter)
        searchHint.set(
            if (data.primary == null) {
                ServiceLocator.textFormatter.getString(R.string.calculation_position_search_hint_tenant)
            } else if (data.secondary == null) {
                ServiceLocator.textFormatter.getStringOrEmpty(R.string.calculation_position_search_hint_customer)
            } else {
                ServiceLocator.textFormatter.getStringOrEmpty(R.string.calculation_position_search_hint_project)
            })
        // The label is put into the search field before the observer is registered, and loadItems
        // then applies it as the first filter once data arrives.
        searchText.set(data.label)
        observeValue(searchText) { filterItems(it ?: "") }
        loadItems()
    }

    fun goBack() = postDefaultData()

    fun clearSearch() {
        // The searchText observer re-filters on this change, so the full list comes back.
        searchText.set("")
    }

}
