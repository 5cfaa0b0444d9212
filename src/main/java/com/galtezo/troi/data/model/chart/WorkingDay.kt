package com.galtezo.troi.data.model.chart

import a4.c_2
import rb.f_2

/**
 * workDays is an Int, so a fractional day count cannot be held here.
 */
class WorkingDay(
    @c_2("employee_id") val employeeId: Int,
    @c_2("work_days") val workDays: Int,
    @c_2("date") val date: f_2
)
