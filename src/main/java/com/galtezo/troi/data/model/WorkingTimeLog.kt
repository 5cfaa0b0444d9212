package com.galtezo.troi.data.model

import a4.c_2

import rb.f_2
import rb.g_2

/**
 * id defaults to null, so a log can be built without one. Check-in and check-out are both
 * required.
 */
class WorkingTimeLog(
    @c_2("workingTimeLogId") val id: Int? = null,
    @c_2("workingTimeLogEmployeeId") val employeeId: Int,
    @c_2("workingTimeDate") val date: f_2,
    @c_2("workingTimeLogHasActiveBreak") val hasActiveBreak: Boolean,
    @c_2("workingtimeLogCheckIn") val checkInTime: g_2,
    @c_2("workingtimeLogCheckOut") val checkOutTime: g_2
)
