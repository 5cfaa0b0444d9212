/*
 * Holds a single-day hours entry as typed text plus observable hours and minutes for the layout.
 * The callbacks registered here only log changes to hours and minutes. They check for a planted
 * Timber tree first, so no message is built when logging is off.
 */
package app.dravofen

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.viewmodel.BindingItem
import com.troi.app.R
import timber.log.Timber

class SingleDayItem(val host: BillingHourEditViewModel) : BindingItem<Unit>() {
  override val layoutId = R.layout.item_edit_track_single_day
  val inputText = ObservableField("")
  val hours = ObservableInt(0)
  val minutes = ObservableInt(0)
  val fontResId = R.font.troi_extra_light

  init {
    hours.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val hour = hours.get()
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "hour value is " + hour)
      }
    })

    minutes.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val minute = minutes.get()
        if (Timber.treeCount() > 0) Timber.d(null as Throwable?, "minute value is " + minute)
      }
    })
  }
}
