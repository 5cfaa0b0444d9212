/*
 * Wraps one predefined period as a list row with an observable selected flag; selectPeriod only
 * forwards the period to DefaultPeriodSelection and leaves the flag for the owner to update.
 */
package app.dashboard.timeperiod

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.DefaultPeriod
import com.troi.app.R

class DefaultPeriodItem(private val parent: DefaultPeriodSelection, val period: DefaultPeriod, initiallySelected: Boolean): BindingItem<Unit>() {
    override val layoutId: Int = R.layout.item_default_period

    val selected = ObservableBoolean(initiallySelected)

    fun selectPeriod() {
        parent.onPeriodSelected(period)
    }
}
