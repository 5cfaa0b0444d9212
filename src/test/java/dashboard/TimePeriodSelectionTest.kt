/*
 * Tests the custom time-period entry of the dashboard configuration. The test goes from the report
 * to the configuration presenter, through the filter pager to the time-span option, and then to
 * the period selection fragment. The two custom-period date items are typed into through `type`,
 * which sets the text and fires the editor action as the keyboard would. Refusals are checked by
 * snackbar and by the date kept, and the confirm button's effect is read from the presenter's
 * modified data.
 */
package dashboard

import app.dashboard.timeperiod.CustomPeriodItem
import app.dashboard.timeperiod.CustomPeriodSelection
import app.dashboard.timeperiod.TimePeriodSelectionModel
import app.dashboard.timeperiod.TimeSpanOption
import app.dravofen.ButtonItem
import app.panel.DashboardConfigurationFilterItem
import app.panel.DashboardConfigurationPager
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.dashboard.configuration.DashboardConfigurationFragment
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.timeperiod.TimePeriodSelectionFragment
import com.troi.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/** A custom period is picked for the report; unreadable dates and a start after the end are refused. */
class TimePeriodSelectionTest : DashboardTestBase() {

    /**
     * The localised short date format of the default locale; the test writes dates in this format
     * so the app's own parser takes them.
     */
    private val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

    /**
     * Fires the listener with a null view, action id 0 and a null event, so the listener reads the
     * text from `inputText`, not from the view.
     */
    private fun CustomPeriodItem.type(text: String) {
        inputText.set(text)
        editorActionListener.onEditorAction(null, 0, null)
        // Lets the parse, and any snackbar it shows, run on the paused looper.
        idle()
    }

    /**
     * The end is set first, so the later check of the start against the end has an end to compare
     * with.
     */
    @Test
    fun pickCustomPeriod() {
        // The activity is built and set up with no user stored here.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Runs the transactions that add the report fragment, which is looked up next.
        idle()
        (dashboard.supportFragmentManager.findFragmentByTag(MainDashboardFragment::class.java.simpleName) as MainDashboardFragment).viewModel.openConfiguration()
        // Lets the configuration fragment be added before it is looked up.
        idle()
        // The presenter is kept, since the picked period is read from its `modifiedData` at the
        // end.
        val presenter = (dashboard.supportFragmentManager.findFragmentByTag(DashboardConfigurationFragment::class.java.simpleName) as DashboardConfigurationFragment).viewModel
        // `single` on both lists needs exactly one pager and, in it, one filter item.
        val filters = presenter.getItemsLiveData().filterIsInstance<DashboardConfigurationPager>().single()
            .getItemsLiveData().filterIsInstance<DashboardConfigurationFilterItem>().single()
        // Updating the time-span option opens the period selection fragment.
        filters.getItemsLiveData().filterIsInstance<TimeSpanOption>().single().updateIfEnabled()
        // The period fragment is added only once the looper runs.
        idle()

        // The fragment's view model is cast to `TimePeriodSelectionModel` to reach its items.
        val periods = (dashboard.supportFragmentManager.findFragmentByTag(TimePeriodSelectionFragment::class.java.simpleName) as TimePeriodSelectionFragment).viewModel as TimePeriodSelectionModel
        // `single` needs exactly one custom-period section among the items.
        val custom = periods.items.filterIsInstance<CustomPeriodSelection>().single()
        // List destructuring takes the first two date items as start and end, and fails if there
        // are fewer than two.
        val (start, end) = custom.adapter.items.filterIsInstance<CustomPeriodItem>()
        // `from` is 20 days before today and `to` is 10 days before, so `from` is before `to`.
        val from = LocalDate.now().minusDays(20)
        // The end date of the valid period, 10 days back.
        val to = LocalDate.now().minusDays(10)

        // The end is typed first; the start is then checked against it.
        end.type(format.format(to))
        // a date being typed keeps its text until it is complete
        start.onTextChanged("1/", 0, 0, 2)
        // The partial text stays in the field as typed.
        assertEquals("1/", start.inputText.get())
        // A valid start that the later refusals fall back to.
        start.type(format.format(from))
        // Unreadable text is refused and the text goes back to the last valid date.
        start.type("not a date")
        // `snackbarText` idles before it reads the refusal.
        assertEquals(dashboard.getString(R.string.custom_time_period_error_invalid_format), dashboard.snackbarText())
        // After the refusal the field shows the last valid start again.
        assertEquals(format.format(from), start.inputText.get())
        // `to.plusDays(1)` is 9 days back, one day after the end, so the start is refused.
        start.type(format.format(to.plusDays(1)))
        // The refusal is shown as a snackbar.
        assertEquals(dashboard.getString(R.string.custom_time_period_error_start_after_end), dashboard.snackbarText())
        // The start date stays at 20 days back after the refusal.
        assertEquals(from, start.date)

        // The confirm button hands the picked period to the configuration presenter.
        custom.adapter.items.filterIsInstance<ButtonItem>().single().onClick()
        // Lets the hand-over run on the paused looper.
        idle()
        // The presenter's pending data holds exactly the typed start and end.
        assertEquals(CustomTimePeriod(from, to), presenter.modifiedData.timePeriod)
    }
}
