/*
 * Groups the values an edit screen starts from. Created without arguments, it holds
 * TrackingPeriod.DAY and the current date, and every other field is null.
 */
package app.dravofen

import com.galtezo.troi.data.dbmodel.Stopwatch
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.CalculationPosition
import org.threeten.bp.LocalDate

data class EditTrackData(val inputMode: TrackingPeriod = TrackingPeriod.DAY,
                         val billingHour: BillingHour? = null,
                         val day: LocalDate = LocalDate.now(),
                         val calculationPosition: CalculationPosition? = null,
                         val stopwatch: Stopwatch? = null,
                         val remainingHours: Double? = null)
