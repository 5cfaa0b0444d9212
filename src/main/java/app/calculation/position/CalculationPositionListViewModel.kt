/*
 * Drives the calculation position picker. It fetches positions for the current booking mode and
 * turns them into row view models under a shared header view model. When a row is chosen, that
 * position becomes the screen result. onViewModelReady must run first, since it applies the mode
 * from CalculationPositionArgs before the first load. Fetched positions are cached in positions,
 * so filter changes can rebuild the list without another request.
 */
package app.calculation.position

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common.addDisposableTo
import app.content.SmallListHeaderItem
import app.core.DefaultEvent
import app.dashboard.chart.TroiApi
import app.data.observable.lazyOperation
import app.data.observable.subscribeSingle
import app.item.ListItem
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.CalculationPosition
import com.troi.app.R
import org.koin.core.inject

class CalculationPositionListViewModel : ItemListHolder() {

    private val repository by inject<TroiApi>()
    val adapterConfig = ObservableField(ListItem(getItemsLiveData()))
    val progress = ObservableInt()
    private var positions: List<CalculationPosition>? = null
    /**
     * Stays time tracking until onViewModelReady receives arguments; each load uses the value
     * current at call time.
     */
    var mode = BookingMode.TIME_TRACKING
    val bookKeepingFlag = ObservableBoolean(false)

    /**
     * Built with the default mode at construction; onViewModelReady later copies the real mode
     * into its module property.
     */
    private val headerViewModel = CalculationPositionViewModel(this, mode)
    /**
     * Created once on first use and reused by every rebuild in showPositions.
     */
    private val recentsHeader by lazyOperation { SmallListHeaderItem(ServiceLocator.textFormatter.getString(R.string.calculation_position_recents)) }


    fun loadPositions(showFavoritesOnly: Boolean) {
        getScope().addDisposableTo(repository.loadCalculationPositions(mode)
            .subscribeSingle(onSuccess = {
                positions = it
                showPositions(showFavoritesOnly)
            }, loadingCounter = progress))
    }

    fun goBack() = postDefaultData()

    /**
     * Publishes DefaultEvent, stores the chosen position as the result and then posts default
     * data, the same call goBack makes without a result.
     */
    fun selectSuggestion(suggestion: CalculationPosition) {
        postEvent(DefaultEvent)
        setClearResult(suggestion)
        postDefaultData()
    }

    /**
     * Positions with hourClosed set are dropped and the rest grouped by project id in first-seen
     * order. Each group gets a header built from the tenant selection label and the first and
     * third path segments of its first position, so "A / B / C" under tenant T reads "T > A > C".
     * The !! requires a tenant to be selected in the header.
     */
    fun buildItems(calculationPositions: List<CalculationPosition>) {
        val items = ObservableArrayList<BindingItem<*>>()
        items.add(headerViewModel)
        // One header per project, followed by its open positions.
        calculationPositions.asSequence()
            .filter { !it.hourClosed }
            .groupBy { it.project.id }
            .forEach { projectGroup ->
                val path = projectGroup.value.firstOrNull()?.displayPath?.split(" / ") ?: listOf()
                val label =
                    "${headerViewModel.tenantSelection.get()!!.label} > ${path.getOrNull(0)} > ${
                        path.getOrNull(2)
                    }"
                items.add(SmallListHeaderItem(label))
                projectGroup.value.forEach { status -> items.add(CalculationPositionItemViewModel(this, status)) }
            }
        updateItems(items, adapterConfig)
    }

    /**
     * Rebuilds from the cached positions using the header's favorite filter, then resets the
     * header.
     */
    fun refresh() {
        showPositions(headerViewModel.favoriteFilter.get())
        headerViewModel.reset()
    }

    /**
     * The header row is always kept. The recents header and rows are added only once positions has
     * been loaded, showing either every cached position or just the favorites.
     */
    fun showPositions(showFavoritesOnly: Boolean) {
        val items = ObservableArrayList<BindingItem<*>>()
        items.add(headerViewModel)
        positions?.let {
            val filtered = it.filter { position ->
                if (showFavoritesOnly) {
                    position.isFavorite
                } else {
                    true
                }
            }
            items.add(recentsHeader)
            filtered.forEach { status -> items.add(CalculationPositionItemViewModel(this, status)) }
        }
        updateItems(items, adapterConfig)
    }

    override fun onViewModelReady(args: Any?) {
        val info = args as? CalculationPositionArgs
        if (info != null) {
            mode = info.module
            headerViewModel.module = mode
            bookKeepingFlag.set(mode == BookingMode.BOOK_KEEPING)
        }
        addItem(headerViewModel)

        loadPositions(headerViewModel.favoriteFilter.get())

        // With a preselected position, the header selection is restored from its loaded details
        // (tenant, customer, project); otherwise the header fetches the client tenant itself.
        if (info != null && info.position != null) {
            getScope().addDisposableTo(repository.loadCalculationPositionDetails(info.position).subscribeSingle(::handleError, onSuccess = {
                headerViewModel.setSelection(it.tenant, it.customer, it.project)
            }, loadingCounter = progress))
        } else {
            headerViewModel.loadClientTenant()
        }
    }
}
