/*
 * Groups the start and end date rows and a select button into one list for the custom tab.
 * setPeriod loads both dates from a custom period or converts a default period with
 * toCustomPeriod; any other period type leaves the dates unchanged. The date rows call
 * isValidRange after each change, and the button hands a CustomTimePeriod to
 * TimePeriodSelectionModel.selectPeriod.
 */
package app.dashboard.timeperiod

import androidx.databinding.ObservableArrayList
import app.dravofen.ButtonItem
import app.item.ListItem
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.viewmodel.HasTitle
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.TimePeriod
import com.troi.app.R

class CustomPeriodSelection(val parent: TimePeriodSelectionModel): BindingItem<Unit>(), HasTitle {
    override val layoutId: Int = R.layout.item_custom_period_selection
    override val title = ServiceLocator.textFormatter().format(R.string.custom_time_period_title)

    private val items = ObservableArrayList<BindingItem<*>>()
    val adapter = ListItem(items)

    private val startItem = CustomPeriodItem(this, ServiceLocator.textFormatter().format(R.string.custom_time_period_start_date))
    private val endItem = CustomPeriodItem(this, ServiceLocator.textFormatter().format(R.string.custom_time_period_end_date))

    private val selectButton = ButtonItem(
        ButtonItem.ButtonStyle.PRIMARY,
        ServiceLocator.textFormatter().format(R.string.custom_time_period_select_button_title),
        onClick = ::selectPeriodButtonPressed
    )

    /**
     * Add order is display order: start, end, then the button.
     */
    init {
        items.add(startItem)
        items.add(endItem)
        items.add(selectButton)
    }

    fun setPeriod(period: TimePeriod) {
        if (period is CustomTimePeriod) {
            startItem.setDate(period.start)
            endItem.setDate(period.end)
        } else if (period is DefaultPeriod) {
            val data = period.toCustomPeriod()
            startItem.setDate(data.start)
            endItem.setDate(data.end)
        }
    }

    fun isValidRange(): Boolean {
        // Equal dates pass, so a one-day range is valid; only a start after the end fails.
        return startItem.date <= endItem.date
    }

    fun selectPeriodButtonPressed() {
        // Uses the accepted dates rather than the text fields, so unvalidated typing is not
        // included.
        parent.selectPeriod(CustomTimePeriod(startItem.date, endItem.date))
    }
}
