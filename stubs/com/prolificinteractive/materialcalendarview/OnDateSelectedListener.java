// Stand-in for material-calendarview's OnDateSelectedListener: told when the user selects (or unselects) a day.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
