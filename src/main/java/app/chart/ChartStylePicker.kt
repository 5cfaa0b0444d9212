/*
 * Lists the chart styles a user can switch to, using the horizontal RTL linear layout type.
 * populate keeps the full style list and rebuilds the entries from it, leaving out the selected
 * style. onStyleSelected repeats that with the kept list, so it does nothing until populate has
 * run once.
 */
package app.chart

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dashboard.chart2.DashboardConfigViewModel
import app.item.ListItem
import app.item.LayoutType
import app.viewmodel.ItemListBindingItem
import com.galtezo.troi.data.model.ChartStyle
import com.troi.app.R

class ChartStylePicker(
    val parent: DashboardConfigViewModel
) : ItemListBindingItem<Unit>() {
    var styles: List<ChartStyle>? = null
        private set
    val loading = ObservableBoolean(false)
    override val layoutId: Int get() {
        return R.layout.item_charts_picker
    }

    val recyclerConfig = ObservableField(ListItem(getItemsLiveData(), LayoutType.LINEAR_LAYOUT_HORIZONTAL_RTL))

    fun populate(availableChartStyles: List<ChartStyle>, selectedStyle: ChartStyle) {
        styles = availableChartStyles
        ObservableArrayList<ChartStyleItem>()
            .apply {
                // Exclusion is by reference, so a selected style that is equal to a list entry but
                // is a different object stays in the list.
                availableChartStyles
                    .filterNot { it === selectedStyle }
                    .map { ChartStyleItem(parent, it) }
                    .forEach { add(it) }
            }
            .also { updateItems(it, recyclerConfig) }
    }

    fun onStyleSelected(selectedStyle: ChartStyle) {
        styles?.let {
            populate(it, selectedStyle)
        }
    }
}
