/*
 * Binds an EditTrackWeekDayItem to a text input layout and two edit texts, in both directions.
 * executeBindings reads the item's time text, error message, text colour, day name and two
 * listeners. passwordEdit shows the time text and colour, passwordLayout's hint shows the day
 * name, and confirmEdit shows the error message. The item and its three observables are watched as
 * local fields, and each change sets its own dirty bit so only the dependent views are rewritten.
 * Two inverse listeners write edited text back into the same observables.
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

import app.dravofen.EditTrackWeekDayItem;

import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class LoginFieldsBindingImpl extends ContentBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    /**
     * The layout whose hint shows the day name, and the two edit texts that both show and take
     * input.
     */
    private final TextInputLayout passwordLayout;
    private final EditText passwordEdit;
    private final EditText confirmEdit;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // An edit in passwordEdit is stored in the item's time text; with no item or no
            // time-text field the edit is dropped. When the text differs from the stored one, the
            // set notifies local field 1, which marks bit 0x2 and requests a rebind.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            EditTrackWeekDayItem viewModel = mViewModel;
            ObservableField<String> viewModelPasswordValue = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPasswordValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordValue = viewModel.getTimeText();

                viewModelPasswordValueJavaLangObjectNull = (viewModelPasswordValue) != (null);
                if (viewModelPasswordValueJavaLangObjectNull) {

                    viewModelPasswordValue.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener confirmTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // confirmEdit's text is stored in the item's error message the same way, reaching bit
            // 0x1 through local field 0.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmEdit);
            EditTrackWeekDayItem viewModel = mViewModel;
            ObservableField<String> viewModelConfirmValue = null;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelConfirmValueJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelConfirmValue = viewModel.getErrorMessage();

                viewModelConfirmValueJavaLangObjectNull = (viewModelConfirmValue) != (null);
                if (viewModelConfirmValueJavaLangObjectNull) {

                    viewModelConfirmValue.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    // =================================================================================================================
    // Dirty Flag
    // =================================================================================================================

    private long mDirtyFlags = -1L;

    public LoginFieldsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: the root layout, the hint layout, passwordEdit and
        // confirmEdit, in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration calls: 0 is the error message, 1 the time text, 2 the
        // item and 3 the text colour.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPasswordValue((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelConfirmValue((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((EditTrackWeekDayItem) object, fieldId);
            case 3:
                return onChangeViewModelErrorColor((ObservableInt) object, fieldId);
        }
        return false;
    }

    public void setViewModel(EditTrackWeekDayItem viewModel) {
        // Registers the item as local field 2, so its own change notifications set bit 0x4 through
        // onChangeViewModel.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 17 is also the id that setVariable routes here.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Reading and clearing under the lock keeps a bit set during this pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final EditTrackWeekDayItem viewModel = mViewModel;

        // bindings
        View.OnFocusChangeListener viewModelTimeChangedFocusListener = null;
        ObservableField<String> viewModelErrorMessage = null;
        String viewModelErrorMessageValue = null;
        String viewModelTimeTextValue = null;
        ObservableField<String> viewModelTimeText1 = null;
        ObservableInt viewModelErrorColor1 = null;
        int viewModelErrorColorValue = 0;
        TextView.OnEditorActionListener viewModelTimeChangedEditorActionListener = null;
        String viewModelDayName = null;


        // Each mask joins the item bit 0x4 and the full-rebind bit 0x10 to its own source bit:
        // 0x15 for the error message, 0x16 for the time text, 0x1C for the colour, and 0x14 for
        // values read straight off the item. For example, a colour change alone sets 0x8; 0x8 &
        // 0x1C is nonzero while 0x8 & 0x15 and 0x8 & 0x16 are zero, so only the text colour is
        // rewritten.
        long dirtyBits = dirtyFlags & 0x1Fl;
        long dirtyBits1 = dirtyFlags & 0x15;
        long dirtyBits2 = dirtyFlags & 0x16;
        long dirtyBits4 = dirtyFlags & 0x1C;
        if (dirtyBits != 0) {

            if (dirtyBits1 != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.getErrorMessage();
                } else {
                    viewModelErrorMessage = null;
                }
                // Re-registering on each pass moves the local field 0 observer to the
                // error-message field of the current item, so a replaced item's old field no
                // longer marks bit 0x1.
                updateRegistration(0, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.value
                    viewModelErrorMessageValue = viewModelErrorMessage.get();
                } else {
                    viewModelErrorMessageValue = null;
                }
            } else {
                viewModelErrorMessage = null;
            }

            if (dirtyBits2 != 0) {

                if (viewModel != null) {
                    // read viewModel.timeText
                    viewModelTimeText1 = viewModel.getTimeText();
                } else {
                    viewModelTimeText1 = null;
                }
                updateRegistration(1, viewModelTimeText1);


                if (viewModelTimeText1 != null) {
                    // read viewModel.timeText.value
                    viewModelTimeTextValue = viewModelTimeText1.get();
                } else {
                    viewModelTimeTextValue = null;
                }
            } else {
                viewModelTimeText1 = null;
            }
            // Day name and both listeners are plain getters, not observables, so they refresh only
            // when bit 0x4 or the full-rebind bit is set.
            long dirtyBits3 = dirtyFlags & 0x14;
            if (dirtyBits3 != 0) {

                if (viewModel != null) {
                    // read viewModel.focusListener
                    viewModelTimeChangedFocusListener = viewModel.getFocusListener();
                    // read viewModel.dayName
                    viewModelDayName = viewModel.getDayName();
                    // read viewModel.editorActionListener
                    viewModelTimeChangedEditorActionListener = viewModel.getEditorActionListener();
                }
            }
            if (dirtyBits4 != 0) {

                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelErrorColor1 = viewModel.getTextColor();
                } else {
                    viewModelErrorColor1 = null;
                }
                updateRegistration(3, viewModelErrorColor1);


                if (viewModelErrorColor1 != null) {
                    // read viewModel.textColor.value
                    viewModelErrorColorValue = viewModelErrorColor1.get();
                }
            }
        }

        long dirtyBits5 = dirtyFlags & 0x14;
        if (dirtyBits5 != 0) {

            passwordLayout.setHint(viewModelDayName);

            // The item's editor-action and focus listeners are installed on passwordEdit; a null
            // item clears both along with the hint.
            passwordEdit.setOnEditorActionListener(viewModelTimeChangedEditorActionListener);
            passwordEdit.setOnFocusChangeListener(viewModelTimeChangedFocusListener);
        }
        if (dirtyBits2 != 0) {

            TextViewBindingAdapter.setText(passwordEdit, viewModelTimeTextValue);
        }
        if (dirtyBits4 != 0) {

            // Gets 0 when there is no item or no colour field, since the value local keeps its
            // initial 0.
            passwordEdit.setTextColor(viewModelErrorColorValue);
        }
        // 0x10 is only set by invalidateAll, so the inverse listeners are attached on a full rebind
        if ((dirtyFlags & 0x10) != 0) {

            // The null arguments add no other text callbacks; only the inverse listener hears
            // edits.
            TextViewBindingAdapter.setTextWatcher(passwordEdit, null, null, null, passwordTextWatcher);
            TextViewBindingAdapter.setTextWatcher(confirmEdit, null, null, null, confirmTextWatcher);
        }
        if (dirtyBits1 != 0) {

            // With no item or no error-message field, confirmEdit is set to null text.
            TextViewBindingAdapter.setText(confirmEdit, viewModelErrorMessageValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 alone; every mask in executeBindings includes it, so each view is
            // rewritten and both watchers are attached.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only variable this layout takes; any other id returns false.
        if (17 == variableId) {
            setViewModel((EditTrackWeekDayItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // region Private Helper Methods

    private LoginFieldsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields, matching the four ids in onFieldChange.
        super(bindingComponent, root, 4
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordLayout = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.passwordLayout.setTag(null);
        this.passwordEdit = (android.widget.EditText) bindings[2];
        this.passwordEdit.setTag(null);
        this.confirmEdit = (android.widget.EditText) bindings[3];
        this.confirmEdit.setTag(null);
        setRootTag(root);
        // Runs the first full rebind.
        invalidateAll();
    }

    private boolean onChangeViewModelPasswordValue(ObservableField<String> viewModelPasswordValue, int fieldId) {
        // Only change id 0 marks bit 0x1; other ids return false without touching the flags.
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

    private boolean onChangeViewModelConfirmValue(ObservableField<String> viewModelConfirmValue, int fieldId) {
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

    private boolean onChangeViewModel(EditTrackWeekDayItem viewModel, int fieldId) {
        // Change id 0 on the item marks 0x4, which is in every mask, so every value that depends
        // on the item is re-read.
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

    private boolean onChangeViewModelErrorColor(ObservableInt viewModelErrorColor, int fieldId) {
        // A new colour marks 0x8, which by the 0x1C mask rewrites only passwordEdit's text colour.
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

    // endregion

}
