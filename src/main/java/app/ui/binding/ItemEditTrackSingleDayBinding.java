/*
 * Keeps a single-day editor in step with a SingleDayItem in both directions. The remark EditText
 * and the hour and minute NumberPickers show the item's observables and write user edits back into
 * them. Changes reach mDirtyFlags through onFieldChange and setViewModel, and executeBindings
 * clears the mask and updates only the views whose bits are set. The first pass, driven by
 * invalidateAll's 0x10, sets the picker ranges and attaches three inverse listeners; later passes
 * only push values and the font. Each listener reads the current item when it fires, so replacing
 * the item needs no reattachment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.shawnlin.numberpicker.NumberPicker;
import com.troi.app.R;

import app.dravofen.NumberPickerKt;
import app.dravofen.SingleDayItem;
import app.ui2.ViewExtensionsKt;

/**
 * Binds a SingleDayItem to the single-day editor: the remark field and the hour and minute
 * pickers, all two-way. Dirty bits: 0x1 input text (slot 0), 0x2 hours (slot 1), 0x4 minutes
 * (slot 2), 0x8 the item (slot 3), 0x10 full rebind.
 */
public class ItemEditTrackSingleDayBinding extends TextEntryBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The constructor hands bindings[4] to the base class as the label TextView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The label has an id but no expression, so it takes index 4 after the bound views.
        sViewsWithIds.put(R.id.single_day_label, 4);
    }
    // views
    private final LinearLayout mboundView0;
    private final NumberPicker mboundView2;
    private final NumberPicker mboundView3;
    // writes the typed remark back into the item's inputText
    private InverseBindingListener inputFieldTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires from the text watcher attached on the full rebind. A null item or a null
            // inputText drops the typed text. Setting inputText comes back through slot 0 as bit
            // 0x1, so the next pass writes the same string back into the field.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            SingleDayItem viewModel = ItemEditTrackSingleDayBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelInputText = viewModel.getInputText();
                if (viewModelInputText != null) {
                    viewModelInputText.set(callbackArg_0);
                }
            }
        }
    };
    // writes the picked hour back into the item's hours
    private InverseBindingListener hoursPickerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The stored hour comes back through slot 1 as 0x2 and is set on the same picker in
            // the next pass; a null item or null hours drops it.
            int callbackArg_0 = NumberPickerKt.getPickerValue(mboundView2);
            SingleDayItem viewModel = ItemEditTrackSingleDayBinding.this.viewModel;
            if (viewModel != null) {
                ObservableInt viewModelHours = viewModel.getHours();
                if (viewModelHours != null) {
                    viewModelHours.set(callbackArg_0);
                }
            }
        }
    };
    // writes the picked minute back into the item's minutes
    private InverseBindingListener minutesPickerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the hour listener, for the minute picker, slot 2 and bit 0x4.
            int callbackArg_0 = NumberPickerKt.getPickerValue(mboundView3);
            SingleDayItem viewModel = ItemEditTrackSingleDayBinding.this.viewModel;
            if (viewModel != null) {
                ObservableInt viewModelMinutes = viewModel.getMinutes();
                if (viewModelMinutes != null) {
                    viewModelMinutes.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemEditTrackSingleDayBinding(DataBindingComponent bindingComponent, View root) {
        // Five entries in the view array: 0 the row, 1 the remark field, 2 and 3 the hour and
        // minute pickers, and 4 the label found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemEditTrackSingleDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots (0 to 3), matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[4]
                , (EditText) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // inputField is the base-class field set from bindings[1] by the super call; its binding
        // tag is cleared like the others.
        this.inputField.setTag(null);
        this.mboundView2 = (NumberPicker) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NumberPicker) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which sets ranges and listeners before any value is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((SingleDayItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SingleDayItem viewModel) {
        // Moves slot 3 to the new item and stops watching any previous one.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        // Bit 0x8 is in every value mask, so the next pass rereads font, text, hours and minutes
        // but skips the 0x10 range and listener setup.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInputText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelHours((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelMinutes((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModel((SingleDayItem) object, fieldId);
        }
        return false;
    }

    /**
     * Slots 0 to 2 each turn field id 0 into their own bit (0x1, 0x2, 0x4); any other id returns
     * false and marks nothing.
     */
    private boolean onChangeViewModelInputText(ObservableField<String> viewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHours(ObservableInt viewModelHours, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMinutes(ObservableInt viewModelMinutes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-item change (field id 0) marks 0x8, the same bit setViewModel uses, so the font and
     * all values are refreshed.
     */
    private boolean onChangeViewModel(SingleDayItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the mask in one locked step keeps any change that arrives during
            // the view updates for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SingleDayItem viewModel = this.viewModel;
        int viewModelFontResId = 0;
        ObservableField<String> viewModelInputText = null;
        String viewModelInputTextGet = null;
        ObservableInt viewModelHours = null;
        int viewModelHoursGet = 0;
        ObservableInt viewModelMinutes = null;
        int viewModelMinutesGet = 0;

        // Each mask is its own bit plus 0x18 (new item or full rebind). A null item shows an empty
        // remark and 0:00.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // The font resource is a plain value and is not observed, so it is read only for a
                // new item or a full rebind; a null item leaves it 0.
                viewModelFontResId = viewModel.getFontResId();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelInputText = viewModel.getInputText();
                }
                // Registering a null field clears slot 0, so a previous item's text no longer
                // marks this binding.
                updateRegistration(0, viewModelInputText);
                if (viewModelInputText != null) {
                    viewModelInputTextGet = viewModelInputText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelHours = viewModel.getHours();
                }
                updateRegistration(1, viewModelHours);
                if (viewModelHours != null) {
                    viewModelHoursGet = viewModelHours.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelMinutes = viewModel.getMinutes();
                }
                updateRegistration(2, viewModelMinutes);
                if (viewModelMinutes != null) {
                    viewModelMinutesGet = viewModelMinutes.get();
                }
            }
        }
        // The ranges and the write-back listeners never change, so they are set on a full rebind,
        // before the values.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView2.setMinValue(0);
            this.mboundView2.setMaxValue(23);
            this.mboundView3.setMinValue(0);
            this.mboundView3.setMaxValue(59);
            // The watcher gets only the inverse listener; the three nulls leave out the before-,
            // on- and after-change callbacks.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inputFieldTextListener);
            NumberPickerKt.setPickerValueChangedListener(this.mboundView2, hoursPickerListener);
            NumberPickerKt.setPickerValueChangedListener(this.mboundView3, minutesPickerListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both pickers take the same font resource, which is 0 for a null item.
            ViewExtensionsKt.setFontRes(this.mboundView2, viewModelFontResId);
            ViewExtensionsKt.setFontRes(this.mboundView3, viewModelFontResId);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Example: typing in the field sets inputText and marks 0x1. That bit matches only
            // 0x19, so the pass writes the text back and leaves the pickers and the font
            // untouched.
            TextViewBindingAdapter.setText(this.inputField, viewModelInputTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: an hour edit marks only 0x2, which matches 0x1a but not 0x19 or 0x1c, so
            // only the hour picker is set again.
            NumberPickerKt.setPickerValue(this.mboundView2, viewModelHoursGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            NumberPickerKt.setPickerValue(this.mboundView3, viewModelMinutesGet);
        }
    }
}
