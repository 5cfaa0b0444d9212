// Stand-in for material-calendarview's OnMonthChangedListener: told when the calendar shows another page; date is the page's first day.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
