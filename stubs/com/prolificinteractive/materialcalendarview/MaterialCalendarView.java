// Stand-in for material-calendarview's MaterialCalendarView (AndroidX build): shows one week at a time (Monday first) under a bar with the month and arrows to the weeks before and after; days are decorated by DayViewDecorators, a tap selects a day and tells the OnDateSelectedListener.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's calendar, which by default pages through whole months laid out in weeks
 * that begin on the locale's first day of the week, this stub always shows one week beginning on
 * Monday, and it offers no minimum or maximum date and no other selection mode.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final WeekDayFormatter DEFAULT_WEEKDAY_FORMATTER =
            dayOfWeek -> dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault());

    private final LinearLayout mTopbar;
    private final TextView mTitle;
    private final TextView[] mWeekDayViews = new TextView[7];
    private final TextView[] mDayViews = new TextView[7];
    private final List<DayViewDecorator> mDecorators = new ArrayList<>();
    private WeekDayFormatter mWeekDayFormatter = DEFAULT_WEEKDAY_FORMATTER;
    /** the first day (a Monday) of the week shown */
    private LocalDate mFirstDay;
    private CalendarDay mSelectedDate;
    private OnDateSelectedListener mDateSelectedListener;
    private OnMonthChangedListener mMonthChangedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int tileHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

        mTopbar = new LinearLayout(context);
        mTopbar.setOrientation(HORIZONTAL);
        TextView previous = tile("\u2039");
        previous.setOnClickListener(v -> showWeek(mFirstDay.minusWeeks(1)));
        mTitle = tile("");
        TextView next = tile("\u203a");
        next.setOnClickListener(v -> showWeek(mFirstDay.plusWeeks(1)));
        mTopbar.addView(previous, new LayoutParams(tileHeight, tileHeight));
        mTopbar.addView(mTitle, new LayoutParams(0, tileHeight, 1f));
        mTopbar.addView(next, new LayoutParams(tileHeight, tileHeight));
        addView(mTopbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekDays = new LinearLayout(context);
        LinearLayout days = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            mWeekDayViews[i] = tile("");
            weekDays.addView(mWeekDayViews[i], new LayoutParams(0, tileHeight, 1f));
            mDayViews[i] = tile("");
            final int index = i;
            mDayViews[i].setOnClickListener(v -> onDayClicked(CalendarDay.from(mFirstDay.plusDays(index))));
            days.addView(mDayViews[i], new LayoutParams(0, tileHeight, 1f));
        }
        addView(weekDays, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(days, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mFirstDay = mondayOf(LocalDate.now());
        updateViews();
    }

    private TextView tile(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private static LocalDate mondayOf(LocalDate date) {
        return date.minusDays(date.getDayOfWeek().getValue() - 1);
    }

    private void showWeek(LocalDate firstDay) {
        if (firstDay.equals(mFirstDay)) {
            return;
        }
        mFirstDay = firstDay;
        updateViews();
        if (mMonthChangedListener != null) {
            mMonthChangedListener.onMonthChanged(this, CalendarDay.from(mFirstDay));
        }
    }

    private void onDayClicked(CalendarDay day) {
        mSelectedDate = day;
        updateViews();
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    /** the title, the weekday labels and every day with its decorations */
    private void updateViews() {
        mTitle.setText(mFirstDay.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        for (int i = 0; i < 7; i++) {
            mWeekDayViews[i].setText(mWeekDayFormatter.format(DayOfWeek.of(i + 1)));
            CalendarDay day = CalendarDay.from(mFirstDay.plusDays(i));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : mDecorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(day.getDay()));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mDayViews[i].setText(text);
            // Here a decorator's background replaces the grey selection circle, while the library
            // draws both the selection and the decorator's background.
            if (facade.backgroundDrawable != null) {
                mDayViews[i].setBackground(facade.backgroundDrawable);
            } else if (day.equals(mSelectedDate)) {
                GradientDrawable selection = new GradientDrawable();
                selection.setShape(GradientDrawable.OVAL);
                selection.setColor(Color.LTGRAY);
                mDayViews[i].setBackground(selection);
            } else {
                mDayViews[i].setBackground(null);
            }
        }
    }

    public void addDecorators(DayViewDecorator... decorators) {
        mDecorators.addAll(Arrays.asList(decorators));
        updateViews();
    }

    public void removeDecorators() {
        mDecorators.clear();
        updateViews();
    }

    /** applies the decorators anew, e.g. after what they decide on changed */
    public void invalidateDecorators() {
        updateViews();
    }

    /** null restores the short weekday names */
    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        mWeekDayFormatter = formatter == null ? DEFAULT_WEEKDAY_FORMATTER : formatter;
        updateViews();
    }

    /** the first day of the week shown */
    public CalendarDay getCurrentDate() {
        return CalendarDay.from(mFirstDay);
    }

    /** shows the week of that day; null is ignored */
    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            showWeek(mondayOf(day.getDate()));
        }
    }

    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    /** selects that day (null clears), without telling the listener */
    public void setSelectedDate(CalendarDay date) {
        mSelectedDate = date;
        updateViews();
    }

    public void clearSelection() {
        setSelectedDate(null);
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mMonthChangedListener = listener;
    }

    /** the height of the weekday and day tiles, in pixels */
    public void setTileHeight(int height) {
        for (int i = 0; i < 7; i++) {
            mWeekDayViews[i].getLayoutParams().height = height;
            mDayViews[i].getLayoutParams().height = height;
        }
        requestLayout();
    }

    public void setTopbarVisible(boolean visible) {
        mTopbar.setVisibility(visible ? VISIBLE : GONE);
    }
}
