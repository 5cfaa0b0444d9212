package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

/**
 * breakId, start and end may be null; path has no SerializedName, unlike the other fields.
 */
data class CheckInCheckOutBreakRequest(
    @field:SerializedName("workingTimeLogId")
    val id: Int,
    @field:SerializedName("workingTimeLogBreakId")
    val breakId: Int?,
    @field:SerializedName("workingTimeLogBreakEmployeeId")
    val employeeId: Int,
    @field:SerializedName("workingTimeLogBreakStart")
    val start: LocalDateTime?,
    @field:SerializedName("workingTimeLogBreakStop")
    val end: LocalDateTime?,

    val path: String?
)
