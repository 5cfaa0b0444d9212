package app.stub

import android.net.Uri
import app.dashboard.chart.CheckInService
import app.data.observable.base64Encode
import app.data.observable.md5Hex
import com.galtezo.troi.data.exchangemodel.CheckIn
import com.galtezo.troi.data.exchangemodel.CheckInBreak
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.LocalDateTime

/**
 * A CheckInService that works offline: the session, the check-in and its breaks are kept in memory
 * and nothing is sent to a server. Each member does what the same member of TimeTrackingRepository
 * does: checkIn() ends the session, startBreak() checks in, checkOutAt starts a break, checkInAt
 * ends it, checkOut() checks out and updateCheckIn signs in.
 */
class StubCheckInService : CheckInService {

    private var domain = ""
    private var username = ""
    private var password = ""
    private var apiKey = ""

    private var checkInId = 0
    private var breakId = 0
    private var breakStart: LocalDateTime? = null
    private var checkIn: CheckIn? = null

    override var description: String = ""
    override var endTimeText: String = ""

    override val isCheckedIn get() = endTimeText.isNotBlank()

    override val isOnBreak get() = endTimeText.isNotBlank()

    override fun getNote() = apiKey

    override fun getLocation() = password

    override fun getCustomerName() = username

    override fun getStartTimeText() = domain

    /**
     * Signs in without asking a server: the address, the user and the header are kept as they
     * were typed, so the other repositories still reach their server with them.
     */
    override fun updateCheckIn(customerName: String, description: String, location: String, note: String, issueBreak: Boolean): Completable {
        val url = Uri.parse(customerName)
        this.description = "${url.scheme}://${url.authority}"
        domain = customerName
        username = description
        password = location
        apiKey = note
        val secret = if (note.isEmpty()) location else note
        endTimeText = "Basic ${"$description:${secret.md5Hex()}".base64Encode().trim()}"
        return Completable.complete()
    }

    override fun checkIn(): Completable {
        endTimeText = ""
        return Completable.complete()
    }

    override fun endBreak(): Completable = Completable.complete()

    override fun startBreak(): Completable {
        checkInId += 1
        checkIn = CheckIn(checkInId, LocalDateTime.now(), emptyList())
        return Completable.complete()
    }

    override fun checkOutAt(time: LocalDateTime): Completable {
        val current = checkIn ?: return Completable.error(IllegalStateException("Not checked in"))
        breakId += 1
        breakStart = time
        checkIn = CheckIn(current.checkInId, current.checkInTime, current.breaks + CheckInBreak(breakId, time, null))
        return Completable.complete()
    }

    override fun checkInAt(time: LocalDateTime): Completable {
        val current = checkIn ?: return Completable.complete()
        if (breakId == 0) return Completable.complete()
        checkIn = CheckIn(current.checkInId, current.checkInTime, current.breaks.map {
            if (it.checkInBreakId == breakId) CheckInBreak(it.checkInBreakId, breakStart ?: it.checkInBreakStart, time) else it
        })
        breakId = 0
        breakStart = null
        return Completable.complete()
    }

    override fun checkOut(): Completable {
        checkIn = null
        return Completable.complete()
    }

    override fun getCheckInStatus(): Single<CheckIn> =
        checkIn?.let { Single.just(it) } ?: Single.error(IllegalStateException("Not checked in"))

    override fun setBreakMinutes(minutes: Int?) {
        checkInId = minutes ?: 0
    }

    override fun setDuration(minutes: Int?) {
        breakId = minutes ?: 0
    }

    override fun setStartTime(date: LocalDateTime?) {
        breakStart = date
    }
}
