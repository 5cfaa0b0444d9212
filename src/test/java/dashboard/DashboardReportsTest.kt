package dashboard

import android.widget.TextView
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
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import com.troi.app.R

class DashboardReportsTest : DashboardTestBase() {

    private fun openDashboard(): DashboardActivity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()

    private fun DashboardActivity.report(): DashboardConfigViewModel {
        idle()
        return (supportFragmentManager.findFragmentByTag(MainDashboardFragment::class.java.simpleName) as MainDashboardFragment).viewModel
    }

    private fun DashboardConfigViewModel.rows() = getFilters().get()!!.items

    /** The J18 job: turnover of last month as line, bars and table, with its totals row. */
    @Test
    fun turnoverOfLastMonthAsChartAndTable() {
        val activity = openDashboard()
        val configuration = activity.viewModel.getConfiguration()
        configuration.timePeriod = DefaultPeriod.LAST_MONTH
        val report = activity.report()
        report.selectChartStyle(ChartStyle.VERTICAL_BAR)

        val chart = report.rows().first() as ChartViewModel
        waitFor("turnover") { chart.chartData.get() != null }
        val billings = GlobalContext.get().koin.get<DashboardRepository>().getBillings(configuration).blockingGet()
        assertEquals(billings.sumOf { it.billingQuantity * it.billingSalesPrice }.toInt(),
            chart.chartData.get()!!.groups.single().data.sumOf { it.y.toDouble() }.toInt())
        assertEquals(ReportType.TURNOVER, chart.reportType)

        val totals = report.rows().filterIsInstance<ProfitPurchasingViewModel>().single()
        waitFor("totals") { totals.profitValue.get() != "0 €" }
        assertEquals(CurrencyValueFormatter().getFormattedValue(billings.sumOf { it.billingQuantity * it.billingSalesPrice }.toFloat(), null),
            totals.profitValue.get())

        report.selectChartStyle(ChartStyle.TABLE)
        val table = report.rows().single() as TableViewModel
        waitFor("turnover table") { table.tableData.get() != null }
        assertTrue(table.tableData.get()!!.children.isNotEmpty())
    }

    private fun DashboardActivity.show(reportType: ReportType, change: DashboardConfiguration.() -> Unit = {}): ChartViewModel {
        val report = report()
        // as the drawer hands a report type to the dashboard screen
        viewModel.select(reportType)
        viewModel.getConfiguration().change()
        report.onArgumentsChanged(null)
        return report.rows().first() as ChartViewModel
    }

    private fun ChartViewModel.settled() = chartData.get() != null || message.get()!!.isNotEmpty()

    /** Hours reported, then every margin report by type, ungrouped and grouped by team, and project progress. */
    @Test
    fun hoursReportedAndMarginReports() {
        val activity = openDashboard()
        val hours = activity.show(ReportType.HOURS_REPORTED) { timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now()) }
        waitFor("hours") { hours.chartData.get() != null }
        val billings = GlobalContext.get().koin.get<DashboardRepository>().getBillings(hours.configuration.dashboardConfiguration).blockingGet()
        assertEquals(billings.sumOf { it.billingQuantity }, hours.chartData.get()!!.groups.single().data.sumOf { it.y.toDouble() }, 0.01)

        for (reportType in listOf(ReportType.MARGIN, ReportType.MARGIN_PERCENT)) for (marginType in MarginType.values()) for (grouped in listOf(false, true)) {
            val chart = activity.show(reportType) {
                timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now())
                this.marginType = marginType
                isGroupingByTeamEnabled = grouped
                projectUnits = listOf(LabelledUUID("1", "Unit"), LabelledUUID("2", "Unit 2"))
            }
            waitFor("$reportType $marginType grouped=$grouped") { chart.settled() }
            assertNotNull("$reportType $marginType grouped=$grouped", chart.chartData.get())
        }

        val progress = activity.show(ReportType.PROJECT_PROGRESS) { timePeriod = CustomTimePeriod(LocalDate.now().minusDays(60), LocalDate.now()) }
        waitFor("project progress") { progress.chartData.get() != null }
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
        // the style picker of a report with one style
        activity.show(ReportType.EL_FL)
        activity.report().setChartVisible(true)
        idle()
        assertEquals(text.getString(R.string.dashboard_single_chart_type),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        // a failed request
        server.close()
        val failed = activity.show(ReportType.TURNOVER)
        waitFor("error") { failed.settled() }
        assertEquals(text.getString(R.string.chart_no_data_text), failed.message.get())
    }

    /** Hosted by another activity (MainActivity shows it after sign-in), the screen keeps its own report. */
    @Test
    fun reportWithoutDashboardActivity() {
        val report = DashboardConfigViewModel(DashboardConfiguration.getDefaultForReportType(ReportType.HOURS_REPORTED))
        report.onArgumentsChanged(null)
        assertEquals(ReportType.HOURS_REPORTED.localisedName, report.getReportTypeName().get())
        waitFor("hours") { (report.rows().first() as ChartViewModel).settled() }
    }
}
