/*
 * Gson-mapped record of one employee's working-day count on a given date.
 */
package com.galtezo.troi.data.model.chart

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

class WorkingDay(
    @SerializedName("employee_id") val employeeId: Int,
    @SerializedName("work_days") val workDays: Int,
    @SerializedName("date") val date: LocalDate
)
