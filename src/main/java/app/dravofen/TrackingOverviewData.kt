/*
 * Navigation argument: selected day, calendar selection mode (DAY by default) and optional
 * entry-creation data.
 */
package app.dravofen

import com.galtezo.troi.commons.TroiCalendar.SelectionMode
import org.threeten.bp.LocalDate

data class TrackingOverviewData(val selectionMode: SelectionMode = SelectionMode.DAY,
                                val selectedDay: LocalDate,
                                val createTrackingData: EditTrackData? = null)
