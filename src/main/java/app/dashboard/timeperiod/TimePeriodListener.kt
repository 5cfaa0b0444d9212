/*
 * Called from TimeSpanOption.onValueChanged with the newly chosen period.
 */
package app.dashboard.timeperiod

import com.galtezo.troi.data.model.TimePeriod

interface TimePeriodListener {
    fun onTimePeriodChanged(period: TimePeriod)
}
