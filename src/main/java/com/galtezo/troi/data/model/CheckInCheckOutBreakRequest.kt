package com.galtezo.troi.data.model

import serialization.EnumLabel
import time.WorkDateTime

/**
 * breakId, start and end may be null; path has no EnumLabel, unlike the other fields.
 */
data class CheckInCheckOutBreakRequest(
    @field:EnumLabel("workingTimeLogId")
    val id: Int,
    @field:EnumLabel("workingTimeLogBreakId")
    val breakId: Int?,
    @field:EnumLabel("workingTimeLogBreakEmployeeId")
    val employeeId: Int,
    @field:EnumLabel("workingTimeLogBreakStart")
    val start: WorkDateTime?,
    @field:EnumLabel("workingTimeLogBreakStop")
    val end: WorkDateTime?,

    val path: String?
)
