/*
 * Keeps a form's views and a FormViewModel in step in both directions. Each view-model observable
 * is registered in a numbered slot, and a change in slot n sets bit 1 << n of mDirtyFlags. The
 * rebind that follows runs executeBindings, which takes and clears the bits, re-reads only the
 * observables whose bit or the whole-model bits are set, and pushes their values into text fields,
 * switches, visibility helpers and the submit button. The first full pass also installs text,
 * checked-change and click listeners that write user edits back into the view model and forward
 * clicks to it. Every read tolerates a null view model or observable by falling back to null,
 * false or 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.ClickHandler;
import form.FormViewModel;
import app.ui2.ViewExtensionsKt;

/**
 * Acts as the listener for every ClickHandler built in the constructor, so the five clickable
 * views share one dispatch method keyed by source id.
 */
public class FormBinding extends FormFieldsBindingBase implements ClickHandler.Listener {

    /**
     * Null, so mapBindings maps no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings locates no extra views by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Button at binding index 11. Its clicks go to source id 5, and its enabled state follows the
     * accepted and error-count rule in executeBindings.
     */
    @NonNull
    private final Button mboundView11;
    /**
     * Progress bar at index 12, shown or hidden through setVisibilityByCount from the error count
     * value.
     */
    @NonNull
    private final ProgressBar mboundView12;
    /**
     * Two-way bound to the view model's first field: it is filled by setText from slot 7 and
     * written back through secondFieldListener.
     */
    @NonNull
    private final EditText firstEditText;
    /**
     * Two-way bound to the second field: it is filled by setText from slot 6 and written back
     * through thirdFieldListener.
     */
    @NonNull
    private final EditText secondEditText;
    /**
     * Row whose clicks go to source id 2.
     */
    @NonNull
    private final LinearLayout firstRow;
    /**
     * Row whose clicks go to source id 4.
     */
    @NonNull
    private final LinearLayout secondRow;

    // listeners
    @Nullable
    private final View.OnClickListener firstRowClickListener;

    /**
     * Handler for source id 3. It is set on the secondary switch alongside that switch's
     * checked-change listener.
     */
    @Nullable
    private final View.OnClickListener secondarySwitchClickListener;

    @Nullable
    private final View.OnClickListener secondRowClickListener;

    /**
     * Source id 5, attached to the button on the first full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback11;

    /**
     * Source id 1, attached to the hint text view.
     */
    @Nullable
    private final View.OnClickListener mCallback6;

    // inverse binding
    private final InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies nameInput's text into the view model's name field. That set() reaches slot 3,
            // and the setText that follows finds the same text and leaves nameInput alone, so the
            // edit does not echo back in a loop.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            FormViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getName()
            ObservableField<String> viewModelName = null;
            // viewModel.getName() != null
            boolean viewModelNameJavaLangObjectNull = false;

            // If the view model or its field is null, the typed text is dropped rather than
            // stored. The five listeners below follow the same rule.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {

                    viewModelName.set(callbackArg_0);
                }
            }
        }
    };
    private final InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies firstEditText's text into getFirstField(), the observable that slot 7 reads
            // back into the same view.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstEditText);
            // localize variables for thread safety
            // viewModel
            FormViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getFirstField()
            ObservableField<String> viewModelFirstField = null;
            // viewModel.getFirstField() != null
            boolean viewModelFirstFieldJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelFirstField = viewModel.getFirstField();

                viewModelFirstFieldJavaLangObjectNull = (viewModelFirstField) != (null);
                if (viewModelFirstFieldJavaLangObjectNull) {

                    viewModelFirstField.set(callbackArg_0);
                }
            }
        }
    };
    private final InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies secondEditText's text into getSecondField(), which slot 6 reads back.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondEditText);
            // localize variables for thread safety
            // viewModel
            FormViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSecondField()
            ObservableField<String> viewModelSecondField = null;
            // viewModel.getSecondField() != null
            boolean viewModelSecondFieldJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSecondField = viewModel.getSecondField();

                viewModelSecondFieldJavaLangObjectNull = (viewModelSecondField) != (null);
                if (viewModelSecondFieldJavaLangObjectNull) {

                    viewModelSecondField.set(callbackArg_0);
                }
            }
        }
    };
    private final InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies valueInput's text into getValueField(), which slot 5 reads back.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(valueInput);
            // localize variables for thread safety
            // viewModel
            FormViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getValueField()
            ObservableField<String> viewModelValueField = null;
            // viewModel.getValueField() != null
            boolean viewModelValueFieldJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelValueField = viewModel.getValueField();

                viewModelValueFieldJavaLangObjectNull = (viewModelValueField) != (null);
                if (viewModelValueFieldJavaLangObjectNull) {

                    viewModelValueField.set(callbackArg_0);
                }
            }
        }
    };
    private final InverseBindingListener firstSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores primarySwitch's checked state in getPrimaryValue(), which slot 1 watches.
            // CompoundButtonBindingAdapter.setChecked then sees the same state and does not change
            // the switch again.
            boolean callbackArg_0 = primarySwitch.isChecked();
            // localize variables for thread safety
            // viewModel
            FormViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPrimaryValue()
            ObservableBoolean viewModelPrimaryValue = null;
            // viewModel.getPrimaryValue() != null
            boolean viewModelPrimaryValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPrimaryValue = viewModel.getPrimaryValue();

                viewModelPrimaryValueJavaLangObjectNull = (viewModelPrimaryValue) != (null);
                if (viewModelPrimaryValueJavaLangObjectNull) {

                    viewModelPrimaryValue.set(callbackArg_0);
                }
            }
        }
    };
    private final InverseBindingListener secondSwitchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Stores secondarySwitch's checked state in getSecondValue(), slot 8. A tap toggles
            // the switch, and so fires this listener, before the switch's click listener runs, so
            // onSecondarySwitchClicked already sees the new state in the view model.
            boolean callbackArg_0 = secondarySwitch.isChecked();
            // localize variables for thread safety
            // viewModel
            FormViewModel viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSecondValue()
            ObservableBoolean viewModelSecondValue = null;
            // viewModel.getSecondValue() != null
            boolean viewModelSecondValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSecondValue = viewModel.getSecondValue();

                viewModelSecondValueJavaLangObjectNull = (viewModelSecondValue) != (null);
                if (viewModelSecondValueJavaLangObjectNull) {

                    viewModelSecondValue.set(callbackArg_0);
                }
            }
        }
    };

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Finds the 13 tagged views under root, indices 0 to 12, and passes the array to the private
     * constructor.
     */
    public FormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching cases 0 to 9 in onFieldChange. The views
        // at indices 6, 5, 1, 3, 10 and 8 go to the base class's fields; indices 0, 2, 4, 7, 9, 11
        // and 12 are kept here.
        super(bindingComponent, root, 10
                , (android.widget.EditText) bindings[6]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.EditText) bindings[3]
                , (android.widget.Switch) bindings[10]
                , (android.widget.Switch) bindings[8]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find that view.
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.firstEditText = (android.widget.EditText) bindings[2];
        this.firstEditText.setTag(null);
        this.secondEditText = (android.widget.EditText) bindings[4];
        this.secondEditText.setTag(null);
        this.firstRow = (android.widget.LinearLayout) bindings[7];
        this.firstRow.setTag(null);
        this.secondRow = (android.widget.LinearLayout) bindings[9];
        this.secondRow.setTag(null);
        this.valueInput.setTag(null);
        this.primarySwitch.setTag(null);
        this.secondarySwitch.setTag(null);
        // Ties the root view to this binding object.
        setRootTag(root);
        // listeners
        firstRowClickListener = new ClickHandler(this, 2);
        secondarySwitchClickListener = new ClickHandler(this, 3);
        secondRowClickListener = new ClickHandler(this, 4);
        mCallback11 = new ClickHandler(this, 5);
        // The numbers are the source ids that _internalCallbackOnClick switches on: 1 hint text, 2
        // first row, 3 secondary switch, 4 second row, 5 button.
        mCallback6 = new ClickHandler(this, 1);
        // Runs last, after every view and handler field is assigned. It replaces the initial -1
        // with the single bit 0x400, so the first pass both installs the listeners and fills every
        // view.
        invalidateAll();
    }

    /**
     * Reports pending work whenever any bit is set, whether by an observable, a new view model or
     * invalidateAll.
     */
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
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-refresh bit 0x400 instead of adding to them.
            // Every mask in executeBindings contains 0x400, so all values are re-read and all
            // listeners are reinstalled.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id accepted. Any other id returns false and changes nothing, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (17 == variableId) {
            setViewModel((FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FormViewModel ViewModel) {
        // Slot 9 watches the view model object itself, and registering a new one replaces the
        // previous watch. A null model leaves the slot empty.
        updateRegistration(9, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x200 is part of every field mask, so the next pass re-reads each observable
            // from the new model and moves each slot's registration to it.
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(17);
        // Schedules executeBindings. The dirty bit is set before this call so the pass sees it.
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots are numbered in the order executeBindings registers them: 0 loading, 1 primary
        // value, 2 accepted, 3 name, 4 error count, 5 value field, 6 second field, 7 first field,
        // 8 second value, 9 the view model. Each handler below sets bit 1 << slot, whatever its
        // name says.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onRememberChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onRetryChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onEmailChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onErrorCountChanged((ObservableInt) object, fieldId);
            case 5 :
                return onUsernameChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onHintChanged((ObservableField<String>) object, fieldId);
            case 7 :
                return onPasswordChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onAcceptedChanged((ObservableBoolean) object, fieldId);
            case 9 :
                return onViewModelChanged((FormViewModel) object, fieldId);
        }
        // A slot number outside 0 to 9 reports no change.
        return false;
    }
    /**
     * Only field id 0 marks the slot dirty; the observable types used here report a set() with
     * that id. Any other id returns false and schedules nothing. The handlers below follow the
     * same pattern.
     */
    private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRememberChanged(ObservableBoolean ViewModelRemember, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRetryChanged(ObservableBoolean ViewModelRetry, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailChanged(ObservableField<String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorCountChanged(ObservableInt ViewModelErrorCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onUsernameChanged(ObservableField<String> ViewModelUsername, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<String> ViewModelHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPasswordChanged(ObservableField<String> ViewModelPassword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAcceptedChanged(ObservableBoolean ViewModelAccepted, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets the same bit as setViewModel, so a whole-model change re-reads everything as if the
     * model had been replaced.
     */
    private boolean onViewModelChanged(FormViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock, so a change that arrives
     * mid-pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FormViewModel viewModel = this.viewModel;
        boolean viewModelLoadingValue;
        boolean viewModelPrimaryValueValue;
        boolean viewModelAcceptedValue;
        String viewModelNameValue;
        ObservableInt viewModelErrorCount;
        String viewModelValueFieldValue;
        String viewModelSecondFieldValue;
        String viewModelFirstFieldValue;
        boolean viewModelSecondValueValue;
        int viewModelErrorCountValue;
        // Bits 0x1 to 0x100 are slots 0 to 8, 0x200 is the view model and 0x400 is a full refresh;
        // 0x7ff covers all of them. Each block below tests its own bit together with 0x600, for
        // example 0x601 for loading.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Registering on every read moves the slot's watch to the current model's
                // observable, or clears it when the model is null. A missing value falls back to
                // false.
                updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.get();
                } else {
                    viewModelLoadingValue = false;
                }
            } else {
                viewModelLoadingValue = false;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                ObservableBoolean viewModelPrimaryValue;
                if (viewModel != null) {
                    viewModelPrimaryValue = viewModel.getPrimaryValue();
                } else {
                    viewModelPrimaryValue = null;
                }
                updateRegistration(1, viewModelPrimaryValue);
                if (viewModelPrimaryValue != null) {
                    viewModelPrimaryValueValue = viewModelPrimaryValue.get();
                } else {
                    viewModelPrimaryValueValue = false;
                }
            } else {
                viewModelPrimaryValueValue = false;
            }
            // 0x614 joins the accepted bit 0x4 with the error-count bit 0x10, so a change to
            // either one re-reads accepted and recomputes the button state.
            long acceptedFlags = dirtyFlags & 0x614L;
            if (acceptedFlags != 0L) {
                ObservableBoolean viewModelAccepted;
                if (viewModel != null) {
                    viewModelAccepted = viewModel.getAccepted();
                } else {
                    viewModelAccepted = null;
                }
                updateRegistration(2, viewModelAccepted);
                if (viewModelAccepted != null) {
                    viewModelAcceptedValue = viewModelAccepted.get();
                } else {
                    viewModelAcceptedValue = false;
                }
                if (acceptedFlags != 0L) {
                    // the error count is only read when the accepted flag is set
                    if (viewModelAcceptedValue) {
                        // 0x1000 and 0x800 lie above 0x400 and are set only on this local copy.
                        // They record this pass's accepted value for the error-count step below.
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                viewModelAcceptedValue = false;
            }
            if ((dirtyFlags & 0x608L) != 0L) {
                ObservableField<String> viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                } else {
                    viewModelName = null;
                }
                updateRegistration(3, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.get();
                } else {
                    viewModelNameValue = null;
                }
            } else {
                viewModelNameValue = null;
            }
            // Falls back to 0 when the count is missing. The ObservableInt is kept outside this
            // block because the 0x1000 step reuses the variable.
            if ((dirtyFlags & 0x610L) != 0L) {
                if (viewModel != null) {
                    viewModelErrorCount = viewModel.getErrorCount();
                } else {
                    viewModelErrorCount = null;
                }
                updateRegistration(4, viewModelErrorCount);
                if (viewModelErrorCount != null) {
                    viewModelErrorCountValue = viewModelErrorCount.get();
                } else {
                    viewModelErrorCountValue = 0;
                }
            } else {
                viewModelErrorCount = null;
                viewModelErrorCountValue = 0;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                ObservableField<String> viewModelValueField;
                if (viewModel != null) {
                    viewModelValueField = viewModel.getValueField();
                } else {
                    viewModelValueField = null;
                }
                updateRegistration(5, viewModelValueField);
                if (viewModelValueField != null) {
                    viewModelValueFieldValue = viewModelValueField.get();
                } else {
                    viewModelValueFieldValue = null;
                }
            } else {
                viewModelValueFieldValue = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableField<String> viewModelSecondField;
                if (viewModel != null) {
                    viewModelSecondField = viewModel.getSecondField();
                } else {
                    viewModelSecondField = null;
                }
                updateRegistration(6, viewModelSecondField);
                if (viewModelSecondField != null) {
                    viewModelSecondFieldValue = viewModelSecondField.get();
                } else {
                    viewModelSecondFieldValue = null;
                }
            } else {
                viewModelSecondFieldValue = null;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableField<String> viewModelFirstField;
                if (viewModel != null) {
                    viewModelFirstField = viewModel.getFirstField();
                } else {
                    viewModelFirstField = null;
                }
                updateRegistration(7, viewModelFirstField);
                if (viewModelFirstField != null) {
                    viewModelFirstFieldValue = viewModelFirstField.get();
                } else {
                    viewModelFirstFieldValue = null;
                }
            } else {
                viewModelFirstFieldValue = null;
            }
            if ((dirtyFlags & 0x700L) != 0L) {
                ObservableBoolean viewModelSecondValue;
                if (viewModel != null) {
                    viewModelSecondValue = viewModel.getSecondValue();
                } else {
                    viewModelSecondValue = null;
                }
                updateRegistration(8, viewModelSecondValue);
                if (viewModelSecondValue != null) {
                    viewModelSecondValueValue = viewModelSecondValue.get();
                } else {
                    viewModelSecondValueValue = false;
                }
            } else {
                viewModelSecondValueValue = false;
            }
        } else {
            // Nothing in bits 0x1 to 0x400 is dirty, so only the defaults are used.
            viewModelLoadingValue = false;
            viewModelPrimaryValueValue = false;
            viewModelAcceptedValue = false;
            viewModelSecondValueValue = false;
            viewModelNameValue = null;
            viewModelErrorCount = null;
            viewModelSecondFieldValue = null;
            viewModelFirstFieldValue = null;
            viewModelValueFieldValue = null;
            viewModelErrorCountValue = 0;
        }
        boolean noErrors;
        // Taken only when accepted was true. When only the accepted bit 0x4 changed, the
        // error-count block above was skipped, so the count is fetched and slot 4 registered again
        // here.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                viewModelErrorCount = viewModel.getErrorCount();
            }
            updateRegistration(4, viewModelErrorCount);
            if (viewModelErrorCount != null) {
                viewModelErrorCountValue = viewModelErrorCount.get();
            }
            noErrors = viewModelErrorCountValue == 0;
        } else {
            noErrors = false;
        }
        long acceptedFlags = dirtyFlags & 0x614L;
        // The button is enabled only when accepted is true and the error count is 0. Accepted with
        // 0 errors gives true. Accepted with 2 errors makes noErrors false, so the result is
        // false. Not accepted takes the 0x800 path, noErrors stays false, so the result is false.
        boolean submitEnabled = acceptedFlags != 0L ? (viewModelAcceptedValue ? noErrors : false) : false;
        // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
        // which keeps the cursor in place after a write-back from the text watcher.
        if ((dirtyFlags & 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
        }
        // Bit 0x400 comes from invalidateAll, so the watchers and click handlers are attached on
        // the first pass and after later full invalidations, not on each value change.
        if ((dirtyFlags & 0x400L) != 0L) {
            // The watcher calls its inverse listener after the text changes, which writes the text
            // back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.firstFieldListener);
            this.hintText.setOnClickListener(this.mCallback6);
            this.mboundView11.setOnClickListener(this.mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.firstEditText, null, null, null, this.secondFieldListener);
            ViewExtensionsKt.addTextWatcher(this.secondEditText, "https://");
            TextViewBindingAdapter.setTextWatcher(this.secondEditText, null, null, null, this.thirdFieldListener);
            this.firstRow.setOnClickListener(this.firstRowClickListener);
            this.secondRow.setOnClickListener(this.secondRowClickListener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, this.fourthFieldListener);
            // primarySwitch has no click handler, so its state reaches the view model only through
            // firstSwitchListener. secondarySwitch gets a click handler as well as a
            // checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.primarySwitch, null, this.firstSwitchListener);
            this.secondarySwitch.setOnClickListener(this.secondarySwitchClickListener);
            CompoundButtonBindingAdapter.setListeners(this.secondarySwitch, null, this.secondSwitchListener);
        }
        // Slot 0's loading value drives nameLayout's visibility; with no view model the value
        // passed is false.
        if ((dirtyFlags & 0x601L) != 0L) {
            ViewExtensionsKt.setVisibilityOrHide(this.nameLayout, viewModelLoadingValue, false);
        }
        // Uses the same 0x614 mask as the accepted block, so the button is refreshed whenever
        // accepted or the error count changes.
        if (acceptedFlags != 0L) {
            this.mboundView11.setEnabled(submitEnabled);
        }
        // The progress bar follows the error count value, which is 0 when there is no view model.
        if ((dirtyFlags & 0x610L) != 0L) {
            ViewExtensionsKt.setVisibilityByCount(this.mboundView12, viewModelErrorCountValue, false);
        }
        // Slot 7 feeds firstEditText, slot 6 feeds secondEditText and slot 5 feeds valueInput.
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.firstEditText, viewModelFirstFieldValue);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            TextViewBindingAdapter.setText(this.secondEditText, viewModelSecondFieldValue);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            TextViewBindingAdapter.setText(this.valueInput, viewModelValueFieldValue);
        }
        // setChecked changes the switch only when the state differs, so a write-back from a switch
        // listener does not fire it again.
        if ((dirtyFlags & 0x602L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.primarySwitch, viewModelPrimaryValueValue);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondarySwitch, viewModelSecondValueValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes each ClickHandler's source id to one view-model method, and ignores the click
        // when there is no view model. An id with no case does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                FormViewModel viewModel = FormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFirstRowClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                FormViewModel viewModel = FormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSecondarySwitchClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                FormViewModel viewModel = FormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSecondRowClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                FormViewModel viewModel = FormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubmitClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                FormViewModel viewModel = FormBinding.this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onHintClicked();
                }
                break;
            }
        }
    }
}
