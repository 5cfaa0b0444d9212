/*
 * Builds pie data comparing the billed sales value (quantity times sales price) with the offers'
 * sales value (cpQuantity times cpSalePrice), with each list summing to 0 when empty. The data
 * matches ProjectProgressPercentPieChart, and only the caption resource differs.
 */
package app.chart2

import app.ui.ServiceLocator
import com.galtezo.troi.data.model.Billing
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartGroup
import com.galtezo.troi.data.model.ChartScale
import com.galtezo.troi.data.model.chart.OfferMargin
import com.troi.app.R
import org.threeten.bp.LocalDate

object ProjectProgressPieChart {
    fun buildChartData(billings: List<Billing>, projects: List<OfferMargin>) : ChartData {
        val billingSum: Double = billings.fold(0.0) { sum, billing -> sum + billing.billingQuantity * billing.billingSalesPrice }
        val projectSum: Double = projects.fold(0.0) { sum, offerMargin -> sum + offerMargin.cpQuantity * offerMargin.cpSalePrice }

        val chartData = ChartData(scale = ChartScale.DAILY)
        chartData.groups.add(ChartGroup(
            name = ServiceLocator.textFormatter().getString(R.string.chart_project_progress_caption_worked_pie_chart),
            colour = ServiceLocator.intResources().getColor(R.color.accentBlue),
            data = arrayListOf(ChartEntry(LocalDate.now(), billingSum.toFloat()), ChartEntry(LocalDate.now(), projectSum.toFloat()))))
        return chartData
    }
}
