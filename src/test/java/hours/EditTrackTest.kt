/*
 * Tests the booking editor's view model without a screen. It is driven directly through `setArgs`,
 * `initialize`, its items and its buttons. Each test builds its editor through `editor`, which
 * records the events from initialization on. Messages are read from those events, and saved
 * bookings are read back from the repository in Koin. `HoursTestBase` makes Rx run on the calling
 * thread, so every save and lookup has finished when the next line runs.
 */
package hours

import app.core.ShowMessageEvent
import app.dashboard.chart.BillingHourRepository
import app.dialog.ConfirmationDialogData
import app.dravofen.BillingHourEditViewModel
import app.dravofen.ButtonItem
import app.dravofen.CalculationPositionItem
import app.dravofen.DeleteRecordItem
import app.dravofen.EditTrackData
import app.dravofen.EditTrackWeekDayItem
import app.dravofen.SingleDayItem
import app.dravofen.TrackingPeriod
import app.dashboard.chart.TroiApi
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import ui.livedata.Event
import testing.recordEvents

/** Record, edit, duplicate and delete booked hours, and the checks on the way. */
class EditTrackTest : HoursTestBase() {

    /**
     * Computed once per test instance, so every step of a test uses the same day even across
     * midnight.
     */
    private val today by lazy { LocalDate.now() }
    /**
     * A getter, so each read queries the repository again and sees the saves made so far.
     */
    private val bookings get() = GlobalContext.get().koin.get<BillingHourRepository>().getBillingHoursForDay(today).blockingGet()

    /**
     * Events are recorded before `setArgs` and `initialize`, so messages sent while initializing
     * are kept too.
     */
    private fun editor(data: EditTrackData): Pair<BillingHourEditViewModel, List<Event>> {
        val model = BillingHourEditViewModel()
        val events = model.recordEvents()
        model.setArgs(data)
        model.initialize()
        return model to events
    }

    /**
     * Returns the first item of type T and throws if the list has none.
     */
    private inline fun <reified T> BillingHourEditViewModel.item() = getItemsLiveData().filterIsInstance<T>().first()

    /** types the K-number into the position field and leaves it */
    private fun BillingHourEditViewModel.typeKNumber(number: String) {
        // The listener takes its text from the view passed in, so a real `EditText` carries it.
        val field = EditText(RuntimeEnvironment.getApplication())
        // The number is appended to whatever the item's K-number text holds at that moment.
        field.setText(item<CalculationPositionItem>().kNumberText.get() + number)
        // Fires the editor action with action id 0 and a null event.
        item<CalculationPositionItem>().editorActionListener.onEditorAction(field, 0, null)
    }

    /**
     * Presses the first button of that style and throws if the list has none.
     */
    private fun BillingHourEditViewModel.press(style: ButtonItem.ButtonStyle) =
        getItemsLiveData().filterIsInstance<ButtonItem>().first { it.style == style }.onClick()

    /**
     * Only messages with text are kept; the confirmation dialog in the delete step is picked from
     * the same events by type.
     */
    private fun List<Event>.messages() = filterIsInstance<ShowMessageEvent>().map { it.message.text.toString() }

    /**
     * Builds an editor for a new booking of today.
     */
    @Test
    fun bookEditDuplicateAndDelete() {
        // `today` is passed as the day of the new booking.
        val (model, events) = editor(EditTrackData(day = today))
        // A position is needed before saving, or the save is refused.
        model.typeKNumber("1002")
        // Hours and minutes are set as separate fields.
        model.item<SingleDayItem>().hours.set(2)
        // With 2 hours and 30 minutes, the booking is 2 + 30/60 = 2.5 hours.
        model.item<SingleDayItem>().minutes.set(30)
        // The primary button saves the booking.
        model.press(ButtonItem.ButtonStyle.PRIMARY)
        // One "Hours saved" message means exactly one save.
        assertEquals(listOf("Hours saved"), events.messages())
        // `single` fails unless exactly one booking exists for today.
        val booked = bookings.single()
        // The 2.5 hours are stored as 2.5 billed hours.
        assertEquals(2.5, booked.billedHours, 0.0)

        // edit: 1:45 instead, then duplicate it, then delete the copy
        val (edit, editEvents) = editor(EditTrackData(billingHour = booked, day = today))
        // The position is loaded from the stored booking.
        assertEquals(1002, edit.item<CalculationPositionItem>().calculationPosition?.id)
        // Only the minutes change and the loaded 2 hours stay, so the booking becomes 2 + 45/60 =
        // 2.75 hours.
        edit.item<SingleDayItem>().minutes.set(45)
        // Saves the changed booking.
        edit.press(ButtonItem.ButtonStyle.PRIMARY)
        // Duplicating stores a second booking with the same values.
        edit.press(ButtonItem.ButtonStyle.DUPLICATE)
        // One save message for the edit and one for the copy.
        assertEquals(listOf("Hours saved", "Hours saved"), editEvents.messages())
        // Two bookings of 2.75 hours are expected after the duplicate.
        assertEquals(listOf(2.75, 2.75), bookings.map { it.billedHours })

        // The last booking of the list is taken as the copy.
        val (delete, deleteEvents) = editor(EditTrackData(billingHour = bookings.last(), day = today))
        // The delete item asks for confirmation through an event instead of deleting at once.
        delete.item<DeleteRecordItem>().onClick()
        // The dialog comes as the message of a `ShowMessageEvent`, so it is picked out by type.
        val dialog = deleteEvents.filterIsInstance<ShowMessageEvent>().map { it.message }.filterIsInstance<ConfirmationDialogData>().single()
        // The first button's action is taken as the confirming one.
        dialog.buttons.first().action()
        // One booking is left after the deletion.
        assertEquals(1, bookings.size)
    }

    /**
     * No position is chosen before saving.
     */
    @Test
    fun aBookingNeedsAPosition() {
        // A fresh editor for today with no position.
        val (model, events) = editor(EditTrackData(day = today))
        // Hours are set so that the missing position is what gets refused.
        model.item<SingleDayItem>().hours.set(1)
        // The save is refused before anything is stored.
        model.press(ButtonItem.ButtonStyle.PRIMARY)
        // The missing-position message is the only message.
        assertEquals(listOf("Please enter a calculation position"), events.messages())
    }

    /**
     * A date is checked against how far back bookings may go.
     */
    @Test
    fun aDateOlderThanTheSettingAllowsIsRefused() {
        // 15 days back lies outside the 14 days that the message names.
        val (model, events) = editor(EditTrackData(day = today.minusDays(15)))
        // A valid position is given, so only the date is at fault.
        model.typeKNumber("1002")
        // The save is refused because of the date.
        model.press(ButtonItem.ButtonStyle.PRIMARY)
        // The date refusal is the only message sent.
        assertEquals(listOf("Hours can only be recorded up to 14 days back"), events.messages())
    }

    /**
     * Lookups that fail leave the position unset.
     */
    @Test
    fun unknownAndClosedPositionsAreRefused() {
        // A fresh editor for today.
        val (model, events) = editor(EditTrackData(day = today))
        // Refused as an invalid number.
        model.typeKNumber("9999")
        // 1004 and 2001 are each refused as closed, each with its own message.
        model.typeKNumber("1004")
        // Refused as closed too.
        model.typeKNumber("2001")
        // Exactly three messages, one for each lookup, in typing order.
        assertEquals(listOf("Invalid K number", "This calculation position is closed for booking", "This calculation position is closed for booking"), events.messages())
        // No refused lookup sets a position.
        assertEquals(null, model.item<CalculationPositionItem>().calculationPosition)
    }

    /**
     * A position is accepted locally, but the server refuses the save.
     */
    @Test
    fun theServersValidationErrorIsShown() {
        // A fresh editor for today.
        val (model, events) = editor(EditTrackData(day = today))
        // 4001 is taken without a message.
        model.typeKNumber("4001")
        // Hours are set so that the save reaches the server.
        model.item<SingleDayItem>().hours.set(1)
        // The save reaches the server, which refuses it.
        model.press(ButtonItem.ButtonStyle.PRIMARY)
        // The server's validation text is shown as sent.
        assertEquals(listOf("The calculation position is closed for time recording."), events.messages())
    }

    /**
     * Week mode, where each day row takes one time text.
     */
    @Test
    fun weekRowsTakeHoursAndMinutesOnly() {
        // The first `EditTrackWeekDayItem` is taken as Monday.
        val (model, events) = editor(EditTrackData(inputMode = TrackingPeriod.WEEK, day = today))
        val monday = model.item<EditTrackWeekDayItem>()
        // 25:99 has 99 minutes, so the row refuses it.
        monday.timeText.set("25:99")
        // Confirming the row runs the time check.
        monday.editorActionListener.onEditorAction(null, 0, null)
        // The refusal is the only message.
        assertEquals(listOf("Please enter the time as hours or hours:minutes, e.g. 7:30"), events.messages())
        // `parse` returns minutes: "7" gives 7 × 60 = 420.
        assertEquals(420, EditTrackWeekDayItem.parse("7"))
        // "7:25" gives 7 × 60 + 25 = 445.
        assertEquals(445, EditTrackWeekDayItem.parse("7:25"))
        // A decimal comma counts as a fraction of an hour: "7,5" gives 7.5 × 60 = 450.
        assertEquals(450, EditTrackWeekDayItem.parse("7,5"))
        // More than one colon is refused with null.
        assertEquals(null, EditTrackWeekDayItem.parse("7:2:5"))
    }
}
