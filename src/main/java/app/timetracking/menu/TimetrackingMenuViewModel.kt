/*
 * Builds the timetracking drawer menu in order: a features header, feature entries for track
 * hours, check-in and stopwatch, a favourites header, then one favourite row for each loaded
 * calculation position. Only one row is selected at a time: refresh clears every selectable row,
 * and selectItem highlights one row after clearing the rest.
 */
package app.timetracking.menu

import androidx.databinding.ObservableField
import app.content.MenuHeaderItem
import app.dashboard.chart.TroiApi
import app.data.observable.subscribeSingle
import org.koin.core.inject
import app.item.ListItem
import app.ui.ServiceLocator
import app.ui.base.DashboardViewModel
import com.galtezo.troi.feature.timetracking.checkin.CheckInFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.galtezo.troi.feature.timetracking.stopwatch.StopwatchFragment
import com.troi.app.R

class TimetrackingMenuViewModel : DashboardViewModel() {

    override val screenTitle = ServiceLocator.textFormatter().format(R.string.timetracking)
    private val dravoFenService: Lazy<TroiApi> = inject()
    val repository get() = dravoFenService.value
    val favourites = ObservableField(ListItem(getItemsLiveData()))


    init {
        addItem(MenuHeaderItem(ServiceLocator.textFormatter().format(R.string.features)))
        addItem(FeatureItem(this, TrackHoursFragment::class.java, ServiceLocator.textFormatter().format(R.string.timetracking_menu_track_hours), icon = "\ue077"))
        addItem(FeatureItem(this, CheckInFragment::class.java, ServiceLocator.textFormatter().format(R.string.timetracking_menu_check_in), icon = "\ue167"))
        addItem(FeatureItem(this, StopwatchFragment::class.java, ServiceLocator.textFormatter().format(R.string.timetracking_menu_stopwatch), icon = "\ue223"))
        addItem(MenuHeaderItem(ServiceLocator.textFormatter().format(R.string.favourites)))

        // Favourite rows are appended from the success callback of loadFavorites, so they come
        // after the favourites header. Failures go to handleError.
        repository.loadFavorites().subscribeSingle(::handleError, {
            for (favourite in it) {
                addItem(FavouriteItem(this, favourite))
            }
        })

        // The menu starts with the first feature entry, Track Hours, highlighted.
        getItemsLiveData().filterIsInstance<FeatureItem>().firstOrNull()?.selected?.set(true)
    }

    override fun refresh() {
        getItemsLiveData().filterIsInstance<SelectableItem>().forEach {
            it.selected.set(false)
        }
    }

    fun selectItem(index: Int) {
        // An index past the end of the list is ignored.
        if (index < getItemsLiveData().size ) {
            // Rows that are not selectable, such as headers, and rows that are already selected
            // are left as they are. For example, selectItem(1) on a fresh menu does nothing,
            // because Track Hours is already selected.
            val elementHas = getItemsLiveData()[index] is SelectableItem && !(getItemsLiveData()[index] as SelectableItem).selected.get()

            if (elementHas) {
                refresh()
                (getItemsLiveData()[index] as? SelectableItem)?.selected?.set(true)
            }
        }
    }
}
