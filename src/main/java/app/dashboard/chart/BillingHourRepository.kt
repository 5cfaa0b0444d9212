package app.dashboard.chart

import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.CalculationPosition
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.LocalDate

/**
 * In createOrUpdateBillingHour a null id creates an entry and a non-null id updates that entry;
 * description defaults to empty and billable to false.
 */
interface BillingHourRepository {
    /**
     * Loads billing hours for a given day
     */
    fun getBillingHoursForDay(day: LocalDate): Single<List<BillingHour>>

    /**
     * Loads billing hours for a given week
     */
    fun getBillingHoursForWeek(
            startDate: LocalDate): Single<List<BillingHour>>

    /**
     * Updates/Creates a billing hour for a given day
     */
    fun createOrUpdateBillingHour(position: CalculationPosition,
                                  day: LocalDate, hours: Double,
                                  description: String = "",
                                  billable: Boolean = false,
                                  id: Int? = null): Completable

    /**
     * Deletes the billing hour of a given id.
     */
    fun deleteBillingHour(id: Int): Completable

}
