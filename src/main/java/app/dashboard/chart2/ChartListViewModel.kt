/*
 * Exposes the chart configurations of a CombinedChartConfiguration as an observable list, together
 * with an observable chart data list that onViewModelReady leaves untouched.
 */
package app.dashboard.chart2

import androidx.databinding.ObservableField
import app.dashboard.chart.ChartItemLoader
import app.viewmodel.BaseViewModel
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.CombinedChartConfiguration
import org.koin.core.inject

/**
 * Holds the chart configurations passed in as a [CombinedChartConfiguration].
 */
class ChartListViewModel : BaseViewModel() {

    private val reportServiceLazy = inject<ChartItemLoader>()
    private val chartDataList = ObservableField<List<ChartData>>()
    private val chartConfigurations = ObservableField<List<ChartConfiguration>>()

    override fun onViewModelReady(param: Any?) {
        // Any param that is not a CombinedChartConfiguration, null included, is ignored and the
        // previous configurations stay.
        val config = param as? CombinedChartConfiguration ?: return

        chartConfigurations.set(config.configurations)
    }


    fun getChartDataList() = chartDataList

    fun getChartConfigurations() = chartConfigurations
}
