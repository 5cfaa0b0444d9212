/*
 * Shows one favourite calculation position as a selectable drawer-menu row with its id and display
 * path. The row's background colour follows its selected flag through a property-change callback.
 * Selecting the row highlights a menu entry in the parent view model, opens the hours-tracking
 * screen for that position on today's date, and closes the drawer.
 */
package app.timetracking.menu

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.dravofen.EditTrackData
import app.dravofen.TrackingOverviewData
import app.navigation.FragmentNavigation
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.troi.app.R
import org.threeten.bp.LocalDate

class FavouriteItem(private val parent: TimetrackingMenuViewModel, private val calculationPosition: CalculationPosition) : BindingItem<Unit>(), SelectableItem {

    val idLabel = ObservableField<String>("")
    val pathLabel = ObservableField<String>("")
    override val layoutId: Int = R.layout.item_favourite
    override val selected = ObservableBoolean(false)
    val background = ObservableInt(ServiceLocator.intResources().get(R.color.charcoalGreyTwo))

    init {
        idLabel.set("K- ${calculationPosition.id}")
        pathLabel.set(calculationPosition.displayPath)
        // Observable booleans notify only when the value changes, so the colour swaps between the
        // two greys on each real toggle. The starting grey matches the unselected default.
        selected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (selected.get()) {
                    background.set(ServiceLocator.intResources().get(R.color.charcoalGrey))
                } else {
                    background.set(ServiceLocator.intResources().get(R.color.charcoalGreyTwo))
                }
            }
        })
    }

    fun onSelected() {
        // Index 1 is the Track Hours feature entry, because the parent adds its features header
        // first and that entry second.
        parent.selectItem(1)
        navigateToTrackHours()
    }

    private fun navigateToTrackHours() {
        parent.navigate(
                FragmentNavigation(TrackHoursFragment::class.java, argument = TrackingOverviewData(selectedDay = LocalDate.now(), createTrackingData = EditTrackData(calculationPosition = calculationPosition))))
        parent.closeDrawer()
    }
}
