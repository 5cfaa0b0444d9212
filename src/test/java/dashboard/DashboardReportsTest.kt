package dashboard

import app.chart.ChartViewModel
import app.chart.TableViewModel
import app.dashboard.chart.DashboardRepository
import app.dashboard.chart2.DashboardConfigViewModel
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.feature.dashboard.DashboardActivity
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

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

        report.selectChartStyle(ChartStyle.TABLE)
        val table = report.rows().single() as TableViewModel
        waitFor("turnover table") { table.tableData.get() != null }
        assertTrue(table.tableData.get()!!.children.isNotEmpty())
    }
}
