/*
 * A settings entry that shows the chosen time period as text and opens the period picker when
 * acted on. performAction passes the current period and allowCustom as a SelectedPeriodState; a
 * TimePeriod result comes back through onPeriodChanged, and onValueChanged reports selectedPeriod
 * to the listener.
 */
package app.dashboard.timeperiod

import app.model.settings.StringConfigurationEntry
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.ui.ServiceLocator
import app.viewmodel.BaseViewModel
import com.galtezo.troi.data.model.TimePeriod
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.timeperiod.TimePeriodSelectionFragment
import com.troi.app.R

class TimeSpanOption(
    private val parent: BaseViewModel,
    private val listener: TimePeriodListener,
    private val allowCustom: Boolean,
    initial: TimePeriod
): StringConfigurationEntry(parent, ServiceLocator.textFormatter().format(R.string.dashboard_configuration_timespan), initial.toString(), "\ue008") {
    private var selectedPeriod = initial

    override fun onValueChanged() {
        listener.onTimePeriodChanged(selectedPeriod)
    }

    override fun performAction() {
        val data = SelectedPeriodState(selectedPeriod, allowCustom)
        val navigation = FragmentNavigation(
            fragmentClass = TimePeriodSelectionFragment::class.java,
            style = Navigator.NavigationStyle.ADD,
            argument = data,
            callback = { result -> (result as? TimePeriod)?.let { onPeriodChanged(it) } }
        )
        parent.navigate(navigation)
    }

    fun onPeriodChanged(newValue: TimePeriod) {
        // Set before value, so anything triggered by the value change sees the new period.
        selectedPeriod = newValue
        value = newValue.toString()
    }
}
