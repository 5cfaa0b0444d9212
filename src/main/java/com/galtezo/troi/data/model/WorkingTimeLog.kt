/*
 * A working-time log entry mapped from JSON, tying an employee and date to check-in and check-out
 * times and an active-break flag; the id defaults to null.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class WorkingTimeLog(
    @SerializedName("workingTimeLogId") val id: Int? = null,
    @SerializedName("workingTimeLogEmployeeId") val employeeId: Int,
    @SerializedName("workingTimeDate") val date: LocalDate,
    @SerializedName("workingTimeLogHasActiveBreak") val hasActiveBreak: Boolean,
    @SerializedName("workingtimeLogCheckIn") val checkInTime: LocalDateTime,
    @SerializedName("workingtimeLogCheckOut") val checkOutTime: LocalDateTime
)
