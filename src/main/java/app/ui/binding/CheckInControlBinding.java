/*
 * Drives a check-in control from a check-in data model and the timer model it exposes. The control
 * shows a title, a subtitle, start and remaining times, a pause label, a pause button and a
 * two-position toggle. Eight observable slots each set one dirty bit: the data model, three of its
 * string fields, its timer model and three timer values. executeBindings snapshots those bits and
 * updates only the views tied to them. The timer state decides the pause button's text and
 * visibility and the toggle's position, and a button click calls the data model's pause handler.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickHandler;
import checkin.CheckInViewModel;
import com.galtezo.troi.util.views.CheckInToggle;
import app.data.observable.ObservableValue;
import app.model.timer.TimerState;
import app.ui2.ViewExtensionsKt;

public class CheckInControlBinding extends CheckInBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views carry no binding expressions and are found by id: control at index 8 and the seek
     * bar background at index 9. The other eight views come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 check-in text, 0x2 subtitle, 0x4 remaining time, 0x8 timer state, 0x10 pause text,
     * 0x20 start time, 0x40 timer model, 0x80 data model, 0x100 full rebind.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView labelView;
    private final TextView mboundView2;
    private final TextView pauseButton;
    private final TextView timeView;
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(com.troi.app.R.id.control, 8);
        sViewsWithIds.put(com.troi.app.R.id.seekBarBackground, 9);
    }

    public CheckInControlBinding(DataBindingComponent bindingComponent, View root) {
        // There are 10 views in total. Indexes [1], [4], [5], [8] and [9] go to the base class;
        // [0] is the root, [2] the pause-text label, [3] the start time, [6] the pause button and
        // [7] the remaining time.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CheckInControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of registration slots, 0 to 7.
        super(bindingComponent, root, 8
                , (FrameLayout) bindings[8]
                , (TextView) bindings[1]
                , (CheckInToggle) bindings[4]
                , (View) bindings[9]
                , (TextView) bindings[5]
        );
        // Only tagged views have their tag cleared. The two id-mapped views at indexes 8 and 9 are
        // left as they are.
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.pauseButton = (TextView) bindings[6];
        this.pauseButton.setTag(null);
        this.timeView = (TextView) bindings[7];
        this.timeView.setTag(null);
        this.checkInToggle.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Source id 1 belongs to the pause button, the only view given this listener.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with 0x100, which every mask in executeBindings includes. The
            // next pass therefore reads and applies every value, and also attaches the click
            // listener and sets the toggle maximum.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setData((CheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings: 0 check-in text, 1 subtitle, 2 remaining time, 3
        // timer state, 4 pause text, 5 start time, 6 timer model, 7 data model. Each handler marks
        // its slot's bit only for fieldId 0, the whole-object notification.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((ObservableField) object, fieldId);
            case 1 :
                return onStatusChanged((ObservableField) object, fieldId);
            case 2 :
                return onTimeChanged((ObservableField) object, fieldId);
            case 3 :
                return onStateChanged((ObservableValue) object, fieldId);
            case 4 :
                return onTitleChanged((ObservableField) object, fieldId);
            case 5 :
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 6 :
                return onViewModelChanged((app.model.timer.CheckInViewModel) object, fieldId);
            case 7 :
                return onDataChanged((CheckInViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onLabelChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onTimeChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(ObservableValue<TimerState> state, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(app.model.timer.CheckInViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onDataChanged(CheckInViewModel data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so changes that arrive during the pass
        // set fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CheckInViewModel data = mModel;
        String label = null;
        String subtitle;
        String remainingTime;
        String startTime;
        String title;
        boolean pauseVisible;
        int progress;
        String pauseText;
        // 0x1ff covers every bit. Each value is read only under the mask that later applies it, so
        // the null, false and 0 defaults never reach a view.
        if ((0x1ffL & dirtyFlags) != 0L) {
            // 0x182 means a full rebind, a new data model or a subtitle change. Re-registering
            // slot 1 follows whichever subtitle field the current data model returns.
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableField<String> subtitleField;
                if (data != null) {
                    subtitleField = data.getSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(1, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableField<String> remainingTimeField;
                if (data != null) {
                    remainingTimeField = data.getRemainingTime();
                } else {
                    remainingTimeField = null;
                }
                updateRegistration(2, remainingTimeField);
                if (remainingTimeField != null) {
                    remainingTime = remainingTimeField.get();
                } else {
                    remainingTime = null;
                }
            } else {
                remainingTime = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField<String> startTimeField;
                if (data != null) {
                    startTimeField = data.getStartTime();
                } else {
                    startTimeField = null;
                }
                updateRegistration(5, startTimeField);
                if (startTimeField != null) {
                    startTime = startTimeField.get();
                } else {
                    startTime = null;
                }
            } else {
                startTime = null;
            }
            // 0x1d9 covers everything that comes from the timer model: a full rebind, the data or
            // timer model, the check-in text, the state and the pause text. Re-registering slot 6
            // follows the timer model that the data model currently returns.
            if ((dirtyFlags & 0x1d9L) != 0L) {
                app.model.timer.CheckInViewModel timerViewModel;
                if (data != null) {
                    timerViewModel = data.getTimerViewModel();
                } else {
                    timerViewModel = null;
                }
                updateRegistration(6, timerViewModel);
                // 0x1c1 selects the check-in text, which is shown in the title view.
                if ((dirtyFlags & 0x1c1L) != 0L) {
                    ObservableField<String> titleField;
                    if (timerViewModel != null) {
                        titleField = timerViewModel.getCheckInText();
                    } else {
                        titleField = null;
                    }
                    updateRegistration(0, titleField);
                    if (titleField != null) {
                        title = titleField.get();
                    } else {
                        title = null;
                    }
                } else {
                    title = null;
                }
                // Example: the state turns RUNNING and slot 3 sets 0x8. Masks 0x1d9 and 0x1c8
                // match, giving isInitial 0, pauseVisible true, progress 1 and the running pause
                // string. The title and label blocks are skipped, and their views are left
                // untouched.
                long stateFlags = dirtyFlags & 0x1c8L;
                if (stateFlags != 0L) {
                    ObservableValue<TimerState> stateField;
                    if (timerViewModel != null) {
                        stateField = timerViewModel.getStateLiveData();
                    } else {
                        stateField = null;
                    }
                    updateRegistration(3, stateField);
                    TimerState state;
                    if (stateField != null) {
                        state = stateField.get();
                    } else {
                        state = null;
                    }
                    TimerState initialState = TimerState.INITIAL;
                    int isInitial;
                    // A null state, from a missing timer model or an empty value, counts as not
                    // initial. The pause button then shows and the toggle sits at 1.
                    if (state == initialState) {
                        isInitial = 1;
                    } else {
                        isInitial = 0;
                    }
                    pauseVisible = state != initialState;
                    int isRunning;
                    if (state == TimerState.RUNNING) {
                        isRunning = 1;
                    } else {
                        isRunning = 0;
                    }
                    if (stateFlags != 0L) {
                        dirtyFlags |= isInitial != 0 ? 4096L : 2048L;
                    }
                    if ((dirtyFlags & 0x1c8L) != 0L) {
                        dirtyFlags |= isRunning != 0 ? 1024L : 512L;
                    }
                    // the toggle shows progress 1 once the timer has left its initial state
                    progress = isInitial ^ 1;
                    Resources resources;
                    int textId;
                    // Any state other than RUNNING, including null, picks the paused string.
                    if (isRunning != 0) {
                        resources = pauseButton.getResources();
                        textId = com.troi.app.R.string.check_in_pause_button_running;
                    } else {
                        resources = pauseButton.getResources();
                        textId = com.troi.app.R.string.check_in_pause_button_paused;
                    }
                    pauseText = resources.getString(textId);
                } else {
                    pauseText = null;
                    pauseVisible = false;
                    progress = 0;
                }
                // 0x1d0 selects the timer's pause text for the label at index 2. If the field is
                // null, label keeps its null starting value.
                if ((dirtyFlags & 0x1d0L) != 0L) {
                    ObservableField<String> labelField;
                    if (timerViewModel != null) {
                        labelField = timerViewModel.getPauseText();
                    } else {
                        labelField = null;
                    }
                    updateRegistration(4, labelField);
                    if (labelField != null) {
                        label = labelField.get();
                    }
                }
            } else {
                // Reached when no bit tied to the timer model is set. The views fed by the timer
                // model are then skipped below.
                label = null;
                pauseText = null;
                title = null;
                pauseVisible = false;
                progress = 0;
            }
        } else {
            label = null;
            subtitle = null;
            remainingTime = null;
            pauseText = null;
            startTime = null;
            title = null;
            pauseVisible = false;
            progress = 0;
        }
        if ((dirtyFlags & 0x1c1L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((0x1d0L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        if ((0x1a0L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, startTime);
        }
        // These run only on a full rebind. A maximum of 1 makes progress 0 or 1 span the whole
        // toggle range.
        if ((0x100L & dirtyFlags) != 0L) {
            this.pauseButton.setOnClickListener(this.clickListener);
            this.checkInToggle.setMax(1);
        }
        // A single state change updates the pause text, the button's visibility and the toggle
        // together.
        if ((dirtyFlags & 0x1c8L) != 0L) {
            TextViewBindingAdapter.setText(this.pauseButton, pauseText);
            ViewExtensionsKt.setVisibilityOrHide(this.pauseButton, pauseVisible, false);
            SeekBarBindingAdapter.setProgress(this.checkInToggle, progress);
        }
        if ((0x184L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timeView, remainingTime);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    public void setData(CheckInViewModel data) {
        // Registering slot 7 makes the data model's own notifications set bit 0x80. That bit is in
        // every refresh mask, so a new data model refreshes all views but does not re-attach the
        // listener or reset the toggle maximum.
        updateRegistration(7, data);
        this.mModel = data;
        synchronized(this) {
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        CheckInViewModel data = mModel;
        if (data != null) {
            data.handlePause();
        }
    }
}
