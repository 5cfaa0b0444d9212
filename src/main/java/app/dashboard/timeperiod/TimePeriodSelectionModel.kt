/*
 * Backs the period picker screen with two tabs, predefined and custom. onViewModelReady reads a
 * SelectedPeriodState, applies its period to both tabs, then adds them in tab order. Both tabs
 * report choices through selectPeriod, which updates both tabs and, unless told to skip, calls
 * postDefaultData.
 */
package app.dashboard.timeperiod

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.data.observable.FragmentUtils
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.TimePeriod

class TimePeriodSelectionModel: BaseViewModel() {
    val items = ObservableArrayList<BindingItem<*>>()
    val selectedTab = ObservableInt(0)
    val customEnabled = ObservableBoolean(false)

    private val defaultPeriods = DefaultPeriodSelection(this)
    private val customPeriods = CustomPeriodSelection(this)

    override fun onViewModelReady(data: Any?) {
        // Missing or wrong-typed data falls back to custom not allowed and DefaultPeriod.default.
        val state = data as? SelectedPeriodState
        customEnabled.set(state?.customAllowed ?: false)
        val timePeriod = state?.selectedTimePeriod ?: DefaultPeriod.default
        // skipDefaultData is true, so loading the initial period doesn't call postDefaultData.
        selectPeriod(timePeriod, true)

        items.add(defaultPeriods)
        items.add(customPeriods)

        // Show the custom period tab for a custom selection
        if (timePeriod is CustomTimePeriod) {
            FragmentUtils.post {
                // Index 1 is customPeriods, following the add order above.
                selectedTab.set(1)
            }
        }
        setClearResult(timePeriod)
    }

    fun selectPeriod(period: TimePeriod, skipDefaultData: Boolean = false) {
        setClearResult(period)
        // The custom tab receives every period, so its dates also follow a default choice.
        customPeriods.setPeriod(period)

        when (period) {
            is DefaultPeriod -> defaultPeriods.setSelectedPeriod(period)
            else -> defaultPeriods.clearSelection()
        }

        if (!skipDefaultData) {
            postDefaultData()
        }
    }
}
