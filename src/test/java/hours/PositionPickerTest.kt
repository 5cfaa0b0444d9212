/*
 * Tests the position picker and favourites through their view models, with no fragments shown.
 * Screens are opened from `FragmentNavigation` events with `open` and closed with `close`. Closing
 * delivers a screen's result to the callback given in the navigation. A pick therefore reaches the
 * editor or list only after the screen that made it is closed. Messages are read from recorded
 * events.
 */
package hours

import android.widget.EditText
import app.calculation.position.BookingMode
import app.calculation.position.CalculationPositionArgs
import app.calculation.position.CalculationPositionItemViewModel
import app.calculation.position.CalculationPositionListViewModel
import app.calculation.position.CalculationPositionSearchViewModel
import app.calculation.position.CalculationPositionViewModel
import app.content.TextItem
import app.core.ShowMessageEvent
import app.dravofen.BillingHourEditViewModel
import app.dravofen.ButtonItem
import app.dravofen.CalculationPositionItem
import app.dravofen.EditTrackData
import app.dravofen.SingleDayItem
import app.navigation.FragmentNavigation
import app.timetracking.menu.FavouriteItem
import app.timetracking.menu.TimetrackingMenuViewModel
import com.galtezo.troi.data.model.CalculationPosition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import ui.livedata.Event
import testing.recordEvents

/** The position picker and favourites. */
class PositionPickerTest : HoursTestBase() {

    /**
     * Opens the picker as a navigation would, with no starting position and the time-tracking
     * booking mode.
     */
    private fun picker(): Pair<CalculationPositionListViewModel, List<Event>> {
        val model = FragmentNavigation(com.galtezo.troi.feature.timetracking.calculationposition.ChooseCalculationPositionFragment::class.java,
            argument = CalculationPositionArgs(null, BookingMode.TIME_TRACKING)).open<CalculationPositionListViewModel>()
        // Events are recorded only after `open` has initialized the model, so messages from
        // initialization are not captured.
        return model to model.recordEvents()
    }

    /**
     * The header is the first `CalculationPositionViewModel` in the list; it holds the tenant,
     * customer and project choices and the K-number field.
     */
    private val CalculationPositionListViewModel.header get() = getItemsLiveData().filterIsInstance<CalculationPositionViewModel>().first()
    /**
     * Every position row is expected to hold a position; a row without one fails the test.
     */
    private val CalculationPositionListViewModel.positions get() = getItemsLiveData().filterIsInstance<CalculationPositionItemViewModel>().map { it.item!! }

    /** picks the entry of that label on the search screen the navigation opens */
    private fun FragmentNavigation.choose(label: String) {
        // Opens the search screen the navigation points to.
        val search = open<CalculationPositionSearchViewModel>()
        // Every item is cast to `TextItem`; an item of another type, or a missing label (index
        // -1), makes the test fail.
        val index = search.getItemsLiveData().indexOfFirst { (it as TextItem<*>).text == label }
        // The click is made through the adapter config's click handler, as a row tap would.
        search.adapterConfig.get()!!.onItemClick!!(index)
        // Closing hands the pick back through the navigation's callback, which updates the picker.
        search.close()
    }

    /**
     * Only the message texts of the recorded events are kept.
     */
    private fun List<Event>.messages() = filterIsInstance<ShowMessageEvent>().map { it.message.text.toString() }

    /**
     * Goes from the editor to the picker, narrows by customer and project, and books.
     */
    @Test
    fun cascadeFromTenantToProjectThenBook() {
        // The editor is built by hand; its events are recorded before `setArgs` and `initialize`.
        val editor = BillingHourEditViewModel()
        // Recorded before initializing, so its navigation events are captured.
        val editorEvents = editor.recordEvents()
        // Empty booking data for a new booking.
        editor.setArgs(EditTrackData())
        // Initializing builds the editor's items.
        editor.initialize()
        // Asking to choose a position sends the navigation to the picker.
        editor.getItemsLiveData().filterIsInstance<CalculationPositionItem>().first().chooseCalculationPosition()
        // The picker is opened from the last navigation the editor sent, so closing it later calls
        // back into the editor.
        val pickerNavigation = editorEvents.navigations().last()
        // Opened from the editor's navigation, so its result goes back to the editor.
        val picker = pickerNavigation.open<CalculationPositionListViewModel>()
        // Events are recorded after the picker opens, so only later messages and navigations are
        // kept.
        val events = picker.recordEvents()
        // The header starts with a tenant already chosen.
        assertEquals("Stub Tenant", picker.header.tenantSelection.get()?.label)

        // Picking a customer sends a navigation to a search screen.
        picker.header.pickCustomer()
        // Choosing a customer narrows the positions to that customer's four.
        events.navigations().last().choose("Northwind Traders")
        // The four positions of the chosen customer.
        assertEquals(listOf(1001, 1002, 1003, 1101), picker.positions.map { it.id })
        // Picking a project sends another search navigation.
        picker.header.pickProject()
        // Choosing a project narrows the list further.
        events.navigations().last().choose("Website relaunch")
        // The project narrows the list to three positions, and 1101 drops out.
        assertEquals(listOf(1001, 1002, 1003), picker.positions.map { it.id })

        // 1002 is one of the three rows left after the project filter.
        picker.getItemsLiveData().filterIsInstance<CalculationPositionItemViewModel>().first { it.item!!.id == 1002 }.selectPosition()
        picker.close()
        // Only after `close` does the editor hold the picked position.
        assertEquals(1002, editor.getItemsLiveData().filterIsInstance<CalculationPositionItem>().first().calculationPosition?.id)
        // Hours are set so the booking can be saved.
        editor.getItemsLiveData().filterIsInstance<SingleDayItem>().first().hours.set(2)
        // The primary button saves the booking.
        editor.getItemsLiveData().filterIsInstance<ButtonItem>().first { it.style == ButtonItem.ButtonStyle.PRIMARY }.onClick()
        // The booking is saved with the picked position.
        assertEquals(listOf("Hours saved"), editorEvents.messages())
    }

    /**
     * The checks that run before a project or customer search opens.
     */
    @Test
    fun projectsNeedACustomerAndACustomerATenant() {
        // Opens the picker with its events recorded.
        val (picker, events) = picker()
        // No customer is chosen yet, so picking a project is refused.
        picker.header.pickProject()
        // Resets the header before the tenant is cleared.
        picker.header.reset()
        // Both the tenant and the has-tenant flag are cleared.
        picker.header.tenantSelection.set(null)
        // The flag is cleared alongside the tenant.
        picker.header.hasTenant.set(false)
        // With no tenant, picking a customer is refused too.
        picker.header.pickCustomer()
        // Two messages in call order: the project refusal, then the customer refusal.
        assertEquals(listOf("Please choose a customer first", "Please choose a client first"), events.messages())
    }

    /**
     * Tries several numbers in turn in the picker's K-number field.
     */
    @Test
    fun kNumberLookupSelectsOrRefuses() {
        // Opens the picker with its events recorded.
        val (picker, events) = picker()
        // The listener reads the typed text from the view passed in.
        val field = EditText(RuntimeEnvironment.getApplication())
        // In turn: text that is no number, an unknown number, a closed position, and one that is
        // accepted.
        for (number in listOf("x", "9999", "2001", "1101")) {
            // Each number is appended to whatever the header's text holds at that moment.
            field.setText(picker.header.knumberText.get() + number)
            // Each editor action runs one lookup.
            picker.header.editorActionListener.onEditorAction(field, 0, null)
        }
        // Three messages for four lookups; the accepted 1101 sends none.
        assertEquals(listOf("Invalid K number", "Invalid K number", "This calculation position is closed for booking"), events.messages())
        // `Any?`, so the cast below checks what was delivered.
        var chosen: Any? = null
        // Replaces the callback `open` set, so the result of `close` lands here.
        picker.setClearCallback { chosen = it }
        // Closing delivers the picked position to the callback.
        picker.close()
        // The accepted 1101 is the picker's result.
        assertEquals(1101, (chosen as CalculationPosition).id)
    }

    /**
     * Favouring a position makes it show in the drawer.
     */
    @Test
    fun aStarredPositionAppearsInTheDrawer() {
        // Opens the picker with its events recorded.
        val (picker, events) = picker()
        // The position rows shown when the picker opens.
        val recent = picker.getItemsLiveData().filterIsInstance<CalculationPositionItemViewModel>()
        // `first` fails if 1002 is not among the rows.
        recent.first { it.item!!.id == 1002 }.toggleFavorite()
        // The favourite is confirmed with a message.
        assertEquals(listOf("Added to favourites"), events.messages())
        // A new drawer model loads the favourites as they stand after the toggle.
        val drawer = TimetrackingMenuViewModel()
        // 1002 is expected between 1001 and 1101 in the drawer's labels.
        assertEquals(listOf("K- 1001", "K- 1002", "K- 1101"), drawer.getItemsLiveData().filterIsInstance<FavouriteItem>().map { it.idLabel.get() })
    }
}
