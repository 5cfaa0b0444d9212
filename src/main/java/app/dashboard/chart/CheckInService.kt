/*
 * Declares check-in operations for time tracking: checking in or out now or at a given time,
 * starting and ending breaks, fetching status as a Single, and updating check-in details. State
 * changes return Completable, while note, times, flags and text are set or read synchronously.
 */
package app.dashboard.chart

import com.galtezo.troi.data.exchangemodel.CheckIn
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

interface CheckInService {

    fun checkInAt(time: LocalDateTime): Completable

    fun checkOutAt(time: LocalDateTime): Completable

    fun checkIn(): Completable

    fun checkOut(): Completable

    fun startBreak(): Completable

    fun endBreak(): Completable

    fun getCheckInStatus(): Single<CheckIn>

    fun getNote(): String

    fun setStartTime(date: LocalDateTime?)

    fun setDuration(minutes: Int?)

    fun setBreakMinutes(minutes: Int?)

    fun updateCheckIn(
        customerName: String,
        description: String,
        location: String,
        note: String,
        issueBreak: Boolean
    ): Completable

    val isCheckedIn: Boolean

    val isOnBreak: Boolean

    fun getCustomerName(): String

    val description: String

    fun getLocation(): String

    fun getStartTimeText(): String

    val endTimeText: String
}
