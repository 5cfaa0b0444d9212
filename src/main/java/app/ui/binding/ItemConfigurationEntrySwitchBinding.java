/*
 * Keeps a settings row in step with a SwitchConfigurationEntry and sends switch flips back into
 * it. setViewModel, onFieldChange and invalidateAll only OR bits into mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings later takes and clears the whole mask in one locked
 * step, then refreshes only the views whose bits were set. The entry's name, enabled flag and
 * switch state are observables watched in slots 0 to 2, and the entry itself in slot 3, so a
 * change to any of them comes back through onFieldChange. The toggle's inverse listener closes the
 * loop by writing the user's choice into the same switch observable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.settings.SwitchConfigurationEntry;
import app.ui2.ViewExtensionsKt;

/**
 * Binds a SwitchConfigurationEntry to a settings row with an icon, a title and a switch. The switch
 * writes back into the entry's switch field. Dirty bits: 0x1 name (slot 0), 0x2 enabled (slot 1),
 * 0x4 switch (slot 2), 0x8 the entry (slot 3), 0x10 full rebind.
 */
public class ItemConfigurationEntrySwitchBinding extends SwitchRowBindingBase {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings fills the array
     * only from the tagged bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    /**
     * The icon text at index 1; the title and the switch are held by the base class as titleText
     * and toggle.
     */
    private final TextView mboundView1;
    // writes the switch's checked state back into the entry's switch field
    private InverseBindingListener toggleCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // A null entry drops the change.
            boolean callbackArg_0 = toggle.isChecked();
            // The listener reads this.viewModel each time it fires, so it follows later
            // setViewModel calls without being attached again. A null switch observable also drops
            // the change. Setting the observable comes back through slot 2 as bit 0x4, and the
            // next pass writes the same checked value onto the switch.
            SwitchConfigurationEntry viewModel = ItemConfigurationEntrySwitchBinding.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelSwitch = viewModel.getSwitch();
                if (viewModelSwitch != null) {
                    viewModelSwitch.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x10, which
     * hasPendingBindings still reports as pending.
     */
    private long mDirtyFlags = -1L;

    public ItemConfigurationEntrySwitchBinding(DataBindingComponent bindingComponent, View root) {
        // Four is the size of the view array: 0 the row, 1 the icon text, 2 the title and 3 the
        // switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemConfigurationEntrySwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots (0 to 3), matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
                , (Switch) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags on the mapped views are cleared here, and setRootTag then ties the root
        // view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit, so the first executeBindings fills every view and
        // attaches the switch listener.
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
            setViewModel((SwitchConfigurationEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SwitchConfigurationEntry viewModel) {
        // Re-registering slot 3 stops watching any previous entry and watches the new one, so a
        // later whole-entry change marks 0x8 again.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        // Only 0x8 is added here, and every value mask includes 0x8, so the next pass rereads
        // icon, name, enabled and switch but does not reattach the listener.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField(0x1L, fieldId);
            case 1:
                return onChangeField(0x2L, fieldId);
            case 2:
                return onChangeField(0x4L, fieldId);
            case 3:
                return onChangeField(0x8L, fieldId);
        }
        return false;
    }

    /**
     * All four slots share this method. Only field id 0 sets the given bit and returns true, which
     * lets the library schedule a rebind; any other id is ignored. Example: a name change arrives
     * as slot 0 and ORs in 0x1, so a mask of 0x0 becomes 0x1.
     */
    private boolean onChangeField(long bit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= bit;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the mask under the lock means a change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchConfigurationEntry viewModel = this.viewModel;
        String viewModelIcon = null;
        ObservableField<String> viewModelName = null;
        String viewModelNameGet = null;
        ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        ObservableBoolean viewModelSwitch = null;
        boolean viewModelSwitchGet = false;

        // Each mask is its own bit plus 0x18 (new entry or full rebind). A null entry shows no
        // text, a disabled row and an unchecked switch.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                viewModelIcon = viewModel.getIcon();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
                // The call runs even when the field is null, which clears slot 0 so an old entry's
                // name no longer marks this row.
                updateRegistration(0, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEnabled();
                }
                updateRegistration(1, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelSwitch = viewModel.getSwitch();
                }
                updateRegistration(2, viewModelSwitch);
                if (viewModelSwitch != null) {
                    viewModelSwitchGet = viewModelSwitch.get();
                }
            }
        }
        // Example: a name-only change leaves dirtyFlags at 0x1, so of the four writes below only
        // the title's (0x19) runs; a new entry at 0x8 passes all four masks but not the listener
        // step.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The enabled flag dims the icon and the title and also disables the switch, so a
            // disabled row cannot be toggled.
            ViewExtensionsKt.setEnabledAlpha(this.mboundView1, viewModelEnabledGet);
            ViewExtensionsKt.setEnabledAlpha(this.titleText, viewModelEnabledGet);
            this.toggle.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, viewModelSwitchGet);
        }
        // The listener reads the entry when it fires, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.toggle, null, toggleCheckedListener);
        }
    }
}
