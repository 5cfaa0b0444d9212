/*
 * Gson-mapped record of one employee's hours on a date, split into worked, vacation, sick and
 * absence amounts as doubles.
 */
package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

class WorkingTime(
    @SerializedName("employee_id") val employeeId: Int,
    @SerializedName("date") val date: LocalDate,
    @SerializedName("workhours") val workhours: Double,
    @SerializedName("vacation") val vacation: Double,
    @SerializedName("sick") val sick: Double,
    @SerializedName("absence") val absence: Double
)
