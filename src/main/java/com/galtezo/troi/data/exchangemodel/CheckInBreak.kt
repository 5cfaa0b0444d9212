/*
 * Gson model of one break within a check-in.
 */
package com.galtezo.troi.data.exchangemodel

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * checkInBreakEnd is nullable, so a break with no stop time comes through with a null end.
 */
class CheckInBreak(
    @field:SerializedName("workingTimeLogBreakId") val checkInBreakId: Int,
    @field:SerializedName("workingTimeLogBreakStart") val checkInBreakStart: LocalDateTime,
    @field:SerializedName("workingTimeLogBreakStop") val checkInBreakEnd: LocalDateTime?
)
