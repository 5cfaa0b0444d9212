/*
 * Loads each dashboard report type into DashboardConfigViewModel and checks its figures against
 * the DashboardRepository from Koin, queried with the same configuration. The show helper selects
 * a report type on the activity's view model, edits its configuration and reloads the report
 * through onArgumentsChanged(null), returning the first row as the chart. settled then tells when
 * that chart has data or a message. Some tests also reach the drawn bar chart and table by
 * searching the window's view tree, and one test replaces the repository in Koin to make a request
 * fail.
 */
package dashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dashboard.chart2.TableCellItem
import com.evrencoskun.tableview.TableView
import com.github.mikephil.charting.charts.BarChart
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import app.chart.ChartViewModel
import app.chart.ProfitPurchasingViewModel
import app.chart.TableViewModel
import app.dashboard.chart.DashboardRepository
import app.dashboard.chart2.DashboardConfigViewModel
import chart.valueformat.CurrencyValueFormatter
import com.galtezo.troi.data.exchangemodel.MarginType
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import app.dashboard.chart.ChartItemLoader
import com.galtezo.troi.data.model.Billing
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import com.troi.app.R
import testing.waitFor

class DashboardReportsTest : DashboardTestBase() {

    /**
     * setup brings the activity to resumed; fragments may still be pending, which report handles
     * by idling first.
     */
    private fun openDashboard(): DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    private fun DashboardActivity.report(): DashboardConfigViewModel {
        idle()
        return (supportFragmentManager.findFragmentByTag(MainDashboardFragment::class.java.simpleName) as MainDashboardFragment).viewModel
    }

    /**
     * The report's rows live in its filters state; the first row is the chart or table for the
     * chosen type.
     */
    private fun DashboardConfigViewModel.rows() = getFilters().get()!!.items

    /** The first view of the type on screen, after a layout pass. */
    private fun <V : View> DashboardActivity.find(type: Class<V>): V {
        var found: V? = null
        waitFor(type.simpleName) {
            // Each attempt lets 50 ms of main looper time pass, so layout and posted work run
            // before the tree is searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            found = window.decorView.findFirst(type)
            found != null
        }
        return found!!
    }

    /**
     * Pre-order depth-first search: the view itself is checked before its children, and the first
     * match in child order wins.
     */
    private fun <V : View> View.findFirst(type: Class<V>): V? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findFirst(type) }
        else -> null
    }

    /** Turnover of last month as line, bars and table, with its totals row. */
    @Test
    fun turnoverOfLastMonthAsChartAndTable() {
        val activity = openDashboard()
        val report = activity.report()
        // the load of the default period ends first, so that its totals cannot land on this one's
        waitFor("the default report") { report.rows().first().let { it is ChartViewModel && it.settled() || it is TableViewModel && it.tableData.get() != null } }
        val configuration = activity.viewModel.getConfiguration()
        // The period is written into the live configuration, and the wait below relies on
        // selectChartStyle reloading the report with it.
        configuration.timePeriod = DefaultPeriod.LAST_MONTH
        report.selectChartStyle(ChartStyle.VERTICAL_BAR)

        val chart = report.rows().first() as ChartViewModel
        waitFor("turnover") { chart.chartData.get() != null }
        // The expected figure comes from the repository queried with the same configuration;
        // blockingGet waits for the RxJava Single.
        val billings = GlobalContext.get().koin.get<DashboardRepository>().getBillings(configuration).blockingGet()
        // Turnover is quantity times sales price summed over the billings. toInt cuts both sides
        // to whole numbers, so for example 1234.9 and 1234.2 would compare equal.
        assertEquals(billings.sumOf { it.billingQuantity * it.billingSalesPrice }.toInt(),
            chart.chartData.get()!!.groups.single().data.sumOf { it.y.toDouble() }.toInt())
        assertEquals(ReportType.TURNOVER, chart.reportType)
        // the bars reach the chart view through the app's bar binder and are drawn by its renderer
        val bars = activity.find(BarChart::class.java)
        // One bar per data point: the bar chart's first data set has as many entries as the view
        // model's single group.
        assertEquals(chart.chartData.get()!!.groups.single().data.size, bars.data.getDataSetByIndex(0).entryCount)
        // Drawing onto a 400 by 300 bitmap runs the renderer; this step passes as long as it does
        // not throw.
        bars.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))

        val totals = report.rows().filterIsInstance<ProfitPurchasingViewModel>().single()
        // The totals row shows a zero text until the sum loads; once loaded, its text must equal
        // CurrencyValueFormatter's format of the same turnover.
        waitFor("totals") { totals.profitValue.get() != "0 €" }
        assertEquals(CurrencyValueFormatter().getFormattedValue(billings.sumOf { it.billingQuantity * it.billingSalesPrice }.toFloat(), null),
            totals.profitValue.get())

        report.selectChartStyle(ChartStyle.TABLE)
        // In table style the report has a single row.
        val table = report.rows().single() as TableViewModel
        waitFor("turnover table") { table.tableData.get() != null }
        assertTrue(table.tableData.get()!!.children.isNotEmpty())
        val tableView = activity.find(TableView::class.java)
        // The first cell of the first row in the drawn table's adapter is the app's TableCellItem.
        assertTrue(tableView.adapter!!.cellItems.first().first() is TableCellItem)
    }

    private fun DashboardActivity.show(reportType: ReportType, change: DashboardConfiguration.() -> Unit = {}): ChartViewModel {
        // The report is fetched before the type changes, so it is this same view model that gets
        // reloaded.
        val report = report()
        // as the drawer hands a report type to the dashboard screen
        viewModel.select(reportType)
        // The change runs on getConfiguration() as it stands after select, and
        // onArgumentsChanged(null) then loads the report with it.
        viewModel.getConfiguration().change()
        report.onArgumentsChanged(null)
        // The first row is cast to ChartViewModel, so callers pass report types that are shown as
        // charts.
        return report.rows().first() as ChartViewModel
    }

    /**
     * An empty message with no data means the chart is still loading; message.get() is expected to
     * be non-null.
     */
    private fun ChartViewModel.settled() = chartData.get() != null || message.get()!!.isNotEmpty()

    /** Hours reported, then every margin report by type, ungrouped and grouped by team, and project progress. */
    @Test
    fun hoursReportedAndMarginReports() {
        val activity = openDashboard()
        val hours = activity.show(ReportType.HOURS_REPORTED) { timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now()) }
        waitFor("hours") { hours.chartData.get() != null }
        // hours.configuration.dashboardConfiguration is the configuration the chart used, so the
        // repository answers the same query.
        val billings = GlobalContext.get().koin.get<DashboardRepository>().getBillings(hours.configuration.dashboardConfiguration).blockingGet()
        // Hours reported is the sum of billing quantities, compared with a tolerance of 0.01.
        assertEquals(billings.sumOf { it.billingQuantity }, hours.chartData.get()!!.groups.single().data.sumOf { it.y.toDouble() }, 0.01)

        // Each combination is shown in turn: 2 report types, times each MarginType, times
        // ungrouped and grouped. Two project units are set so that grouping by team has something
        // to split by.
        for (reportType in listOf(ReportType.MARGIN, ReportType.MARGIN_PERCENT)) for (marginType in MarginType.values()) for (grouped in listOf(false, true)) {
            val chart = activity.show(reportType) {
                timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now())
                this.marginType = marginType
                isGroupingByTeamEnabled = grouped
                projectUnits = listOf(LabelledUUID("1", "Unit"), LabelledUUID("2", "Unit 2"))
            }
            waitFor("$reportType $marginType grouped=$grouped") { chart.settled() }
            // The message names the report type, margin type and grouping, so a failing
            // combination identifies itself.
            assertNotNull("$reportType $marginType grouped=$grouped", chart.chartData.get())
            // in percent of the net value: the invoiced bookings' margins are 42.1 % and 44.4 % of theirs
            if (reportType == ReportType.MARGIN_PERCENT && marginType == MarginType.INVOICE)
                assertTrue("grouped=$grouped", chart.chartData.get()!!.groups.flatMap { it.data }.maxOf { it.y } in 42f..45f)
        }

        val progress = activity.show(ReportType.PROJECT_PROGRESS) { timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now()) }
        waitFor("project progress") { progress.chartData.get() != null }
    }

    /** The positions of a project share its creation date: their offer margins add up, their calculation margin percents are averaged. */
    @Test
    fun marginsOfPositionsOnOneDateAreSummedOrAveraged() {
        val activity = openDashboard()
        val reports = GlobalContext.get().koin.get<DashboardRepository>()
        // Offer margins over 90 days: each position adds quantity times sale price minus purchase
        // price, and the chart's single group must sum to the same within 0.01.
        val offers = activity.show(ReportType.MARGIN) { timePeriod = CustomTimePeriod(LocalDate.now().minusDays(90), LocalDate.now()); marginType = MarginType.OFFER }
        waitFor("offer margins") { offers.settled() }
        val offered = reports.getOfferMarginsByPeriod(offers.configuration.dashboardConfiguration).blockingGet()
        assertEquals(offered.sumOf { it.cpQuantity * (it.cpSalePrice - it.cpPurchasePrice) },
            offers.chartData.get()!!.groups.single().data.sumOf { it.y.toDouble() }, 0.01)

        // Only the margin type is set here; the period is whatever the configuration holds after
        // select.
        val percents = activity.show(ReportType.MARGIN_PERCENT) { marginType = MarginType.CALCULATION }
        waitFor("calculation margin percents") { percents.settled() }
        val calculated = reports.getCalculationMarginsByMonth(percents.configuration.dashboardConfiguration).blockingGet()
        // an average of positions is at most the highest of them
        val highest = percents.chartData.get()!!.groups.single().data.maxOf { it.y }
        // Positions without a margin percent count as 0.0, and the 0.01 allows for rounding.
        assertTrue("$highest %", highest <= calculated.maxOf { it.marginPercent ?: 0.0 } + 0.01)
    }

    /** The billable share: one pair of series, or a pair for each unit when grouped by team. */
    @Test
    fun billablePercentIsSplitByUnitOnlyWhenGroupedByTeam() {
        val activity = openDashboard()
        val billable = activity.getString(R.string.chart_wb_percent_caption_billable)
        // Ungrouped runs first, then grouped, on the same activity.
        for (grouped in listOf(false, true)) {
            val chart = activity.show(ReportType.WB_PERCENT) {
                timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now())
                isGroupingByTeamEnabled = grouped
                // With two units, each grouped series is expected to end in a space followed by
                // the billable caption.
                projectUnits = listOf(LabelledUUID("1", "Unit"), LabelledUUID("2", "Unit 2"))
            }
            waitFor("grouped=$grouped") { chart.settled() }
            val names = chart.chartData.get()!!.groups.map { it.name }
            // Grouped, no series carries the bare caption and at least one carries a prefix;
            // ungrouped, the first series is the bare caption.
            if (grouped) assertTrue(names.toString(), names.none { it == billable } && names.any { it.endsWith(" $billable") })
            else assertEquals(billable, names.first())
        }
    }

    @Test
    fun reportChecks() {
        val activity = openDashboard()
        val text = activity.resources
        // grouping by team with no team chosen
        val noTeam = activity.show(ReportType.WB_VS_NWB) { isGroupingByTeamEnabled = true }
        assertEquals(text.getString(R.string.chart_group_by_team_without_team), noTeam.message.get())
        // a period without bookings
        val empty = activity.show(ReportType.TURNOVER) { timePeriod = CustomTimePeriod(LocalDate.now().minusYears(5), LocalDate.now().minusYears(4)) }
        waitFor("empty result") { empty.settled() }
        assertEquals(text.getString(R.string.not_enough_data), empty.message.get())
        // the margin report warns too, and is not left loading
        val noTeamMargin = activity.show(ReportType.MARGIN) { marginType = MarginType.INVOICE; isGroupingByTeamEnabled = true; projectUnits = null }
        assertEquals(text.getString(R.string.chart_group_by_team_without_team), noTeamMargin.message.get())
        assertEquals(0, noTeamMargin.parent.getChartToggleState().get())
        // the style picker of a report with one style
        activity.show(ReportType.EL_FL)
        // EL_FL has one style, so making the chart visible opens a dialog saying so; its message
        // view is read from the latest dialog.
        activity.report().setChartVisible(true)
        idle()
        assertEquals(text.getString(R.string.dashboard_single_chart_type),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun failedRequest() {
        val reports = GlobalContext.get().koin.get<DashboardRepository>()
        // The override is loaded into Koin before the activity starts. A fresh ChartItemLoader is
        // declared alongside it, and the repository delegates every call to the real one except
        // getBillings, which fails with an IOException.
        loadKoinModules(module(override = true) {
            single<ChartItemLoader> { ChartItemLoader() }
            single<DashboardRepository> { object : DashboardRepository by reports {
                override fun getBillings(configuration: DashboardConfiguration): Single<List<Billing>> = Single.error(IOException("Connection refused"))
            } }
        })
        // Turnover reads getBillings, so the failure must settle the chart with the no-data text.
        val failed = openDashboard().show(ReportType.TURNOVER)
        waitFor("error") { failed.settled() }
        assertEquals(app.getString(R.string.chart_no_data_text), failed.message.get())
    }

    /** Hosted by another activity (MainActivity shows it after sign-in), the screen keeps its own report. */
    @Test
    fun reportWithoutDashboardActivity() {
        // The view model is built directly with the default configuration for HOURS_REPORTED and
        // no activity. onArgumentsChanged(null) loads it, and the report type name and a settled
        // chart follow from that configuration alone.
        val report = DashboardConfigViewModel(DashboardConfiguration.getDefaultForReportType(ReportType.HOURS_REPORTED))
        report.onArgumentsChanged(null)
        assertEquals(ReportType.HOURS_REPORTED.localisedName, report.getReportTypeName().get())
        waitFor("hours") { (report.rows().first() as ChartViewModel).settled() }
    }
}
