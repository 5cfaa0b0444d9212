package com.galtezo.troi.data.model

import a4.c_2

import rb.f_2

/**
 * A null from or to leaves that end of the range open. day1..day7 are read for day-of-week values
 * 1..7.
 */
class WorkingHour(
    val name: String,
    @c_2("from") val from: f_2?,
    @c_2("to") val to: f_2?,
    @c_2("day1") val day1: Double,
    @c_2("day2") val day2: Double,
    @c_2("day3") val day3: Double,
    @c_2("day4") val day4: Double,
    @c_2("day5") val day5: Double,
    @c_2("day6") val day6: Double,
    @c_2("day7") val day7: Double,
    val isDeleted: Boolean
)
