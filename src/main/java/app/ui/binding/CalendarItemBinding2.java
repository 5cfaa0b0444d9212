/*
 * Binds a calendar item layout to a calendar view model. It observes eleven objects: the model
 * itself plus ten observable fields on it. Each change is recorded as a bit in a shared dirty
 * mask, and the next rebind pushes only the values whose bits are set into the views. Slot n uses
 * bit 1<<n (events 0x1 up to the model 0x400), and 0x800 marks a full invalidation, so a model
 * swap or invalidateAll rereads every value. Three inverse listeners copy the calendar view's
 * current date, absence days and selected date back into the model. A click on the header button
 * asks the model to open its date picker.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import callback.ClickHandler;
import app.dravofen.DravoFenCalendarViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.settings.CalendarExtensionsKt;
import app.ui2.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.galtezo.core.recyclerview.XRecyclerView;
import com.galtezo.troi.commons.TroiCalendar;
import com.troi.app.R;

import java.util.List;

public class CalendarItemBinding2 extends CalendarBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings puts them in slots 13 to 17,
     * after the root at 0 and the twelve bound views at 1 to 12, which is why 18 slots are
     * allocated.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_item_top_layout, 13);
        sViewsWithIds.put(R.id.captured_hours_icon, 14);
        sViewsWithIds.put(R.id.weekly_hours_icon, 15);
        sViewsWithIds.put(R.id.calendar_divider2, 16);
        sViewsWithIds.put(R.id.calendar_item_bottom_layout, 17);
    }

    private final LinearLayout mRoot;
    private final View mClickableView;
    private final XRecyclerView mRecycler;
    private final MaterialButton mButton;
    private final TextView mHoursLabel;
    private final TextView mUnitLabel;
    private final TextView mTitleLabel;
    private final View.OnClickListener mClickListener;
    /**
     * Holds one bit per observable slot plus 0x800 for full invalidation; it starts as -1 with
     * every bit set, until the constructor's invalidateAll replaces it with 0x800. It is only read
     * or changed while holding this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public CalendarItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private CalendarItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots, from 0 for events through 10 for the model
        // itself; onFieldChange and every updateRegistration call use the same numbering.
        super(bindingComponent, root, 11
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (View) bindings[3]
                , (View) bindings[16]
                , (RelativeLayout) bindings[17]
                , (LinearLayout) bindings[4]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[1]
                , (ImageView) bindings[14]
                , (TroiCalendar) bindings[10]
                , (ImageView) bindings[15]
        );
        // mapBindings located the bound views through their tags; each tag is reset to null once
        // the view is captured, which frees the tag for other uses.
        this.nextButton.setTag(null);
        this.leftButton.setTag(null);
        this.leftDivider.setTag(null);
        this.mRoot = ((LinearLayout) bindings[0]);
        this.mRoot.setTag(null);
        this.mClickableView = ((View) bindings[11]);
        this.mClickableView.setTag(null);
        this.monthLabel.setTag(null);
        this.mRecycler = ((XRecyclerView) bindings[12]);
        this.mRecycler.setTag(null);
        this.mButton = ((MaterialButton) bindings[2]);
        this.mButton.setTag(null);
        this.mHoursLabel = ((TextView) bindings[5]);
        this.mHoursLabel.setTag(null);
        this.mUnitLabel = ((TextView) bindings[6]);
        this.mUnitLabel.setTag(null);
        this.mTitleLabel = ((TextView) bindings[7]);
        this.mTitleLabel.setTag(null);
        this.troiCalendar.setTag(null);
        this.weekRow.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // the view.
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it. Only the header button is given
        // this listener.
        this.mClickListener = new ClickHandler(this, 1);
        // Schedules the first bind with only 0x800 set, which every update mask contains, so all
        // views get filled even before a model is set; with no model they receive nulls, false and
        // 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the mask, and again after any later
        // change or invalidation.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 alone already matches every mask in executeBindings,
            // so any older bits would add nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The data-binding runtime calls this when an object registered through updateRegistration
        // reports a change; localFieldId is the slot it was registered under, so each cast must
        // match the type registered for that slot in executeBindings.
        switch (localFieldId) {
            case 0:
                return onEventsChanged((ObservableField<ListItem>) object, fieldId);
            case 1:
                return onDaysChanged((ObservableField<List<CalendarDay>>) object, fieldId);
            case 2:
                return onWeekLabelChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onTotalChanged((ObservableField<String>) object, fieldId);
            case 4:
                return onHeaderChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onSelectionModeChanged((ObservableField<TroiCalendar.SelectionMode>) object, fieldId);
            case 6:
                return onDayChanged((ObservableField<CalendarDay>) object, fieldId);
            case 7:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onSelectedDayChanged((ObservableField<CalendarDay>) object, fieldId);
            case 9:
                return onUnitChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onViewModelChanged((DravoFenCalendarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onEventsChanged(ObservableField<ListItem> events, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; any other
        // property id is ignored and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDaysChanged(ObservableField<List<CalendarDay>> days, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onWeekLabelChanged(ObservableField<String> weekLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTotalChanged(ObservableField<String> total, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onHeaderChanged(ObservableField<String> header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectionModeChanged(ObservableField<TroiCalendar.SelectionMode> selectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onDayChanged(ObservableField<CalendarDay> day, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedDayChanged(ObservableField<CalendarDay> selectedDay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onUnitChanged(ObservableField<String> unit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(DravoFenCalendarViewModel Item, int fieldId) {
        // A model-wide change with id 0 sets 0x400, which every read mask includes, so the next
        // bind rereads all ten fields and the three plain getters as well.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask under the lock: a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every value in this pass comes from the same
        // model even if setViewModel runs on another thread meanwhile.
        DravoFenCalendarViewModel viewModel = this.calendarModel;
        View.OnClickListener previousClickListener;
        CalendarDay dayValue;
        String headerGet;
        boolean weekRowVisible;
        OnDateSelectedListener dateChangedListener;
        View.OnClickListener nextClickListener;
        CalendarDay selectedDayValue;
        List<CalendarDay> daysGet;
        float calendarDimension;
        String unitGet;
        String totalGet;
        TroiCalendar.SelectionMode selectionModeGet;
        String weekLabelGet;
        boolean loadingGet;
        ListItem eventsGet;
        boolean notLoading;
        String titleText;

        // 0xfff covers the eleven slot bits and the invalidation bit; when none is set every local
        // keeps its default, and since each view update below is gated by the same masks, no view
        // is touched.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Dimension, date listener and week-row visibility are plain getters with no
            // observable behind them, so they refresh only on a model swap, a model-wide change or
            // a full invalidation (0xc00); with no model they become 0, null and false.
            if ((dirtyFlags & 0xc00L) != 0 && viewModel != null) {
                calendarDimension = viewModel.getCalendarDimension();
                dateChangedListener = viewModel.getOnDateChangedListener();
                weekRowVisible = viewModel.isWeekRowVisible();
            } else {
                dateChangedListener = null;
                weekRowVisible = false;
                calendarDimension = 0.0F;
            }

            // Each block re-registers its slot before reading it: updateRegistration stops
            // observing the field of a replaced model and starts observing the current one, or
            // drops observation when the model is null. Example: events.set(x) sets 0x1, and 0x1 &
            // 0xc01 is non-zero, so only this block and the list update run.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<ListItem> events;
                if (viewModel != null) {
                    events = viewModel.getEvents();
                } else {
                    events = null;
                }
                updateRegistration(0, events);
                if (events != null) {
                    eventsGet = events.get();
                } else {
                    eventsGet = null;
                }
            } else {
                eventsGet = null;
            }

            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableField<List<CalendarDay>> days;
                if (viewModel != null) {
                    days = viewModel.getDays();
                } else {
                    days = null;
                }
                updateRegistration(1, days);
                if (days != null) {
                    daysGet = days.get();
                } else {
                    daysGet = null;
                }
            } else {
                daysGet = null;
            }

            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<String> weekLabel;
                if (viewModel != null) {
                    weekLabel = viewModel.getWeekLabel();
                } else {
                    weekLabel = null;
                }
                updateRegistration(2, weekLabel);
                if (weekLabel != null) {
                    weekLabelGet = weekLabel.get();
                } else {
                    weekLabelGet = null;
                }
            } else {
                weekLabelGet = null;
            }

            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<String> total;
                if (viewModel != null) {
                    total = viewModel.getTotal();
                } else {
                    total = null;
                }
                updateRegistration(3, total);
                if (total != null) {
                    totalGet = total.get();
                } else {
                    totalGet = null;
                }
            } else {
                totalGet = null;
            }

            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<String> header;
                if (viewModel != null) {
                    header = viewModel.getHeader();
                } else {
                    header = null;
                }
                updateRegistration(4, header);
                if (header != null) {
                    headerGet = header.get();
                } else {
                    headerGet = null;
                }
            } else {
                headerGet = null;
            }

            // Mask 0xc20 covers slot 5, the model and full invalidation; the title label's text is
            // chosen in this same step, so it always changes together with the selection mode.
            long selectionModeFlags = dirtyFlags & 0xc20L;
            if (selectionModeFlags != 0) {
                ObservableField<TroiCalendar.SelectionMode> selectionMode;
                if (viewModel != null) {
                    selectionMode = viewModel.getViewMode();
                } else {
                    selectionMode = null;
                }
                updateRegistration(5, selectionMode);
                if (selectionMode != null) {
                    selectionModeGet = selectionMode.get();
                } else {
                    selectionModeGet = null;
                }
                // DAY selects the daily title string; any other mode, including null from a
                // missing model or field, selects the weekly one.
                boolean isDay = selectionModeGet == TroiCalendar.SelectionMode.DAY;
                if (selectionModeFlags != 0) {
                    dirtyFlags |= isDay ? 0x2000L : 0x1000L;
                }
                titleText = mTitleLabel.getResources()
                        .getString(isDay ? R.string.track_hours_daily : R.string.track_hours_weekly);
            } else {
                selectionModeGet = null;
                titleText = null;
            }

            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<CalendarDay> day;
                if (viewModel != null) {
                    day = viewModel.getCurrentDay();
                } else {
                    day = null;
                }
                updateRegistration(6, day);
                if (day != null) {
                    dayValue = day.get();
                } else {
                    dayValue = null;
                }
            } else {
                dayValue = null;
            }

            // The next and previous listeners are fetched under the loading mask 0xc80, so they
            // are re-read whenever loading changes, as well as on a model swap. With no model,
            // loadingGet is false and notLoading is true, but both listeners are null.
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    nextClickListener = viewModel.getOnNextClickListener();
                    previousClickListener = viewModel.getOnPreviousClickListener();
                    loading = viewModel.isLoading();
                } else {
                    loading = null;
                    nextClickListener = null;
                    previousClickListener = null;
                }
                updateRegistration(7, loading);
                if (loading != null) {
                    loadingGet = loading.get();
                } else {
                    loadingGet = false;
                }
                notLoading = !loadingGet;
            } else {
                loadingGet = false;
                notLoading = false;
                nextClickListener = null;
                previousClickListener = null;
            }

            // Slot 8's bit is 0x100, so its mask is 0xd00 (0x800|0x400|0x100); by the same rule
            // slot 9 below uses 0xe00.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<CalendarDay> selectedDay;
                if (viewModel != null) {
                    selectedDay = viewModel.getSelectedDate();
                } else {
                    selectedDay = null;
                }
                updateRegistration(8, selectedDay);
                if (selectedDay != null) {
                    selectedDayValue = selectedDay.get();
                } else {
                    selectedDayValue = null;
                }
            } else {
                selectedDayValue = null;
            }

            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableField<String> unit;
                if (viewModel != null) {
                    unit = viewModel.getUnit();
                } else {
                    unit = null;
                }
                updateRegistration(9, unit);
                if (unit != null) {
                    unitGet = unit.get();
                } else {
                    unitGet = null;
                }
            } else {
                unitGet = null;
            }
        } else {
            // Nothing is dirty here, so these defaults are never applied to any view; they only
            // keep every local assigned.
            calendarDimension = 0.0F;
            daysGet = null;
            selectedDayValue = null;
            dayValue = null;
            notLoading = false;
            nextClickListener = null;
            loadingGet = false;
            dateChangedListener = null;
            weekLabelGet = null;
            weekRowVisible = false;
            selectionModeGet = null;
            titleText = null;
            previousClickListener = null;
            unitGet = null;
            totalGet = null;
            headerGet = null;
            eventsGet = null;
        }
        // Loading controls interaction. With loading true, notLoading is false, so the next and
        // previous buttons lose focus and click handling while mClickableView becomes clickable
        // and focusable. When loading turns false, the two sides swap.
        if ((dirtyFlags & 0xc80L) != 0) {
            this.nextButton.setFocusable(notLoading);
            ViewBindingAdapter.setOnClick(this.nextButton, nextClickListener, notLoading);
            this.leftButton.setFocusable(notLoading);
            ViewBindingAdapter.setOnClick(this.leftButton, previousClickListener, notLoading);
            this.mClickableView.setClickable(loadingGet);
            this.mClickableView.setFocusable(loadingGet);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The left divider and the week row share one visibility flag, and both change only
            // when the model is swapped or invalidated.
            ViewExtensionsKt.setVisibilityOrHide(this.leftDivider, weekRowVisible, false);
            ViewExtensionsKt.setVisibilityOrHide(this.weekRow, weekRowVisible, false);
            // With no model, the dimension handed to the calendar view is 0 and its date listener
            // is cleared to null.
            CalendarExtensionsKt.setDimension(troiCalendar, calendarDimension);
            this.troiCalendar.setOnDateChangedListener(dateChangedListener);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.monthLabel, weekLabelGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The current date written here can come back through mCurrentDateCallback, which
            // stores the calendar view's date into the same field.
            CalendarExtensionsKt.setCurrentDate(troiCalendar, dayValue);
        }
        // Runs only on a full invalidation, i.e. the first bind or a later invalidateAll. It wires
        // the three inverse listeners into the calendar view, hides its top bar and attaches the
        // header click listener. A model swap alone (0x400) skips this, and the listeners still
        // reach the new model because they read calendarModel each time they fire.
        if ((dirtyFlags & 0x800L) != 0) {
            CalendarExtensionsKt.setMonthChangedListener(troiCalendar, mCurrentDateCallback);
            this.troiCalendar.setTopbarVisible(false);
            CalendarExtensionsKt.bindMonthListener(troiCalendar, mDaysCallback);
            CalendarExtensionsKt.bindMonthListener(troiCalendar, mSelectedDayCallback);
            this.mButton.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            CalendarExtensionsKt.setAbsenceDays(troiCalendar, daysGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            CalendarExtensionsKt.setSelectedDate(troiCalendar, selectedDayValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.troiCalendar.setTroiSelectionMode(selectionModeGet);
            TextViewBindingAdapter.setText(this.mTitleLabel, titleText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The events item goes to the recycler with a null third argument; with no model or no
            // events field, null is passed.
            ListBinder.bind(this.mRecycler, eventsGet, null);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The header text sits on the same button whose click opens the date picker.
            TextViewBindingAdapter.setText(this.mButton, headerGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.mHoursLabel, totalGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.mUnitLabel, unitGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DravoFenCalendarViewModel mCalendarViewModel = this.calendarModel;

        if (mCalendarViewModel != null) {
            mCalendarViewModel.showDatePicker();
        }
    }

    @Override
    public void setViewModel(DravoFenCalendarViewModel calendarModel) {
        // Registers the model as slot 10 so that its own id-0 notifications set 0x400. The method
        // then sets 0x400 itself, so the next bind rereads and re-registers every field from the
        // new model. Finally it announces variable id 17, the same id setVariable accepts.
        updateRegistration(10, calendarModel);
        this.calendarModel = calendarModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 17 returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((DravoFenCalendarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // writes the calendar's current date back into the view model
    private InverseBindingListener mCurrentDateCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does nothing when the model or its current-day field is null. Setting the field
            // fires slot 6 (bit 0x40), so the next bind pushes that date back into the calendar
            // view.
            CalendarDay callbackArg_0 = CalendarExtensionsKt.getCurrentDate(troiCalendar);
            DravoFenCalendarViewModel mCalendarViewModel = calendarModel;

            if (mCalendarViewModel != null) {
                // read calendarModel.getCurrentDate()
                ObservableField<CalendarDay> mCurrentDate = mCalendarViewModel.getCurrentDay();

                if (mCurrentDate != null) {
                    mCurrentDate.set(callbackArg_0);
                }
            }
        }
    };

    // writes the calendar's absence days back into the view model
    private InverseBindingListener mDaysCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This listener is attached through bindMonthListener during a full invalidation.
            // Setting the days field marks slot 1 (bit 0x2), and the next bind hands the list back
            // through setAbsenceDays.
            List<CalendarDay> callbackArg_0 = CalendarExtensionsKt.getAbsenceDays(troiCalendar);
            DravoFenCalendarViewModel mCalendarViewModel = calendarModel;

            if (mCalendarViewModel != null) {
                // read calendarModel.getDays()
                ObservableField<List<CalendarDay>> mDays = mCalendarViewModel.getDays();

                if (mDays != null) {
                    mDays.set(callbackArg_0);
                }
            }
        }
    };

    // writes the calendar's selected date back into the view model
    private InverseBindingListener mSelectedDayCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Setting the selected date marks slot 8 (bit 0x100), which mask 0xd00 picks up on the
            // next bind. Nothing happens when the model or its field is null.
            CalendarDay callbackArg_0 = CalendarExtensionsKt.getSelectedDate(troiCalendar);
            DravoFenCalendarViewModel mCalendarViewModel = calendarModel;

            if (mCalendarViewModel != null) {
                // read calendarModel.getSelectedDay()
                ObservableField<CalendarDay> mSelectedDay = mCalendarViewModel.getSelectedDate();

                if (mSelectedDay != null) {
                    mSelectedDay.set(callbackArg_0);
                }
            }
        }
    };
}
