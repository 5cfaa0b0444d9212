/*
 * Holds the EditTrackData handed to this view model and uses it to open the hours-tracking screen
 * for the same day. onViewModelReady must run before navigateToTrackHours, because editTrackData
 * is lateinit and is read there.
 */
package app.dravofen

import app.navigation.FragmentNavigation
import app.viewmodel.BaseViewModel
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment

class EditTrackViewModel : BaseViewModel() {
    lateinit var editTrackData: EditTrackData

    override fun onViewModelReady(inputData: Any?) {
        this.editTrackData = inputData as EditTrackData
    }

    fun navigateToTrackHours() {
        // A negative remaining value is clamped to zero, so -1.5 becomes 0.0 while 2.5 passes
        // through unchanged; a null value throws here.
        val remainingHours = if (editTrackData.remainingHours!! > 0) {
            editTrackData.remainingHours!!
        } else {
            0.0
        }
        val selectedDay = editTrackData.day
        navigate(FragmentNavigation(
            TrackHoursFragment::class.java,
            argument =  TrackingOverviewData(selectedDay = selectedDay,
                                             createTrackingData = EditTrackData(inputMode = TrackingPeriod.DAY,
                                                                                day = editTrackData.day,
                                                                                remainingHours = remainingHours)
                                             )))
    }
}
