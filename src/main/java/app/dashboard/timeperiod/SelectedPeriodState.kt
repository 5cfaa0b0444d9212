/*
 * Bundles the current period with whether custom ranges are allowed.
 */
package app.dashboard.timeperiod

import com.galtezo.troi.data.model.TimePeriod

class SelectedPeriodState(
    val selectedTimePeriod: TimePeriod,
    val customAllowed: Boolean,
)
