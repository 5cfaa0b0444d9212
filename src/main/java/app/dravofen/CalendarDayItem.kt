/*
 * Backs one calendar day cell whose label is derived from the total tracked hours, the typed hours
 * and the showLabel flag. Changes to any of four observables recompute the label through
 * updateLabel. Each change of labelText then picks a smaller text size for labels longer than four
 * characters. The cell height depends on whether working hours are shown.
 */
package app.dravofen

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.troi.app.R

class CalendarDayItem(val workingHours: Boolean) : BindingItem<Unit>() {
  override var layoutId = R.layout.item_calendar_day_information
  val height = if (workingHours) ServiceLocator.dimensionResources()
      .getDimension(R.dimen.calendar_with_working_hours_height) else ServiceLocator.dimensionResources()
      .getDimension(R.dimen.calendar_without_working_hours_height)

  val totalHours = ObservableDouble()
  val hoursInput = ObservableField<String>("0")
  val hoursEdited = ObservableBoolean(false)
  val showLabel = ObservableBoolean(false)
  val labelVisible = ObservableBoolean(false)
  val labelText = ObservableField<String?>("")
  val labelTextSize = ObservableFloat(ServiceLocator.dimensionResources().getDimension(R.dimen.textSizeLabel))

  init {
    totalHours.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        totalHours.get()
        updateLabel()
      }
    })
    hoursInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        hoursInput.get()
        updateLabel()
      }
    })
    hoursEdited.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        hoursEdited.get()
        updateLabel()
      }
    })
    showLabel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        showLabel.get()
        updateLabel()
      }
    })
    labelText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // For example, "8" or "7.5" keeps textSizeLabel, while a five-character label such as
        // "12.25" switches to textSizeCalendarSmall.
        val text = labelText.get() ?: ""
        val size =
            if (text.length <= 4) ServiceLocator.dimensionResources().getDimension(R.dimen.textSizeLabel) else ServiceLocator.dimensionResources()
                .getDimension(R.dimen.textSizeCalendarSmall)
        labelTextSize.set(size)
      }
    })
  }

  private fun updateLabel() {
    // With showLabel set, the label is the typed hours, or empty when they are empty or "0".
    if (showLabel.get()) {
      labelText.set(if (hoursInput.get() != "" && hoursInput.get() != "0") hoursInput.get() else "")
    } else {
      // Without showLabel and with nothing tracked, the typed hours are shown unless they are "0".
      // An empty input also gives an empty label.
      if (totalHours.get() == 0.0) {
        if (hoursInput.get().equals("0")) {
          labelText.set("")
        } else {
          labelText.set(hoursInput.get())
        }
      } else {
        // Otherwise the calendar_tracked_hours format gets the typed hours and the total through
        // formatHours, so a total of 7.5 shows as "7.5" and 8.0 as "8".
        labelText.set(
            String.format(
                ServiceLocator.textFormatter().getString(R.string.calendar_tracked_hours),
                hoursInput.get() ?: 0, totalHours.get().formatHours()
            )
        )
      }
    }
  }
}
