/*
 * One dated working-time period read via Gson: from and to bound it, with null meaning open, and
 * day1 to day7 give hours for Monday to Sunday as User reads them.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate

class WorkingHour(
    val name: String,
    @SerializedName("from") val from: LocalDate?,
    @SerializedName("to") val to: LocalDate?,
    @SerializedName("day1") val day1: Double,
    @SerializedName("day2") val day2: Double,
    @SerializedName("day3") val day3: Double,
    @SerializedName("day4") val day4: Double,
    @SerializedName("day5") val day5: Double,
    @SerializedName("day6") val day6: Double,
    @SerializedName("day7") val day7: Double,
    val isDeleted: Boolean
)
