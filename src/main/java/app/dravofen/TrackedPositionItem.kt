/*
 * List row showing one tracked billing hour: its remark, display path, billed hours and a position
 * label built from the calculation position id. Tapping it opens the edit screen for that entry
 * and, on return, lets the parent view model reload.
 */
package app.dravofen

import androidx.databinding.ObservableField
import app.data.observable.formatNumber
import app.navigation.FragmentNavigation
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.feature.timetracking.dravofen.EditTrackFragment
import com.troi.app.R
import org.threeten.bp.LocalDate

class TrackedPositionItem(val parent: TimeTrackingViewModel,
                          private val date: LocalDate,
                          private val billingHour: BillingHour) : BindingItem<BillingHour>(billingHour) {

    override val layoutId = R.layout.item_tracking_overview_tracked_position
    val remark = ObservableField<String>(billingHour.remark)
    val displayPath = ObservableField<String>(billingHour.displayPath)
    val billedHoursText = ObservableField<String>(formatNumber(billingHour.billedHours))
    /**
     * An id of 12 gives the label K-12.
     */
    val positionLabel = ObservableField<String>("K-" + billingHour.calculationPosition.id)

    fun openEditTrack() {
        // A null result skips the reload; any other result is cast to Boolean and passed to
        // reloadAfterSave.
        parent.navigate(FragmentNavigation(EditTrackFragment::class.java,
                                                argument = EditTrackData(billingHour = billingHour,
                                                                         day = date,
                                                                         calculationPosition = billingHour.calculationPosition),
                                                callback = { returnValue ->
            returnValue?.let { parent.reloadAfterSave(it as Boolean) }
        }))
    }
}
