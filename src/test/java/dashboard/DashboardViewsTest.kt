/*
 * Drives the dashboard activity through Robolectric to test saved views and the drawer. Each test
 * starts the activity with `open`, then reaches the report, drawer and configuration view models
 * through the fragments the activity added. The configuration screen is reached only through the
 * report's `openConfiguration`, so `configuration` must run after `open`. Dialog answers go
 * through `answerNameDialog`, and results are checked through snackbar texts, the presenter's item
 * list and the preset repository. Drawer changes arrive asynchronously, so they are polled with
 * `waitFor`.
 */
package dashboard

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.action.ActionViewModel
import app.content.ListHeaderItem
import app.dashboard.DashboardFragment
import app.dashboard.chart.DashboardPresetRepository
import app.dashboard.chart2.DashboardConfigViewModel
import app.frame.FrameModel
import app.label.LabelViewModel
import app.settings.UserSession
import app.timetracking.menu.FeatureItem
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.dashboard.configuration.DashboardConfigurationFragment
import com.galtezo.troi.feature.dashboard.drawermenu.DashboardMenuFragment
import com.galtezo.troi.data.model.User
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import stubserver.BookingRow
import testing.waitFor

/** Saved views are made, renamed, found in the drawer and deleted; the drawer's report types and hours. */
class DashboardViewsTest : DashboardTestBase() {

    /**
     * Set by `open` at the start of each test; every other helper reads from it.
     */
    private lateinit var dashboard: DashboardActivity

    /**
     * The user is stored before the activity is built, so the session it reads at creation already
     * holds user 7.
     */
    private fun open() {
        UserSession.currentUserPref.set(User(7, "Dana", "Demo", emptyList(), null, false))
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The looper is paused, so this runs the fragment transactions and posts from `setup`
        // before anything looks up fragments.
        idle()
    }

    /**
     * Looks the report up by the tag equal to its class's simple name; if the activity added it
     * under another tag, the cast of null fails the test.
     */
    private fun report() = (dashboard.supportFragmentManager.findFragmentByTag(MainDashboardFragment::class.java.simpleName) as MainDashboardFragment).viewModel

    /**
     * The drawer fragment's view model is cast to `DashboardFragment`, whose item list holds the
     * drawer's `FeatureItem` entries.
     */
    private fun drawer() = (dashboard.supportFragmentManager.findFragmentById(R.id.drawer_menu) as DashboardMenuFragment).viewModel as DashboardFragment

    /**
     * Must follow `open`, and every call opens the configuration screen again before the presenter
     * is fetched.
     */
    private fun configuration(): DashboardConfigurationPresenter {
        report().openConfiguration()
        // The configuration fragment exists only after the paused looper runs the transaction that
        // `openConfiguration` queued.
        idle()
        return (dashboard.supportFragmentManager.findFragmentByTag(DashboardConfigurationFragment::class.java.simpleName) as DashboardConfigurationFragment).viewModel
    }

    /** Types the name into the dialog the activity shows and confirms it. */
    private fun answerNameDialog(name: String) {
        // Runs queued work first so the dialog the last action asked for is shown and is the
        // latest one.
        idle()
        // Casting to `AlertDialog` fails if the latest dialog is of another kind.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<EditText>(android.R.id.edit) ?: findEditText(dialog.window!!.decorView))!!.setText(name)
        // The positive button sends the typed name to whatever listener the app attached.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the name's validation and any snackbar it shows run before the caller asserts.
        idle()
    }

    /**
     * Searches depth-first in child order and returns the first `EditText` met; leaves of other
     * types give null.
     */
    private fun findEditText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEditText(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The saved views are the `FrameModel` entries of the configuration list; the new-view row and
     * headers are filtered out.
     */
    private fun DashboardConfigurationPresenter.views() = getItemsLiveData().filterIsInstance<FrameModel>()

    /**
     * `open` and `configuration` run in this order; the single `LabelViewModel` is the row that
     * starts a new view.
     */
    @Test
    fun saveRenameFindAndDeleteAView() {
        // Starts the activity before the presenter is fetched.
        open()
        // Holds the configuration presenter that every later step reads from.
        val presenter = configuration()
        // `single` fails the test unless exactly one such row is listed.
        val newView = presenter.getItemsLiveData().filterIsInstance<LabelViewModel>().single()

        // Selecting the row shows the name dialog that `answerNameDialog` answers.
        newView.select()
        // A name of only a space is refused as empty, and no view is stored.
        answerNameDialog(" ")
        // `snackbarText` idles first, so the refusal's snackbar is already shown when it is read.
        assertEquals(dashboard.getString(R.string.dashboard_configuration_edit_error_empty), dashboard.snackbarText())
        // The earlier refusal left no saved view in the list.
        assertTrue(presenter.views().isEmpty())

        // The same row is selected again for a name that is accepted.
        newView.select()
        // An accepted name stores a view that then appears in the list.
        answerNameDialog("Monthly turnover")
        // `single` fails if the refused attempt had stored a view too.
        val view = presenter.views().single()
        // The stored view carries the name typed into the dialog.
        assertEquals("Monthly turnover", view.value!!.name)

        // The view's action opens the name dialog again, this time to rename it.
        view.onActionClicked()
        // Renaming replaces the name on the same stored view.
        answerNameDialog("Turnover by month")
        // The stored name and the shown title are checked apart, since each must follow the
        // rename.
        assertEquals("Turnover by month", presenter.views().single().value!!.name)
        // The title shown for the view follows the rename as well.
        assertEquals("Turnover by month", presenter.views().single().titleText.get())

        // a favourite view is listed in the drawer
        presenter.views().single().onToggleClicked()
        // The drawer hears of the favourite asynchronously, so the check is polled until it
        // passes.
        waitFor("the view in the drawer") {
            // Drawer entries that are not `FeatureItem`s count as no match through the safe cast.
            drawer().getItemsLiveData().any { (it as? FeatureItem)?.title == "Turnover by month" }
        }

        // a swipe asks before the view is deleted
        presenter.views().single().refresh()
        // Runs the work the swipe queued, so its confirmation dialog is shown before it is looked
        // up.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the deletion and its updates run after the confirmation.
        idle()
        // Read straight from the repository with `blockingGet`; the view stored here is expected
        // under `TURNOVER`, so none may remain there.
        assertTrue(GlobalContext.get().koin.get<DashboardPresetRepository>().getPresetsByReportType(ReportType.TURNOVER).blockingGet().isEmpty())
        // The drawer drops the deleted view asynchronously, so this too is polled.
        waitFor("the view gone from the drawer") {
            // Passes once no drawer entry holds a `DashboardPreset`, whichever name it had.
            drawer().getItemsLiveData().none { (it as? FeatureItem)?.item is DashboardPreset }
        }
    }

    /**
     * Works on the standard view that the configuration shows while no saved views exist.
     */
    @Test
    fun standardViewChecks() {
        // Starts the activity and its fragments before the configuration is opened.
        open()
        // Holds the configuration presenter for the checks that follow.
        val presenter = configuration()
        // the standard view cannot be stored over, nor edited while there are no saved views
        presenter.storePreset()
        // `snackbarText` idles before it reads the snackbar.
        assertEquals(dashboard.getString(R.string.dashboard_configuration_store_error_standard_preset), dashboard.snackbarText())
        // A click on the first header asks to edit the standard view, which is refused.
        presenter.getItemsLiveData().filterIsInstance<ListHeaderItem>().first().performClick()
        // the message waits for the one shown to go, and is not lost to a collection meanwhile
        System.gc()
        // The second message only shows after the first snackbar goes, which `snackbarText`'s idle
        // lets happen.
        assertEquals(dashboard.getString(R.string.dashboard_configuration_standard_preset_not_editable), dashboard.snackbarText())
        // the standard view's name is not a name for a new view
        presenter.getItemsLiveData().filterIsInstance<LabelViewModel>().single().select()
        // The dialog receives exactly the string the app shows as the standard view's name.
        answerNameDialog(dashboard.getString(R.string.dashboard_configuration_standard_preset))
        // A name equal to the standard view's is refused as invalid.
        assertEquals(dashboard.getString(R.string.dashboard_configuration_edit_error_invalid), dashboard.snackbarText())
        // After the refusal the single action row still reads as selected.
        assertTrue(presenter.getItemsLiveData().filterIsInstance<ActionViewModel>().single().isSelected.get())
    }

    /** Every report type is in the drawer, one of them opens its report; today's hours are summed. */
    @Test
    fun drawerListsReportTypesAndTodaysHours() {
        // Today's booking of 2.5 hours is put in the server's store before the activity starts, so
        // the drawer's first load already sees it.
        server.store.bookings[99] = BookingRow(99, 7, 1001, LocalDate.now(), quantity = 2.5)
        // The activity starts only after the booking is in the store.
        open()
        // Kept once, so both the report-type check and the hours poll read the same view model.
        val drawer = drawer()
        // Only the entries whose item is a `ReportType` are kept, leaving saved views and other
        // entries out.
        val reportTypes = drawer.getItemsLiveData().filterIsInstance<FeatureItem>().filter { it.item is ReportType }
        // Expects every `ReportType` value, by localised name, in declaration order.
        assertEquals(ReportType.values().map { it.localisedName }, reportTypes.map { it.title })

        // `single` fails the test unless exactly one entry holds `HOURS_REPORTED`.
        reportTypes.single { it.item == ReportType.HOURS_REPORTED }.onClick()
        // Lets the report switch run on the paused looper.
        idle()
        // The click changes the activity's report type.
        assertEquals(ReportType.HOURS_REPORTED, dashboard.viewModel.getReportType())
        // The report screen's title follows the click too.
        assertEquals(ReportType.HOURS_REPORTED.localisedName, report().getReportTypeName().get())

        // The sum arrives asynchronously; with the single 2.5-hour booking the total must be
        // exactly 2.5.
        waitFor("today's hours") { drawer.workingHoursData.get() == 2.5 }
    }
}
