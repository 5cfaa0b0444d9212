package com.galtezo.troi.data.dbmodel

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import rb.f_2
import rb.g_2
import vb.b_2

@Entity
data class Stopwatch(
    @Id var dbId: Long = 0,
    var name: String? = null,
    var secondsElapsed: Int = 0,
    val date: f_2 = f_2.i0(),
    var startTime: g_2? = null,
    var isSavedToCalculationPosition: Boolean = false
){

    fun getElapsedSeconds(): Long {

        val secondsFromStartTime =
            startTime?.let {
                // Adds the seconds from startTime to now; no startTime adds 0.
                b_2.SECONDS.b(it, g_2.T())
            } ?: 0L

        // For example, 90 stored plus 30 from startTime returns 120.
        return secondsElapsed + secondsFromStartTime
    }
}
