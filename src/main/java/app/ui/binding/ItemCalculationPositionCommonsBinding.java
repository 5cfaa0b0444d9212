/*
 * Turns changes of the view model's observables into view updates through a dirty-bit mask. Each
 * observable sits in a numbered slot, onFieldChange sets that slot's bit, and executeBindings
 * later reads and applies only the values whose bits are set. setViewModel sets the view model's
 * own bit, which rereads every slot and moves the registrations to the new view model. Edits to
 * the text field and the switch travel the other way through the two InverseBindingListeners, and
 * clicks arrive in _internalCallbackOnClick by source number. The mask is read and written only
 * under the object's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

import app.calculation.position.CalculationPositionViewModel;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;
import com.galtezo.troi.data.model.LabelledId;

/**
 * Binds the header of the calculation position list to its CalculationPositionViewModel: the
 * tenant, customer and project pickers with their clear buttons, the K-number field and the
 * favourites switch. The field and the switch write back into the view model. Dirty bits, one per
 * slot: 0x1 tenant, 0x2 customer, 0x4 hasProjectFilter, 0x8 project, 0x10 hasCustomerFilter, 0x20
 * K-number text, 0x40 favourite filter, 0x80 hasTenant, 0x100 the view model, 0x200 full rebind.
 */
public class ItemCalculationPositionCommonsBinding extends SwitchRowBinding implements ClickHandler.Listener {

    /**
     * Both are null, so mapBindings returns only the eight tagged views and no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    /**
     * Indexes in bindings: 1 tenant label, 2 customer label, 3 the image wired to clearCustomer, 4
     * project label and 5 the image wired to selectAllProjects.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    private final TextView mboundView4;
    private final ImageView mboundView5;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    // writes the typed K-number text back into the view model
    private InverseBindingListener labelInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(labelInput);
            // The view model is read when the text changes, so this listener, attached once, keeps
            // writing into whatever setViewModel installed last; with no view model or field the
            // text is dropped.
            CalculationPositionViewModel viewModel = switchViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelKnumberText = viewModel.getKnumberText();
                if (viewModelKnumberText != null) {
                    // Setting the field marks slot 5, which causes a rebind that writes the same
                    // text back; TextViewBindingAdapter.setText leaves the view alone when the
                    // text is equal, so the two directions do not feed each other.
                    viewModelKnumberText.set(callbackArg_0);
                }
            }
        }
    };
    // writes the switch state back into the favourite filter
    private InverseBindingListener toggleSwitchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean callbackArg_0 = toggleSwitch.isChecked();
            CalculationPositionViewModel viewModel = switchViewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelFavoriteFilter = viewModel.getFavoriteFilter();
                if (viewModelFavoriteFilter != null) {
                    // This marks slot 6; the rebind that follows calls setChecked with the state
                    // the switch already has.
                    viewModelFavoriteFilter.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public ItemCalculationPositionCommonsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight views are collected, indexes 0 to 7. Index 6 is the EditText and index 7 the
        // Switch handed to the parent class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemCalculationPositionCommonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots (0 to 8), matching the cases in onFieldChange.
        super(bindingComponent, root, 9
                , (Switch) bindings[7]
                , (EditText) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings found each view by its layout tag, and the tag is cleared once the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.labelInput.setTag(null);
        this.toggleSwitch.setTag(null);
        // Tags the root with this binding, so the binding can be found from its root view.
        setRootTag(root);
        // listeners: 1 tenant, 2 customer, 3 clear customer, 4 project, 5 all projects
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        // Schedules the first full pass, which reads every slot and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than adds. Nothing is lost, because every mask in executeBindings
            // includes 0x200.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits; executeBindings clears them all at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is this layout's id for the view model variable. Any other id returns false and
        // changes nothing, and a value of another class under 17 fails the cast.
        if (17 == variableId) {
            setViewModel((CalculationPositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CalculationPositionViewModel viewModel) {
        // Slot 8 now listens to the new view model, and a change notification from it marks 0x100
        // again through onFieldChange.
        updateRegistration(8, viewModel);
        this.switchViewModel = viewModel;
        synchronized (this) {
            // 0x100 is part of every value mask, so the next pass rereads each slot and registers
            // it on the new view model's fields. The click and text listeners carry only 0x200 and
            // are not attached again.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n marks bit 1 << n; every observable reports a whole-value change as field id 0.
        if (localFieldId >= 0 && localFieldId <= 8 && fieldId == 0) {
            synchronized (this) {
                // For example, a change of the K-number field comes in on slot 5 and sets 1 << 5 =
                // 0x20. Returning true is what requests the rebind. Property changes with a
                // non-zero field id are ignored here.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are taken and cleared in one locked step, so a change arriving while the
            // views are updated sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same view model even if setViewModel runs
        // meanwhile.
        CalculationPositionViewModel viewModel = switchViewModel;
        String tenantLabel = null;
        String customerLabel = null;
        boolean hasProjectFilter = false;
        String projectLabel = null;
        boolean hasCustomerFilter = false;
        String knumberText = null;
        boolean favoriteFilter = false;
        boolean hasTenant = false;
        TextView.OnEditorActionListener editorActionListener = null;

        // Each value is read again when its own bit or 0x300 (view model or full rebind) is set.
        // A null view model or field shows empty labels, hidden clear buttons and an unchecked
        // switch.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // For example, with only the customer changed the mask is 0x2: 0x2 & 0x302 is non-zero
            // and every other test is zero, so only the customer label is read and set.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<LabelledId> tenant = viewModel != null ? viewModel.getTenantSelection() : null;
                // Moves slot 0's listener to the field the current view model returns; a null
                // field leaves the slot without a listener.
                updateRegistration(0, tenant);
                LabelledId tenantGet = tenant != null ? tenant.get() : null;
                tenantLabel = tenantGet != null ? tenantGet.getLabel() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<LabelledId> customer = viewModel != null ? viewModel.getCustomerSelection() : null;
                updateRegistration(1, customer);
                LabelledId customerGet = customer != null ? customer.get() : null;
                customerLabel = customerGet != null ? customerGet.getLabel() : null;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableBoolean projectFilter = viewModel != null ? viewModel.getHasProjectFilter() : null;
                updateRegistration(2, projectFilter);
                hasProjectFilter = projectFilter != null && projectFilter.get();
            }
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<LabelledId> project = viewModel != null ? viewModel.getProjectSelection() : null;
                updateRegistration(3, project);
                LabelledId projectGet = project != null ? project.get() : null;
                projectLabel = projectGet != null ? projectGet.getLabel() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableBoolean customerFilter = viewModel != null ? viewModel.getHasCustomerFilter() : null;
                updateRegistration(4, customerFilter);
                hasCustomerFilter = customerFilter != null && customerFilter.get();
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> knumber = viewModel != null ? viewModel.getKnumberText() : null;
                updateRegistration(5, knumber);
                knumberText = knumber != null ? knumber.get() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableBoolean favorite = viewModel != null ? viewModel.getFavoriteFilter() : null;
                updateRegistration(6, favorite);
                favoriteFilter = favorite != null && favorite.get();
            }
            if ((dirtyFlags & 0x380L) != 0) {
                ObservableBoolean tenantSet = viewModel != null ? viewModel.getHasTenant() : null;
                updateRegistration(7, tenantSet);
                hasTenant = tenantSet != null && tenantSet.get();
            }
            // Not observed: it is a plain getter, picked up only when the view model changes or on
            // a full rebind.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                editorActionListener = viewModel.getEditorActionListener();
            }
        }
        // The click and write-back listeners read the view model when they fire, so they are
        // attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
            // Calls labelInputTextListener on every change of the text.
            TextViewBindingAdapter.setTextWatcher(this.labelInput, null, null, null, labelInputTextListener);
            // Calls toggleSwitchCheckedListener on every change of the checked state.
            CompoundButtonBindingAdapter.setListeners(this.toggleSwitch, null, toggleSwitchCheckedListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // A null label empties the view.
            TextViewBindingAdapter.setText(this.mboundView1, tenantLabel);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, customerLabel);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // The customer can be picked only once a tenant is set.
            ViewExtensionsKt.setEnabledAlpha(this.mboundView2, hasTenant);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // hasProjectFilter is true while a customer is chosen, so it shows the clear button.
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView3, hasProjectFilter, false);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, projectLabel);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // hasCustomerFilter is true while one project, not all, is chosen.
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView5, hasCustomerFilter, false);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // setText skips equal content, so a value that came from typing into the field does
            // not replace the text being edited.
            TextViewBindingAdapter.setText(this.labelInput, knumberText);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // With no view model the listener is null, which removes any listener set earlier.
            this.labelInput.setOnEditorActionListener(editorActionListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // setChecked changes the switch only when its state differs, so the write-back
            // listener is not fired again for the same value.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, favoriteFilter);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A null view model makes every click a no-op.
        CalculationPositionViewModel viewModel = switchViewModel;
        if (viewModel == null) {
            return;
        }
        // sourceId is the number each ClickHandler was given in the constructor. Any other number
        // does nothing.
        switch (sourceId) {
            case 1:
                viewModel.pickTenant();
                break;
            case 2:
                viewModel.pickCustomer();
                break;
            case 3:
                viewModel.clearCustomer();
                break;
            case 4:
                viewModel.pickProject();
                break;
            case 5:
                viewModel.selectAllProjects();
                break;
        }
    }
}
