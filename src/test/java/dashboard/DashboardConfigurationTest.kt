/*
 * Exercises the dashboard configuration screen on a DashboardActivity built by Robolectric.
 * Helpers find MainDashboardFragment and DashboardConfigurationFragment by their class's simple
 * name used as a tag. They also read the turnover chart's figures and pick filter options through
 * the single option selection screen. The tests set filters either by picking them on screen or by
 * writing the activity view model's configuration, then reload the report and compare totals.
 * Other tests check the toolbar's items, the dirty flag of the filter options and the refusal of a
 * customer before a client.
 */
package dashboard

import androidx.appcompat.widget.Toolbar
import app.chart.ChartViewModel
import app.dashboard.chart2.DashboardConfigViewModel
import app.model.settings.ConfigurationEntry
import app.panel.DashboardConfigurationFilterItem
import app.panel.DashboardConfigurationPager
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.galtezo.troi.feature.dashboard.configuration.DashboardConfigurationFragment
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.single.SingleOptionSelectionFragment
import com.troi.app.R
import dashboard.optionselection.OptionSelectionViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.threeten.bp.LocalDate
import testing.waitFor

/** The report's filters, picked on the configuration screen, change the figures. */
class DashboardConfigurationTest : DashboardTestBase() {

    private lateinit var dashboard: DashboardActivity

    /**
     * idle runs first so pending fragment work is done before the lookup by tag; the cast throws
     * if the fragment is absent.
     */
    private fun report(): DashboardConfigViewModel {
        idle()
        return (dashboard.supportFragmentManager.findFragmentByTag(MainDashboardFragment::class.java.simpleName) as MainDashboardFragment).viewModel
    }

    private fun turnover(): Double {
        // The first filter item is taken as the turnover chart.
        val chart = report().getFilters().get()!!.items.first() as ChartViewModel
        // A chart settles with either data or a message; message is expected to be non-null here.
        waitFor("turnover") { chart.chartData.get() != null || chart.message.get()!!.isNotEmpty() }
        // Sums every y over all groups; a chart that settled with a message and no data counts as
        // 0.0.
        return chart.chartData.get()?.groups?.sumOf { group -> group.data.sumOf { it.y.toDouble() } } ?: 0.0
    }

    private fun openConfiguration(): DashboardConfigurationFragment {
        report().openConfiguration()
        idle()
        return dashboard.supportFragmentManager.findFragmentByTag(DashboardConfigurationFragment::class.java.simpleName) as DashboardConfigurationFragment
    }

    private fun DashboardConfigurationFragment.filterRow(title: Int): ConfigurationEntry<*> {
        // The configuration's items load later, so the wait comes before the lookups.
        waitFor("the configuration") { viewModel.getItemsLiveData().any { it is DashboardConfigurationPager } }
        // The path is fixed: one pager, inside it one filter item, and inside that the entry whose
        // shown name equals the given string resource. Each single throws if its count is not one.
        val pager = viewModel.getItemsLiveData().filterIsInstance<DashboardConfigurationPager>().single()
        val filters = pager.getItemsLiveData().filterIsInstance<DashboardConfigurationFilterItem>().single()
        return filters.getItemsLiveData().filterIsInstance<ConfigurationEntry<*>>().single { it.name.get() == dashboard.getString(title) }
    }

    /** Taps a filter row and picks the option with the given label on the selection screen. */
    private fun DashboardConfigurationFragment.pick(title: Int, label: String) {
        // When the row refuses, as customerBeforeClientIsRefused shows, no selection screen
        // appears and the wait below is not met.
        filterRow(title).updateIfEnabled()
        var selection: SingleOptionSelectionFragment? = null
        waitFor("options of ${dashboard.getString(title)}") {
            // The fragment is captured inside the wait, so the one found is the one used.
            selection = dashboard.supportFragmentManager.findFragmentByTag(SingleOptionSelectionFragment::class.java.simpleName) as? SingleOptionSelectionFragment
            selection != null
        }
        val options = selection!!.viewModel as OptionSelectionViewModel
        val index = options.getItemsLiveData().indexOfFirst { (it as app.option.OptionItem<*>).text == label }
        // The pick goes through the list config's click handler with the option's index, as a tap
        // on that row would.
        options.getListConfig().get()!!.onItemClick!!.invoke(index)
        idle()
    }

    @Test
    fun filterByClientAndCustomer() {
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // A 60-day custom period is written straight into the activity's configuration, and
        // onArgumentsChanged(null) reloads the report with it before the baseline turnover is
        // read.
        dashboard.viewModel.getConfiguration().timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now())
        report().onArgumentsChanged(null)
        val all = turnover()

        val configuration = openConfiguration()
        // The client is picked before the customer, since the customer row refuses while no client
        // is set.
        configuration.pick(R.string.dashboard_configuration_client_title, "Stub Tenant")
        configuration.pick(R.string.dashboard_configuration_customer_title, "Contoso Ltd")
        // Back leaves the configuration screen, and the report is then read again.
        dashboard.onBackPressed()
        idle()

        // The picked customer's id lands in the configuration, and the filtered turnover is below
        // the unfiltered one.
        assertEquals("C-200", dashboard.viewModel.getConfiguration().customer?.id)
        val contoso = turnover()
        assertTrue(contoso < all)
    }

    /** The toolbar's items reach the screen shown, the report and then its configuration. */
    @Test
    fun toolbarItemsReachTheShownScreen() {
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        idle()
        val toolbar = dashboard.findViewById<Toolbar>(R.id.toolbar)!!
        // With the configuration screen shown, that screen handles the update-preset item; on the
        // standard preset it refuses with a snackbar.
        toolbar.menu.performIdentifierAction(R.id.action_show_dashboard_configuration, 0)
        idle()
        assertNotNull(dashboard.supportFragmentManager.findFragmentByTag(DashboardConfigurationFragment::class.java.simpleName))
        toolbar.menu.performIdentifierAction(R.id.action_update_preset, 0)
        assertEquals(dashboard.getString(R.string.dashboard_configuration_store_error_standard_preset), dashboard.snackbarText())
    }

    /** Units chosen for the report and cleared on the configuration screen are a change to reset. */
    @Test
    fun clearedUnitsAreAFilterChange() {
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The units are set before the screen opens, so clearing them there is a change from the
        // state the screen started with.
        dashboard.viewModel.getConfiguration().projectUnits = listOf(LabelledUUID("1", "Unit"))
        val presenter = openConfiguration().viewModel
        presenter.setProjectUnits(emptyList())
        assertTrue(presenter.isFilterOptionsDirty)
    }

    @Test
    fun customerBeforeClientIsRefused() {
        dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val configuration = openConfiguration()
        // No client has been picked in this test, so the customer row refuses.
        configuration.filterRow(R.string.dashboard_configuration_customer_title).updateIfEnabled()
        waitFor("the refusal") { dashboard.snackbarText() != null }
        // The refusal shows a snackbar and opens no selection screen.
        assertNull(dashboard.supportFragmentManager.findFragmentByTag(SingleOptionSelectionFragment::class.java.simpleName))
        assertEquals(dashboard.getString(R.string.dashboard_configuration_client_not_selected_error_message), dashboard.snackbarText())
    }
}
