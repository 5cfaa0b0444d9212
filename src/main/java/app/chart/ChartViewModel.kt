/*
 * Base for chart list items, holding bindable chart data, a status message, and a text colour and
 * typeface read from the app's resource caches when built. Messages and tab changes go through the
 * parent dashboard config view model, which owns the chart toggle state.
 */
package app.chart

import android.graphics.Typeface
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.dashboard.chart2.DashboardConfigViewModel
import app.ui.intResources
import app.ui.textFormatter
import app.ui.typefaceCache
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartData
import com.galtezo.troi.data.model.ReportType
import com.troi.app.R

abstract class ChartViewModel(
    val parent: DashboardConfigViewModel,
    val configuration: ChartConfiguration,
    val reportType: ReportType
) : BindingItem<Unit>() {
    val label = ""
    val chartData = ObservableField<ChartData>()
    val message = ObservableField("")
    val textColor = ObservableInt(intResources.get(R.color.bodyGrey))
    val typeface = ObservableField<Typeface>(typefaceCache.get(R.font.troi_regular))

    fun setMessage(text: String) {
        message.set(text)
    }

    /**
     * Unlike the other message setters, this also forwards the same text to the parent's error
     * display.
     */
    fun showNotEnoughData() {
        val msg = textFormatter.getString(R.string.not_enough_data)
        message.set(msg)
        parent.showErrorMessage(msg)
    }

    fun showGroupByTeamWithoutTeam() {
        message.set(textFormatter.getString(R.string.chart_group_by_team_without_team))
    }

    /**
     * Writes index 0 into the parent's toggle state; selectSecondTab writes 1.
     */
    fun selectFirstTab() {
        parent.getChartToggleState().set(0)
    }

    fun selectSecondTab() {
        parent.getChartToggleState().set(1)
    }
}
