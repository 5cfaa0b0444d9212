/*
 * Binding item for one day in the tracking overview, showing its date, the hours still to track
 * and the total tracked against a target. On creation it subscribes to the billing hours of its
 * date; each returned entry is added to trackedHours and appended as a TrackedPositionItem row,
 * and each trackedHours change rewrites both summary texts through the registered callback. Errors
 * go to the parent's handleError. openEditTrack starts a new entry for this date and asks the
 * parent to reload afterwards.
 */
package app.dravofen

import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import app.common.addDisposableTo
import app.dashboard.chart.BillingHourRepository
import app.data.observable.formatNumber
import app.data.observable.monthAbbreviation
import app.data.observable.twoLetterWeekday
import app.data.observable.subscribeFlowable
import app.item.ListItem
import app.navigation.FragmentNavigation
import app.settings.UserSession
import app.ui.textFormatter
import app.viewmodel.ItemListBindingItem
import com.galtezo.troi.feature.timetracking.dravofen.EditTrackFragment
import com.troi.app.R
import org.threeten.bp.LocalDate

class TrackingDayItem(val parent: TimeTrackingViewModel,
                      val date: LocalDate,
                      private val targetHours: Double) : ItemListBindingItem<Unit>() {

    override val layoutId = R.layout.item_track_day
    val dateLabel = ObservableField<String>(date.twoLetterWeekday)
    val dateHeader = ObservableField<String>(date.dayOfMonth.toString() + ". " + date.monthAbbreviation)
    val dayCell = ObservableField<ListItem>(ListItem(getItemsLiveData()))
    /**
     * Resolved from Koin's root scope on first use, which happens inside init when the fetch
     * starts.
     */
    val repository by lazy { getKoin().rootScope.get<BillingHourRepository>() }
    val hoursToTrackText = ObservableField<String>(textFormatter().format(R.string.track_hours_hours_to_track,
                                                                          formatNumber(targetHours)))
    /**
     * Shows zero tracked hours until the fetched entries update trackedHours.
     */
    val totalHoursText = ObservableField<String>(textFormatter().format(R.string.track_hours_total_hours_tracked,
                                                                        "0",
                                                                        formatNumber(targetHours)))
    val trackedHours = ObservableDouble(0.0)
    private val userSession = UserSession

    /**
     * Read through UserSession on each access rather than stored in this item.
     */
    val billedHours: ObservableField<Double>
        get() = userSession.doublePref

    init {
        // Registered before the fetch so that the summary texts follow every increment made below.
        trackedHours.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                val hours = trackedHours.get()
                totalHoursText.set(textFormatter().format(R.string.track_hours_total_hours_tracked,
                                                          formatNumber(hours),
                                                          formatNumber(targetHours)))
                // With a target of 8 and 9.5 tracked, hoursLeft is -1.5 and the text shows 0
                // instead of a negative amount.
                val hoursLeft = targetHours - hours
                hoursToTrackText.set(textFormatter().format(R.string.track_hours_hours_to_track,
                                                            if (hoursLeft >= 0) formatNumber(hoursLeft) else "0"))
            }

        })

        // Fetch positions tracked on this day
        scope.addDisposableTo(repository.getBillingHoursForDay(date).subscribeFlowable(
                                                   { parent.handleError(it) },
                                                   { billingHours ->
                                                       if (date.atStartOfDay() == LocalDate.now().atStartOfDay()) {
                                                           // Only the day whose atStartOfDay() matches that of LocalDate.now()
                                                           // writes its total into the session-wide
                                                           // billedHours.
                                                           billedHours.set(billingHours.fold(0.0) {total, bh -> total + bh.billedHours})
                                                       }
                                                      // Add each position as a new item
                                                      for (billingHour in billingHours) {
                                                          // Each increment fires the callback above, so the
                                                          // texts are refreshed once per entry; entries of 3
                                                          // and 6.5 hours give 3 and then 9.5.
                                                          trackedHours.set(trackedHours.get() + billingHour.billedHours)
                                                          addItem(TrackedPositionItem(parent, date, billingHour))
                                                      }
                                                  }
        ))
    }

    /**
     * Only the day is passed, unlike TrackedPositionItem, which also passes the billing hour and
     * calculation position.
     */
    fun openEditTrack() {
        parent.navigate(FragmentNavigation(EditTrackFragment::class.java,
                                                argument = EditTrackData(day = date),
                                                callback = { returnValue ->
            returnValue?.let {
                parent.reloadAfterSave(it as Boolean)
            }
        }))
    }
}
