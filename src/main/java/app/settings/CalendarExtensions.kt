/*
 * Getter and setter extensions on TroiCalendar for its absence days, current date and selected
 * date, plus a month-change hook and a tile-height setter.
 */
package app.settings

import androidx.databinding.InverseBindingListener
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.galtezo.troi.commons.TroiCalendar

fun TroiCalendar.getAbsenceDays(): List<CalendarDay?>? = troiAbsenceDays
fun TroiCalendar.getCurrentDate(): CalendarDay? = currentDate
fun TroiCalendar.getSelectedDate(): CalendarDay? = troiSelectedDate

/**
 * Binding and unbinding do nothing here, because month changes reach the listener only through
 * setMonthChangedListener.
 */
fun TroiCalendar.bindMonthListener(listener: InverseBindingListener) {
  // No-op
}

fun TroiCalendar.unbindMonthListener(listener: InverseBindingListener) {
  // No-op
}

fun TroiCalendar.setAbsenceDays(absenceDays: List<CalendarDay>?) {
  troiAbsenceDays = absenceDays
}

fun TroiCalendar.setCurrentDate(date: CalendarDay?) {
  currentDate = date
}

fun TroiCalendar.setSelectedDate(date: CalendarDay?) {
  troiSelectedDate = date
}

fun TroiCalendar.setMonthChangedListener(listener: InverseBindingListener) {
  // On each month change the calendar drops its selection and weekday formatter and redraws, if it
  // is a TroiCalendar, before it notifies the listener.
  setOnMonthChangedListener { calendar: MaterialCalendarView?, _: CalendarDay? ->
    calendar?.clearSelection()
    calendar?.setWeekDayFormatter(null)
    calendar?.setSelectedDate(null as CalendarDay?)
    (calendar as? TroiCalendar)?.updateView()
    listener.onChange()

  }
}

/**
 * The dimension is a pixel size, as a dimension resource reads; each day tile takes it as its
 * height.
 */
fun TroiCalendar.setDimension(dimension: Float) {
  setTileHeight(dimension.toInt())
}
