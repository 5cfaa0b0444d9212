/*
 * Gson request body for a checkout. It sends the check-in id and start time together with the
 * employee id, working date and checkout time.
 */
package com.galtezo.troi.data.exchangemodel

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

class CheckOutRequest(
    @field:SerializedName("workingTimeLogId") val checkInId: Int,
    @field:SerializedName("workingTimeLogEmployeeId") val employeeId: Int,
    @field:SerializedName("workingTimeDate") val date: LocalDateTime,
    @field:SerializedName("workingTimeLogCheckIn") val checkInTime: LocalDateTime,
    @field:SerializedName("workingTimeLogCheckOut") val checkOutTime: LocalDateTime,
)
