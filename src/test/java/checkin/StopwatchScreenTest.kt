package checkin

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dashboard.chart.StopwatchRepository
import app.timetracking.StopwatchItemViewModel
import com.galtezo.core.recyclerview.XRecyclerView
import com.galtezo.troi.feature.timetracking.TimeTrackingActivity
import com.galtezo.troi.feature.timetracking.stopwatch.StopwatchFragment
import com.troi.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.touchCentreOf

/** Stopwatches on the screen: the stopwatch notification opens the list, its button creates one with a name. */
class StopwatchScreenTest : CheckInTestBase() {

    @Test
    fun createAStopwatchWithAName() {
        val screen = openStopwatchScreen()

        screen.create("Meeting")

        val stopwatch = GlobalContext.get().koin.get<StopwatchRepository>().runningStopwatch!!
        assertEquals("Meeting", stopwatch.name)
        assertEquals(1, screen.viewModel.getItemsLiveData().size)
    }

    /** With the list at its end, a touch on the lower row's Rename renames it; the floating button leaves it room. */
    @Test
    fun theLowerRowsRenameIsNotUnderTheFloatingButton() {
        val screen = openStopwatchScreen()
        screen.create("Meeting")
        screen.create("Call")
        val rows = (screen.requireView() as android.view.ViewGroup).run { (0 until childCount).map { getChildAt(it) } }.filterIsInstance<XRecyclerView>().single()
        // the list scrolled to its end
        rows.scrollBy(0, rows.height)
        idle()

        screen.requireActivity().touchCentreOf(rows.getChildAt(rows.childCount - 1).findViewById<android.view.View>(R.id.stopwatchRename)!!)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.stopwatch_rename_dialog_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    /** Delete on a row asks first; Cancel keeps the row and the stopwatch, OK removes both. */
    @Test
    fun deleteAsksFirstAndCancelKeepsTheStopwatch() {
        val screen = openStopwatchScreen()
        screen.create()
        val row = screen.viewModel.getItemsLiveData().filterIsInstance<StopwatchItemViewModel>().single()
        val repository = GlobalContext.get().koin.get<StopwatchRepository>()

        // the row's delete, then Cancel in the dialog that asks
        row.refresh()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf(row), screen.viewModel.getItemsLiveData())
        assertEquals(1, repository.loadStopwatches(null).size)

        row.refresh()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.viewModel.getItemsLiveData().isEmpty())
        assertTrue(repository.loadStopwatches(null).isEmpty())
    }

    /** The stopwatch list, opened as the stopwatch notification opens it */
    private fun openStopwatchScreen(): StopwatchFragment {
        val intent = Intent(app, TimeTrackingActivity::class.java).putExtra("action", 2)
        val activity = Robolectric.buildActivity(TimeTrackingActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<StopwatchFragment>().single()
    }

    /** Creates a stopwatch as the floating button does, named in its dialog when a name is given. */
    private fun StopwatchFragment.create(name: String? = null) {
        binding!!.fab.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        name?.let { dialog.window!!.decorView.editText()!!.setText(it) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun android.view.View.editText(): EditText? = when (this) {
        is EditText -> this
        is android.view.ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).editText() }.firstOrNull()
        else -> null
    }
}
