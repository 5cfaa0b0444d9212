/*
 * Binds a custom period item to a linear layout with a label, an editable input and a clickable
 * subtitle. The input is two-way: the view model's inputText observable fills it, and an inverse
 * listener writes typed text back. A TextChangeListener also forwards each edit to the view
 * model's onTextChanged. dirtyFlags bits: 0x1 the input observable, 0x2 the view model and 0x4 a
 * full refresh; executeBindings takes and clears them. A click on the subtitle reaches
 * _internalCallbackOnClick, which opens the view model's date picker.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.timeperiod.CustomPeriodItem;
import callback.ClickHandler;

public class LoginFormBinding extends InputFieldBinding implements ClickHandler.Listener {
	
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
	
	private final LinearLayout rootLayout;
    private final TextView subtitleView;
	private final TextView titleView;
    private final View.OnClickListener clickListener;
	
	/**
	 * Runs when the input's text changes and stores it into viewModel.getInputText(), skipping
	 * when the view model or observable is null. The write fires the observable, sets bit 0x1 and
	 * schedules a rebind that pushes the same text back into inputField.
	 */
	private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of input.getText()
            String textValue = TextViewBindingAdapter.getTextString(inputField);
            // Set it to the ViewModel
            CustomPeriodItem chartViewModel = viewModel;
            if (chartViewModel != null) {
                ObservableField<String> textInData = chartViewModel.getInputText();
                if (textInData != null) {
                    textInData.set(textValue);
                }
            }
        }
    };
	/**
	 * Created on the first rebind that has a view model and reused afterwards; setValue points it
	 * at the current view model.
	 */
	private LoginFormBinding.TextChangeListener textChangeHandler;
	
	private long dirtyFlags = -1;
	
	
	public LoginFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Four view slots: 0 the root, 1 the title, 2 the input and 3 the subtitle.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
	}
	
	private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots: 0 the input text observable and 1 the view model.
		super(bindingComponent, root, 2
                , (EditText) bindings[2]);
        this.inputField.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
	}
	
	
	@Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes the masks 0x7, 0x6 and 0x4, so a full refresh rewrites the text, the
                // listeners and the click listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
	
	@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	
	@Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted; others return false.
        if (17 == variableId) {
            setViewModel((CustomPeriodItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
	
	public void setViewModel(@Nullable CustomPeriodItem viewModel) {
        // Slot 1 routes the view model's notifications to onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
	
	@Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTextObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModel((CustomPeriodItem) object, fieldId);
        }
        return false;
    }
	
	private boolean onChangeViewModel(CustomPeriodItem viewModel, int localFieldId) {
		// Only field id 0 marks the bit; other ids are reported as not handled.
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
		}
		return false;
}

private boolean onChangeTextObservable(ObservableField<String> textObservable, int localFieldId) {
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
		}
		return false;
}

@Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that edits made during the pass set bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

		CustomPeriodItem viewModel = this.viewModel;
        String inputTextGet = null;
        LoginFormBinding.TextChangeListener textWatcher = null;
        String labelTextGet = null;
        View.OnFocusChangeListener viewModelGetFocusChangeListener = null;
        ObservableField<String> inputTextObservable = null;
        TextView.OnEditorActionListener viewModelGetEditorActionListener = null;

		// Example: typing fires inputText and sets 0x1, so 0x7 matches and 0x6 does not; only
		// setText on inputField runs, while the listeners and label stay.
		if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.inputText
                inputTextObservable = viewModel.getInputText();
            }
            // Re-registering on each pass keeps slot 0 on whatever observable the view model now
            // returns.
            updateRegistration(0, inputTextObservable);


            if (inputTextObservable != null) {
                // read viewModel.inputText.get()
                inputTextGet = inputTextObservable.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null view model all four values stay null, so the listeners on inputField are
            // cleared and the label is set to null.
            if (viewModel != null) {
                // text watcher forwarding to the view model
                if (textChangeHandler == null) {
                    textChangeHandler = new LoginFormBinding.TextChangeListener();
                }
                // setValue returns null only for a null view model, which cannot happen inside
                // this check, so a watcher is installed whenever a view model is present.
                textWatcher = textChangeHandler.setValue(viewModel);
                // read viewModel.labelText
                labelTextGet = viewModel.getLabelText();
                // read viewModel.getFocusChangeListener
                viewModelGetFocusChangeListener = viewModel.getFocusChangeListener();
                // read viewModel.getEditorActionListener
                viewModelGetEditorActionListener = viewModel.getEditorActionListener();
            }
        }

		if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, inputTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.inputField.setOnEditorActionListener(viewModelGetEditorActionListener);
            this.inputField.setOnFocusChangeListener(viewModelGetFocusChangeListener);
            // For each edit, the watcher forwards to the view model's onTextChanged and
            // textListener writes the text into inputText.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, textWatcher, null, textListener);
            TextViewBindingAdapter.setText(this.titleView, labelTextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click listener never changes, so it is set only on a full refresh.
            this.subtitleView.setOnClickListener(clickListener);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int id, View view) {

		switch(id) {

			// Only one ClickHandler, with id 1, exists, so the default branch handles every id.
			default: {
				// Reads the field once so the null check and the call use one reference.
				CustomPeriodItem viewModel = this.viewModel;
				// localize variables for thread safety
				boolean viewModelIsNotNull = viewModel != null;


				if (viewModelIsNotNull) {



					viewModel.openDatePicker();
				}
			}
		}
	}

/**
 * Adapts the library's OnTextChanged callback to the view model's onTextChanged.
 */
public static class TextChangeListener implements TextViewBindingAdapter.OnTextChanged {

	private CustomPeriodItem value;
	
	public TextChangeListener setValue(CustomPeriodItem value) {
		this.value = value;
		// Returning null for a null value lets executeBindings pass no watcher to setTextWatcher.
		return value == null ? null : this;
	}
	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		// value must be set before the watcher is installed, and executeBindings calls setValue
		// first to make sure of this.
		this.value.onTextChanged(charSequence, start, before, count);
	}
}
}
