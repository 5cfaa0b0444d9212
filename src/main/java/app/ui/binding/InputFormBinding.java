/*
 * Binds a ButtonBarViewModel to a form with an edit field, two confirmation labels and a button
 * bar. The model's hint and text observables fill the edit field, its enabled flag drives the
 * field's visibility, and its confirmation data fills the title and message labels. Edits typed
 * into the field are written back into the model's text observable by hintListener, so the text is
 * two-way. Each observed object owns a dirty bit (hint 0x1, text 0x2, model 0x4, enabled 0x8, full
 * refresh 0x10). executeBindings rereads and reapplies only the groups whose mask those bits hit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.util.views.ButtonBarLayout;
import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.buttonbar.ButtonBarViewModel;
import app.dialog.ConfirmationDialogData;
import app.ui2.ViewExtensionsKt;

public class InputFormBinding extends EditTextBarBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The button bar is found by id into slot 4 and handed to the parent together with the
        // edit field from slot 3.
        viewIds.put(R.id.buttonBar, 4);
    }

    // views
    private final LinearLayout container;
    private final TextView textPrimary;
    private final TextView textSecondary;

    // writes the edited text back into the view model
    private androidx.databinding.InverseBindingListener hintListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The target is the model's text observable. Setting it reports through slot 1, so the
            // next pass writes the same string back, and TextViewBindingAdapter.setText skips that
            // when the text is unchanged. With no model or no text observable, the edit is
            // dropped.
            String hintValue = TextViewBindingAdapter.getTextString(inputText);
            ButtonBarViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> hint = viewModel.getText();
                if (hint != null) {
                    hint.set(hintValue);
                }
            }
        }
    };

    // bits of the bindings waiting to be refreshed
    private long dirtyFlags = -1L;

    public InputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    /**
     * Slot 2 handler. A change with property id 0 on the model sets 0x4, which sits in every group
     * mask, so all model-derived values are reread.
     */
    private boolean onModelChanged(ButtonBarViewModel ButtonBarViewModel, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 handler. Enabled changes set 0x8, which only the visibility group 0x1c covers.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean ButtonBarViewModelenabled, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler. Hint changes set 0x1, which only the hint group 0x15 covers.
     */
    private boolean onHintChanged(androidx.databinding.ObservableField<String> ButtonBarViewModelhint, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler. Text changes set 0x2, which only the text group 0x16 covers.
     */
    private boolean onTextChanged(androidx.databinding.ObservableField<String> ButtonBarViewModeltext, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ButtonBarViewModel ButtonBarViewModel = mViewModel;

		// hint
        String ButtonBarViewModelHint = null;
        // text
        String ButtonBarViewModelTextGetter = null;
        // model.enabled.get()
        boolean modelEnabledGet = false;

        // These stay null when the model or its confirmation data is absent, which leaves both
        // labels empty.
        CharSequence modelConfirmationTitle = null;
        CharSequence modelConfirmationMessage = null;

        // 0x1f is the union of all bits, and each inner block tests its own group mask. Example: a
        // typing edit sets only 0x2, so 0x16 matches while 0x15, 0x14 and 0x1c do not, and only
        // the field text is reapplied.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                androidx.databinding.ObservableField<String> ButtonBarViewModelHint2 = null;
                if (ButtonBarViewModel != null) {
                    // read model.hint
                    ButtonBarViewModelHint2 = ButtonBarViewModel.getHint();
                }
                // Each group re-registers its observable in its own slot, so a replaced observable
                // is watched and a null one is released.
                updateRegistration(0, ButtonBarViewModelHint2);

                if (ButtonBarViewModelHint2 != null) {
                    // read model.hint.get()
                    ButtonBarViewModelHint = ButtonBarViewModelHint2.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                androidx.databinding.ObservableField<String> ButtonBarViewModelText = null;
                if (ButtonBarViewModel != null) {
                    // read model.text
                    ButtonBarViewModelText = ButtonBarViewModel.getText();
                }
                updateRegistration(1, ButtonBarViewModelText);

                if (ButtonBarViewModelText != null) {
                    // read model.text.get()
                    ButtonBarViewModelTextGetter = ButtonBarViewModelText.get();
                }
            }
            // The confirmation data is not observed. Its title and message are reread only when
            // the model is set or on a full refresh (0x14).
            if ((dirtyFlags & 0x14L) != 0) {
                ConfirmationDialogData ButtonBarViewModelConfirmation = null;
                if (ButtonBarViewModel != null) {
                    // read model.confirmation
                    ButtonBarViewModelConfirmation = ButtonBarViewModel.getConfirmation();
                }

                if (ButtonBarViewModelConfirmation != null) {
                    // read model.confirmation.title
                    modelConfirmationTitle = ButtonBarViewModelConfirmation.getTitle();
                    // read model.confirmation.message
                    modelConfirmationMessage = ButtonBarViewModelConfirmation.getText();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableBoolean ButtonBarViewModelEnabled = null;
                if (ButtonBarViewModel != null) {
                    // read model.enabled
                    ButtonBarViewModelEnabled = ButtonBarViewModel.getEnabled();
                }
                updateRegistration(3, ButtonBarViewModelEnabled);

                if (ButtonBarViewModelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = ButtonBarViewModelEnabled.get();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.inputText.setHint(ButtonBarViewModelHint);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.inputText, ButtonBarViewModelTextGetter);
        }
        // The text watcher is installed only on a full refresh. It is what calls hintListener
        // after the user edits the field.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, hintListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no model or no enabled observable, modelEnabledGet stays false for this call.
            ViewExtensionsKt.setVisibilityOrHide(this.inputText, modelEnabledGet, false);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.textPrimary, modelConfirmationTitle);
            TextViewBindingAdapter.setText(this.textSecondary, modelConfirmationMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 only. Every group mask includes it, so all views are refreshed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int ButtonBarViewModellocalFieldId) {
        switch(localFieldId) {
            case 0 :
                return onHintChanged((androidx.databinding.ObservableField<String>) object, ButtonBarViewModellocalFieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<String>) object, ButtonBarViewModellocalFieldId);
            case 2 :
                return onModelChanged((ButtonBarViewModel) object, ButtonBarViewModellocalFieldId);
            case 3 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, ButtonBarViewModellocalFieldId);

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
                setViewModel((ButtonBarViewModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ButtonBarViewModel ButtonBarViewModel) {
        // Slot 2 is moved to the new model before it is stored, so the old model's changes stop
        // marking this binding dirty. The other three slots follow in the next pass.
        updateRegistration(2, ButtonBarViewModel);

        this.mViewModel = ButtonBarViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private InputFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (hint, text, model, enabled) that onFieldChange
        // switches over.
        super(bindingComponent, root, 4
            , (ButtonBarLayout) bindings[4]
            , (EditText) bindings[3]
            );
        this.inputText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textPrimary = (TextView) bindings[1];
        this.textPrimary.setTag(null);
        this.textSecondary = (TextView) bindings[2];
        this.textSecondary.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
