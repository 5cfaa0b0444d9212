/*
 * Gson model of a check-in that maps server field names onto its id, start time and list of
 * breaks.
 */
package com.galtezo.troi.data.exchangemodel

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

class CheckIn(
    @field:SerializedName("workingTimeLogId") val checkInId: Int,
    @field:SerializedName("workingTimeLogCheckIn") val checkInTime: LocalDateTime,
    @field:SerializedName("workingTimeLogBreaks") val breaks: List<CheckInBreak>,
)
