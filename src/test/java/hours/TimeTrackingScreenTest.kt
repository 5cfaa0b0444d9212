/*
 * Tests the time-tracking activity on screen through Robolectric, reading what its fragments draw
 * and acting through their views. Each test builds the activity and runs the main looper before it
 * looks at fragments. Bookings go through the booking screen that today's row opens, with the
 * K-number typed into its field, and results are checked by fragment presence, texts and
 * snackbars.
 */
package hours

import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.TroiApi
import app.dravofen.ButtonItem
import app.dravofen.CalculationPositionItem
import app.dravofen.SingleDayItem
import app.dravofen.TrackingDayItem
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.timetracking.dravofen.EditTrackFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.galtezo.troi.feature.timetracking.drawermenu.TimetrackingMenuFragment
import com.galtezo.troi.util.views.UnFocusOnClickOutsideEditText
import com.troi.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import testing.snackbarText
import testing.touchCentreOf
import testing.withText

/** The hours screen and the drawer in TimeTrackingActivity, drawn through the app's bindings. */
class TimeTrackingScreenTest : HoursTestBase() {

    /**
     * Collects texts depth-first in child order; buttons count, since they are `TextView`s.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * A booking and the drawer's favourites, checked on screen.
     */
    @Test
    fun theHoursScreenAndTheDrawerShowTheBookingsAndFavourites() {
        // The Koin context started by `HoursTestBase` for this test.
        val koin = GlobalContext.get().koin
        // The booking is stored before the activity starts, so the hours screen's first load shows
        // it.
        koin.get<BillingHourRepository>().createOrUpdateBillingHour(
            koin.get<TroiApi>().loadCalculationPosition(1002).blockingGet(), LocalDate.now(), 2.5).blockingAwait()

        // Builds the activity after the booking is stored.
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        // Runs queued main-looper work so the fragments have drawn their data.
        shadowOf(Looper.getMainLooper()).idle()

        // `single` needs exactly one hours fragment among the activity's fragments.
        val hours = activity.supportFragmentManager.fragments.filterIsInstance<TrackHoursFragment>().single()
        // Every text on the hours screen, in view order.
        val texts = hours.requireView().texts()
        // The 2.5 hours booked above are shown with two decimals.
        assertTrue(texts.contains("2.50 of 8 hours tracked"))
        // The drawer fragment sits in the `drawer_menu` container.
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.drawer_menu) as TimetrackingMenuFragment
        // Every text in the drawer.
        val drawerTexts = drawer.requireView().texts()
        // Only 1001 and 1101 are checked for among the drawer's favourite labels.
        assertTrue(drawerTexts.containsAll(listOf("K- 1001", "K- 1101")))
    }

    /**
     * Runs the tasks queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the booking screen from today's row of the hours screen; its K-number field is typed into. */
    private fun TimeTrackingActivity.openBooking(): Pair<EditTrackFragment, UnFocusOnClickOutsideEditText> {
        // Lets the activity draw its first screen before the hours fragment is looked up.
        idle()
        // Needs exactly one hours fragment.
        val hours = supportFragmentManager.fragments.filterIsInstance<TrackHoursFragment>().single()
        // Needs exactly one `TrackingDayItem` on the hours screen.
        hours.viewModel.getItemsLiveData().filterIsInstance<TrackingDayItem>().single().openEditTrack()
        // Lets the booking fragment be added.
        idle()
        // Needs exactly one booking fragment.
        val booking = supportFragmentManager.fragments.filterIsInstance<EditTrackFragment>().single()
        // The first such field found depth-first is taken as the K-number field.
        return booking to booking.requireView().find(UnFocusOnClickOutsideEditText::class.java)!!
    }

    /**
     * The view itself is checked before its children, depth-first.
     */
    private fun <V : View> View.find(type: Class<V>): V? = when {
        // `cast` returns the view typed as V.
        type.isInstance(this) -> type.cast(this)
        // The first match among the children, in child order.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** types a number after the field's "K-" in place of what stood there, then presses done */
    private fun UnFocusOnClickOutsideEditText.type(number: String) {
        // Everything after the two characters of "K-" is replaced, and the prefix kept.
        text!!.replace("K-".length, length(), number)
        // The done action reaches the listener as the keyboard would send it.
        onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Lets the lookup and any snackbar run on the paused looper.
        idle()
    }

    /** As typed: after the field's "K-", 1002 and 1101 pick their positions and 9999 is refused. */
    @Test
    fun aKNumberTypedIntoTheBookingScreenPicksItsPosition() {
        // Builds and sets up the activity.
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        // Opens the booking screen and finds its K-number field.
        val (booking, field) = activity.openBooking()
        // The booking screen's single position item.
        val position = booking.viewModel.getItemsLiveData().filterIsInstance<CalculationPositionItem>().single()

        // The position is set from the typed number.
        field.type("1002")
        // 1002 is now the booking's position.
        assertEquals(1002, position.calculationPosition?.id)
        // The field shows exactly "K-1002" after the lookup.
        assertEquals("K-1002", field.text.toString())
        // A second number replaces the first position.
        field.type("1101")
        // 1101 is now the position.
        assertEquals(1101, position.calculationPosition?.id)
        // An unknown number is refused.
        field.type("9999")
        // The refusal shows as a snackbar.
        assertEquals("Invalid K number", activity.snackbarText())
    }

    /** The open drawer takes a touch on its title: the hours screen's "8 hours to track" behind it is not pressed. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun aTouchOnTheOpenDrawerStaysInTheDrawer() {
        // The screen size set by `@Config` gives the views real sizes, so the touch lands at a
        // known point.
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        // Opened without animation, so the drawer is fully open when the looper next runs.
        activity.getDrawerLayout().openDrawer(GravityCompat.START, false)
        // Lets the open drawer lay out.
        idle()
        // The drawer fragment's view, where the touch lands.
        val drawer = activity.supportFragmentManager.findFragmentById(R.id.drawer_menu)!!.requireView()
        // Touches the centre of the drawer's title; with the drawer open, the hours screen lies
        // beneath that point.
        activity.touchCentreOf(drawer.withText(activity.getString(R.string.timetracking))!!)
        // No booking screen was opened by the touch.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<EditTrackFragment>().isEmpty())
    }

    /** The hours screen leaves its drawer free to be swiped closed (and open) and closed by Back. */
    @Test
    fun theHoursScreenLeavesTheDrawerUnlocked() {
        // Builds and sets up the activity.
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        // Runs queued work so the hours screen has set the lock mode.
        idle()
        // The start drawer is left unlocked.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.getDrawerLayout().getDrawerLockMode(GravityCompat.START))
    }

    /** Saved hours are reported on the hours screen that the booking screen returns to. */
    @Test
    fun savedHoursAreReportedOnTheHoursScreen() {
        // Builds and sets up the activity.
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java).setup().get()
        // Opens the booking screen from today's row.
        val (booking, field) = activity.openBooking()
        // A position is chosen through the K-number field.
        field.type("1002")
        // Sets 2 hours on the single day item.
        booking.viewModel.getItemsLiveData().filterIsInstance<SingleDayItem>().single().hours.set(2)
        // `single` needs exactly one primary button.
        booking.viewModel.getItemsLiveData().filterIsInstance<ButtonItem>().single { it.style == ButtonItem.ButtonStyle.PRIMARY }.onClick()
        // Lets the save, the return to the hours screen and the snackbar run.
        idle()

        // The booking fragment is gone after the save.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<EditTrackFragment>().isEmpty())
        // The save message is shown after the return to the hours screen.
        assertEquals("Hours saved", activity.snackbarText())
    }
}
