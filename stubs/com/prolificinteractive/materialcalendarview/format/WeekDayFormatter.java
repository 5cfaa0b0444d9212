// Stand-in for material-calendarview's WeekDayFormatter (AndroidX build): the label of a weekday column.
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

public interface WeekDayFormatter {

    CharSequence format(DayOfWeek dayOfWeek);
}
