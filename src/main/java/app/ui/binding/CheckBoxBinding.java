/*
 * Binds a checkbox item two ways to a CheckBox inside a constraint layout. The checked state and
 * tint follow the view model's checkedState observable, and user taps are written back into that
 * observable. dirtyFlags bits: 0x1 the checked observable, 0x2 the view model and 0x4 a full
 * refresh. Changes set bits and request a rebind; executeBindings takes and clears the bits, then
 * sets the checked state, the tint colour and whether the box can be clicked, which depends on the
 * view model's isKeep.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.dravofen.KeepCalcItem;
import com.troi.app.R;

public class CheckBoxBinding extends ViewModelHolderBinding {
	
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
	
	private final ConstraintLayout rootLayout;
    private final CheckBox checkBox;
	
	/**
	 * Runs when the user changes the checkbox and writes isChecked() into
	 * viewModel.getCheckedState(); a null view model or observable drops the change. The write
	 * fires the observable, which sets bit 0x1 and schedules a rebind that sets the checkbox to
	 * the value it already has.
	 */
	private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of checkBox.isChecked()
            boolean userHasSelectedCheckbox =
                    checkBox.isChecked()
;
            // Set it to the ViewModel
            KeepCalcItem chartViewModel = viewModel;
            if (chartViewModel != null) {
                ObservableBoolean checkedStateInData = chartViewModel.getCheckedState()
;
                if (checkedStateInData != null) {
                    checkedStateInData.set(userHasSelectedCheckbox);
                }
            }
        }
    };
	
	private long dirtyFlags = -1;
	
	
	public CheckBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Two view slots: 0 the root layout and 1 the checkbox.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
	}
	
	private CheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Two observable slots: 0 the checked observable and 1 the view model.
		super(bindingComponent, root, 2
);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkBox = (CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
	}
	
	
	@Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes every mask in executeBindings, and it is the only bit that installs
                // the checkbox listener.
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
            setViewModel((KeepCalcItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
	
	@Override
	public void setViewModel(@Nullable KeepCalcItem viewModel) {
        // Slot 1 forwards the view model's own notifications to onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
	
	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCheckedObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((KeepCalcItem) object, fieldId);
        }
        return false;
    }
	
	private boolean onChangeViewModel(KeepCalcItem viewModel, int localFieldId) {
		// Only field id 0 marks the bit; other ids are reported as not handled.
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
		}
		return false;
}

private boolean onChangeCheckedObservable(ObservableBoolean checkedObservable, int localFieldId) {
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
        // Snapshot and clear under the lock so that changes made during the pass set bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

		KeepCalcItem viewModel = this.viewModel;
        ObservableBoolean checkedObservable = null;
        boolean checkedObservableGetBooleanCheckBoxCheckedViewDataBindingSdkInt0 = false;
        int viewModelCheckedStateGetBooleanViewDataBindingGetColorFromResourceCheckBoxCheckBoxColorViewDataBindingGetColorFromResourceCheckBoxAccentBlue = 0;
        boolean checkedObservableGet = false;

		if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.checkedState
                checkedObservable = viewModel.getCheckedState();
            }
            // Re-registering on each pass keeps slot 0 on whatever observable the view model now
            // returns.
            updateRegistration(0, checkedObservable);


            if (checkedObservable != null) {
                // read viewModel.checkedState.get()
                checkedObservableGet = checkedObservable.get();
            }

            if((dirtyFlags & 0x7L) != 0) {
                if(checkedObservableGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModel.checkedState.get() ? @color/accentBlue : @color/checkBoxColor
            viewModelCheckedStateGetBooleanViewDataBindingGetColorFromResourceCheckBoxCheckBoxColorViewDataBindingGetColorFromResourceCheckBoxAccentBlue = ((checkedObservableGet) ? (getColorFromResource(checkBox, R.color.accentBlue)) : (getColorFromResource(checkBox, R.color.checkBoxColor)));

            // isKeep is re-read only when the view model changed or everything is refreshed, not
            // when only the checked observable fires.
            if ((dirtyFlags & 0x6L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.isKeep
                        checkedObservableGetBooleanCheckBoxCheckedViewDataBindingSdkInt0 = viewModel.isKeep();
                    }


                    // read viewModel.isKeep ^ true
                    checkedObservableGetBooleanCheckBoxCheckedViewDataBindingSdkInt0 = (checkedObservableGetBooleanCheckBoxCheckedViewDataBindingSdkInt0) ^ (true);
            }
        }

		if ((dirtyFlags & 0x7L) != 0) {

            // setButtonTintList exists only from API 21, so older devices keep the default button
            // tint.
            if (getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {

                    this.checkBox.setButtonTintList(Converters.convertColorToColorStateList(viewModelCheckedStateGetBooleanViewDataBindingGetColorFromResourceCheckBoxCheckBoxColorViewDataBindingGetColorFromResourceCheckBoxAccentBlue));
            }
            // The library's setChecked changes the view only when the state differs, which ends
            // the loop started by the inverse listener.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedObservableGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.checkBox.setClickable(checkedObservableGetBooleanCheckBoxCheckedViewDataBindingSdkInt0);
            this.checkBox.setFocusable(checkedObservableGetBooleanCheckBoxCheckedViewDataBindingSdkInt0);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The inverse listener never changes, so it is installed only on a full refresh; the
            // null leaves no plain change listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedChangeListener);
		}
	}
	
}
