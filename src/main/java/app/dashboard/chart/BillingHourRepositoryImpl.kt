package app.dashboard.chart

import androidx.databinding.ObservableField
import app.data.observable.toCompactIsoDate
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.BillingHourRequest
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.User
import app.network.api.BillingHoursApi
import io.reactivex.Completable
import io.reactivex.Single
import app.settings.UserSession
import org.threeten.bp.LocalDate

class BillingHourRepositoryImpl internal constructor(private val service: BillingHoursApi) : BillingHourRepository {

    /**
     * UserSession is read through currentUser on every call, so a user change applies to the next
     * request.
     */
    private val userHolder = UserSession

    /** under the hood this method invokes the create billing hour endpoint
     * for creation and the update endpoint for updating */
    override fun createOrUpdateBillingHour(calcPosition: CalculationPosition,
                                           day: LocalDate,
                                           hours: Double,
                                           description: String,
                                           billable: Boolean,
                                           id: Int?
    ): Completable {
        // For updates the id goes both into the request body and the endpoint path; creation sends
        // no id.
        if (id != null) {
            return service.updateBillingHour(BillingHourRequest(day,
                    hours,
                    description,
                    billable,
                    calcPosition,
                    id), id)
        } else {
            return service.createBillingHour(
                    BillingHourRequest(day, hours, description, billable, calcPosition))
        }
    }

    /**
     * Loads the BillingHours from the server for the requested day.
     */
    override fun getBillingHoursForDay(
            day: LocalDate): Single<List<BillingHour>> {
        // With no current user, or one without an id, this fails with IllegalStateException and
        // never calls the server. Start and end are both day, so one day is queried.
        return currentUser.get()?.id?.let { userId ->

            service.getBillingHours(userId, day.toCompactIsoDate(),
                    day.toCompactIsoDate())
        } ?: Single.error(IllegalStateException("No user set"))
    }

    /**
     * Loads the BillingHours from the server for the given week (7 days), starting
     * with the requested day.
     */
    override fun getBillingHoursForWeek(
            startDate: LocalDate): Single<List<BillingHour>> {
        // plusDays(6) sets the end six days later, e.g. a Monday start ends on Sunday, giving the
        // seven days described above.
        return currentUser.get()?.id?.let { userId ->
            service.getBillingHours(userId, startDate.toCompactIsoDate(),
                    startDate.plusDays(6).toCompactIsoDate())
        } ?: Single.error(IllegalStateException("No user set"))
    }

    /**
     * delete the billing hour of a given id
     */
    override fun deleteBillingHour(id: Int): Completable {
        return service.deleteBillingHour(id)
    }

    /**
     * Read anew on each access; nothing is cached here.
     */
    val currentUser: ObservableField<User> get() = userHolder.currentUserPref
}
