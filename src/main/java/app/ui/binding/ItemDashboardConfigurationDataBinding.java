/*
 * Feeds the items of a DashboardDataSection into a single XRecyclerView. setViewModel watches the
 * section in slot 1, and executeBindings watches its bindingItem field in slot 0. A change to
 * either, or a call to invalidateAll, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings clears the mask, reads the field's current value and passes it to
 * ListBinder.bind along with the recycler view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import app.item.ListBinder;
import app.item.ListItem;
import app.panel.DashboardDataSection;

/**
 * Fills an XRecyclerView with the items of a DashboardDataSection through ListBinder, like the
 * filter tab beside it.
 */
public class ItemDashboardConfigurationDataBinding extends ProfileHeaderBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Dirty bits are 1 for the items field, 2 for the view model and 4 for a full rebind.
     */
    private long mDirtyFlags = -1;
    private final XRecyclerView mboundView0;

    public ItemDashboardConfigurationDataBinding(DataBindingComponent bindingComponent, View root) {
        // One bound view, the XRecyclerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemDashboardConfigurationDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, the two cases handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.mboundView0 = (XRecyclerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListItem items = null;
        ObservableField<ListItem> itemsList = null;
        DashboardDataSection viewModel = this.profileViewModel;
        // Any bit re-reads the items. A null view model or null field hands null to ListBinder.
        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                itemsList = viewModel.getBindingItem();
            }
            // Re-registering slot 0 moves the watch to the current section's field, or clears it
            // when the section or the field is null, so a replaced section's list stops marking
            // this binding.
            updateRegistration(0, itemsList);
            if (itemsList != null) {
                items = itemsList.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // Any set bit rebinds the whole list: a new items value alone (bit 1) runs the same
            // ListBinder call as a new section (bit 2).
            ListBinder.bind(this.mboundView0, items, null);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and because the mask test is 7 the next pass still
            // rereads and rebinds the items.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the items field and slot 1 is the view model.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemsChange((ObservableField) object, fieldId);
            case 1:
                return onViewModelChange((DashboardDataSection) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemsChange(ObservableField<ListItem> items, int fieldId) {
        // Only field id 0 counts; any other id returns false and marks nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChange(DashboardDataSection viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public void setViewModel(DashboardDataSection viewModel) {
        // Slot 1 watches the section, so a later whole-section change arrives through
        // onViewModelChange as bit 2.
        updateRegistration(1, viewModel);
        this.profileViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // This is the same id 17 that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, Object variable) {
        if (17 != variableId) {
            return false;
        }
        setViewModel((DashboardDataSection) variable);
        return true;
    }
}
