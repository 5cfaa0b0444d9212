/*
 * ObjectBox entity for a named timer that keeps accumulated seconds plus an optional startTime
 * that adds live time to the total.
 */
package com.galtezo.troi.data.dbmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

@Entity
data class Stopwatch(
    @Id var dbId: Long = 0,
    var name: String? = null,
    var secondsElapsed: Int = 0,
    val date: LocalDate = LocalDate.now(),
    var startTime: LocalDateTime? = null,
    var isSavedToCalculationPosition: Boolean = false
){

    /**
     * Returns the stored seconds plus the seconds since startTime, so 90 stored and a start 30
     * seconds ago gives 120, while a null startTime adds 0.
     */
    fun getElapsedSeconds(): Long {

        val secondsFromStartTime =
            startTime?.let {
                ChronoUnit.SECONDS.between(it, LocalDateTime.now())
            } ?: 0L

        return secondsElapsed + secondsFromStartTime
    }
}
