/*
 * Binds a StopwatchItemViewModel to a swipeable stopwatch row, whose elapsed text, name, running
 * state and state index drive the texts, a text colour, an animated icon and the visibility of a
 * container and a checkbox. Changes to the four observables or to the model set bits in
 * dirtyFlags; executeBindings takes and clears them under the lock and updates only the views
 * whose masks match. The state index works both ways: it sets the icon state, and dateListener
 * writes the icon's state back into it. The click and state listeners are attached only on a full
 * pass, and the constructor starts the first one through invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import viewstate.SwipeBindings;
import app.timetracking.StopwatchItemViewModel;
import app.ui2.ViewExtensionsKt;
import com.galtezo.troi.data.dbmodel.Stopwatch;
import com.galtezo.troi.util.views.AnimatedVectorImageView;

public class StopwatchRowBinding extends LoadingLayoutBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includeBindings = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Places three views by id at slots 9–11 of the twelve-slot bindings array; the other
        // slots come from the layout's binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.troi.app.R.id.swipeableLeftView, 9);
        viewIdMap.put(com.troi.app.R.id.swipeableRightView, 10);
        viewIdMap.put(com.troi.app.R.id.bottomDivider, 11);
    }

    private final RelativeLayout rootLayout;
    private final View divider2;
    private final AppCompatCheckBox checkBox;
    private final TextView stopText;
    // writes the swipe progress of the icon back into the view model's state index
    private InverseBindingListener dateListener = (new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the icon's current state and stores it in the model's state index; with no
            // model or no index the value is dropped. If the value differs, the set fires
            // onChangeProgress and the next pass writes it back to the icon through setState.
            int progress = SwipeBindings.getState(StopwatchRowBinding.this.animatedIcon);
            StopwatchItemViewModel viewModel = StopwatchRowBinding.this.viewModel;
            boolean viewModelIsNotNull = viewModel != null;
            if (viewModelIsNotNull) {
                ObservableInt viewModelStateIndex = viewModel.getStateIndex();
                boolean viewModelStateIndexIsNotNull = viewModelStateIndex != null;
                if (viewModelStateIndexIsNotNull) {
                    viewModelStateIndex.set(progress);
                }
            }
        }
    });
    // bits 0-4 mark changed observables, bit 5 requests a full rebind
    private long dirtyFlags = -1L;
    private final View.OnClickListener onClickStart;
    private final View.OnClickListener onClickStop;

    public StopwatchRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includeBindings, viewIdMap));
    }

    private StopwatchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, matching onFieldChange cases 0–4; slot 4 is the view model.
        super(bindingComponent, root, 5
                , (AnimatedVectorImageView) bindings[8]
                , (View) bindings[11]
                , (LinearLayout) bindings[6]
                , (FrameLayout) bindings[9]
                , (FrameLayout) bindings[10]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // Clears binding tags on the views located by tag; the id-mapped views in slots 9–11 are
        // not touched here.
        this.animatedIcon.setTag(null);
        this.linearContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider2 = (View) bindings[2];
        this.divider2.setTag(null);
        this.checkBox = (AppCompatCheckBox) bindings[5];
        this.checkBox.setTag(null);
        this.stopText = (TextView) bindings[7];
        this.stopText.setTag(null);
        this.relativeContainer.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // The ids passed here select the branch in _internalCallbackOnClick: 1 calls requestTransfer, 2 calls
        // onRenameClicked.
        onClickStart = new ClickHandler(this, 1);
        onClickStop = new ClickHandler(this, 2);
        // Sets the flags to bit 5 alone and schedules the first pass, which attaches the click and
        // state listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 lies in every mask of executeBindings and is the only bit that attaches
            // listeners, so each call re-attaches them and reloads every value.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n raises bit 1<<n: 0 state index, 1 elapsed text, 2 running flag, 3 name, 4 the
        // model.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((ObservableInt) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField) object, fieldId);
            case 2:
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeLabel((ObservableField) object, fieldId);
            case 4:
                return onChangeModel((StopwatchItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(ObservableInt field, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags as
        // they are.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChecked(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(StopwatchItemViewModel viewModel, int fieldId) {
        // Bit 0x10 lies in every mask of executeBindings, so any notification from the model
        // reloads all values.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int value = 0;
        int textColor = 0;
        ObservableField<String> tTitle = null;
        ObservableInt tProgress = null;
        ObservableField<String> tLabel = null;
        String stringTitle = null;
        String stringLabel = null;
        boolean startOnCreate = false;
        ObservableBoolean tChecked = null;
        boolean viewModelIsRunning = false;

        boolean flagSaved = false;
        Stopwatch stopwatch = null;
        // Copies and clears the flags in one locked step, so bits set while the views are being
        // written survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StopwatchItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // getItem and getStartOnCreate are plain getters, re-read only on a model change or a
            // full pass; with no model or no stopwatch, flagSaved and startOnCreate stay false.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    stopwatch = viewModel.getItem();
                    startOnCreate = viewModel.getStartOnCreate();
                }
                if (stopwatch != null) {
                    flagSaved = stopwatch.isSavedToCalculationPosition();
                }
                if ((dirtyFlags & 0x30L) != 0) {
                    if (flagSaved) {
                        dirtyFlags |= 0x80L | 0x800L;
                    } else {
                        dirtyFlags |= 0x40L | 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    tProgress = viewModel.getStateIndex();
                }
                // Moves the slot-0 listener onto the model's current state index so its changes
                // arrive through onChangeProgress; value stays 0 when there is none.
                updateRegistration(0, tProgress);
                if (tProgress != null) {
                    value = tProgress.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    tTitle = viewModel.getElapsedText();
                }
                updateRegistration(1, tTitle);
                if (tTitle != null) {
                    stringTitle = tTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    tChecked = viewModel.getRunning();
                }
                updateRegistration(2, tChecked);
                if (tChecked != null) {
                    viewModelIsRunning = tChecked.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsRunning) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // The text colour is taken from firstText's resources: accentBlue while running
                // and bodyGrey otherwise. A missing model or flag counts as not running and gives
                // bodyGrey.
                if (viewModelIsRunning) {
                    textColor = ViewDataBinding.getColorFromResource(this.firstText, com.troi.app.R.color.accentBlue);
                } else {
                    textColor = ViewDataBinding.getColorFromResource(this.firstText, com.troi.app.R.color.bodyGrey);
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    tLabel = viewModel.getName();
                }
                // Re-registers slot 3 on the current name field; stringLabel stays null when the
                // model or the field is missing.
                updateRegistration(3, tLabel);
                if (tLabel != null) {
                    stringLabel = tLabel.get();
                }
            }
        }
        // A change to the state index alone (flags 0x1) matches this mask and no other, so only
        // the icon state is written.
        if ((dirtyFlags & 0x31L) != 0) {
            this.animatedIcon.setState(value);
        }
        // Only a full pass attaches the state listener and the two click listeners. A model swap
        // alone (0x10) can skip this because the listeners read this.viewModel when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            SwipeBindings.setStateListener(this.animatedIcon, dateListener);
            this.stopText.setOnClickListener(onClickStop);
            this.relativeContainer.setOnClickListener(onClickStart);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The icon is shown unless startOnCreate is set. linearContainer and checkBox swap:
            // when saved, the container gets 0 and the checkbox 8 (Android's VISIBLE and GONE),
            // and the reverse when not saved.
            ViewExtensionsKt.setVisibilityOrHide(this.animatedIcon, !startOnCreate, false);
            ViewExtensionsKt.setVisibilityByCount(this.linearContainer, (flagSaved ? 0 : 8), false);
            ViewExtensionsKt.setVisibilityByCount(this.checkBox, (flagSaved ? 8 : 0), false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The running state animates divider2's visibility and recolours firstText.
            ViewExtensionsKt.setVisibleAnimated(this.divider2, viewModelIsRunning);
            this.firstText.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The elapsed text goes to firstText and the name to secondText; a missing model or
            // observable writes null text.
            TextViewBindingAdapter.setText(this.firstText, stringTitle);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, stringLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackRow, View callbackView) {
        // A tap on relativeContainer arrives as 1 and a tap on stopText as 2; with no model bound
        // the tap does nothing.
        switch (callbackRow) {
            case 1: {
                StopwatchItemViewModel viewModel = this.viewModel;

                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.requestTransfer();
                }
                break;
            }
            case 2: {
                StopwatchItemViewModel viewModel = this.viewModel;

                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.onRenameClicked();
                }
                break;
            }
        }
    }

    public void setStopwatchModel(StopwatchItemViewModel StopwatchModel) {
        // Registering the model in slot 4 routes its notifications to onChangeModel in place of
        // the previous model's registration.
        updateRegistration(4, StopwatchModel);
        this.viewModel = StopwatchModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Announces variable 17 and schedules a pass in which bit 0x10 reloads every value, while
        // the listeners stay as the last full pass attached them.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 17 is the only one accepted; any other id returns false.
            case 17: {
                setStopwatchModel((StopwatchItemViewModel) variable);
                return true;
            }
        }
        return false;
    }

}
