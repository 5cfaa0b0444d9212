package app.dravofen

import com.galtezo.troi.commons.TroiCalendar.SelectionMode
import rb.f_2

/**
 * Navigation argument for the track hours screen. It defaults to a single-day selection.
 */
data class TrackingOverviewData(val selectionMode: SelectionMode = SelectionMode.DAY,
                                val selectedDay: f_2,
                                val createTrackingData: EditTrackData? = null)
