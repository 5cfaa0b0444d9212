/*
 * Models a user read via Gson with a name, an optional tenant, a super-user flag and dated
 * working-hour periods, from which it derives weekly and per-day hours.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.LocalDate

class User(
    val id: Int,
    val firstName: String,
    val lastName: String,
    @SerializedName("workingHours") val workingHours: List<WorkingHour>,
    val client: Tenant?,
    @SerializedName("IsSuperUser") val isSuperUser: Boolean
) {

    companion object {
        const val ROLE_DASHBOARD = "ROLE_APP_REPORTING"
        const val ROLE_APP_CONTACTS = "ROLE_APP_CONTACTS"
        const val ROLE_TIME_RECORDING = "ROLE_APP_TIME_RECORDING"
    }

    /**
     * Sums the seven day values of the entry with the earliest from date, ignoring isDeleted and
     * date coverage; a null from sorts first, and an empty list gives 0.0; e.g. 8 h Monday to
     * Friday gives 40.0.
     */
    val weeklyWorkingHours: Double
        get() = workingHours.asSequence()
            .sortedBy { it.from }
            .firstOrNull()
            ?.let { workingTimesSeriesEntry ->
                workingTimesSeriesEntry.day1 + workingTimesSeriesEntry.day2 + workingTimesSeriesEntry.day3 + workingTimesSeriesEntry.day4 + workingTimesSeriesEntry.day5 +
                        workingTimesSeriesEntry.day6 + workingTimesSeriesEntry.day7
            } ?: 0.0

    fun getWorkingHoursForDay(day: LocalDate): Double {
        var hours = 0.0
        // Picks the earliest-starting non-deleted entry whose range holds the date, both ends
        // inclusive and a null end meaning open; e.g. a Wednesday reads day3, and no match returns
        // 0.0.
        workingHours.asSequence().filter {
            !it.isDeleted && (it.from == null || day >= it.from) && (it.to == null || day <= it.to)
        }.sortedBy {
            it.from
        }.firstOrNull()?.let { workingTimesSeriesEntry ->
            // day of week: 1 = Monday ... 7 = Sunday
            when (day.dayOfWeek.value) {
                1 -> hours = workingTimesSeriesEntry.day1
                2 -> hours = workingTimesSeriesEntry.day2
                3 -> hours = workingTimesSeriesEntry.day3
                4 -> hours = workingTimesSeriesEntry.day4
                5 -> hours = workingTimesSeriesEntry.day5
                6 -> hours = workingTimesSeriesEntry.day6
                7 -> hours = workingTimesSeriesEntry.day7
            }
        }
        return hours
    }

    fun getFullName(): String {
        return "$firstName $lastName"
    }

    fun getInitials(): String {
        // Takes the first character of each name, so an empty first or last name throws
        // StringIndexOutOfBoundsException.
        return "${firstName.substring(0, 1)}${lastName.substring(0, 1)}"
    }
}
