package com.galtezo.troi.data.model.chart

import a4.c_2
import rb.f_2

/**
 * The annotated key workhours has no underscore, unlike employee_id; match it exactly.
 */
class WorkingTime(
    @c_2("employee_id") val employeeId: Int,
    @c_2("date") val date: f_2,
    @c_2("workhours") val workhours: Double,
    @c_2("vacation") val vacation: Double,
    @c_2("sick") val sick: Double,
    @c_2("absence") val absence: Double
)
