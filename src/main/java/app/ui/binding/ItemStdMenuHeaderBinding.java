/*
 * Shows a menu header's title in a single TextView that is also the layout's root, so mapBindings
 * needs just one slot. The item given through setVariable or setViewModel is kept in the
 * listViewModel field of ListItemBinding and observed in slot 0. A new item or a whole-object
 * change sets bit 0x1, and the next executeBindings pass rereads the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.content.MenuHeaderItem;

/**
 * Binds a MenuHeaderItem's title to the header text view, which is the layout's root. Bit 0x1 is
 * the item and 0x2 a full rebind.
 */
public class ItemStdMenuHeaderBinding extends ListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nothing is found by id; the root is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView mboundView0;

    /**
     * Every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemStdMenuHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemStdMenuHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 is the item.
        super(bindingComponent, root, 1);
        this.mboundView0 = (TextView) bindings[0];
        // The root's tag, read by mapBindings, is cleared once the view is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting is enough, since 0x2 alone passes the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, as the layout has no such variable.
        if (17 == variableId) {
            setViewModel((MenuHeaderItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MenuHeaderItem viewModel) {
        // Registers the new item in slot 0, dropping the old item's listener.
        updateRegistration(0, viewModel);
        // Stored in the inherited field that executeBindings reads back.
        this.listViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MenuHeaderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MenuHeaderItem viewModel, int fieldId) {
        // Changes under any fieldId other than 0 return false and leave the title as is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so a change made during the pass schedules another.
            mDirtyFlags = 0;
        }
        // Read once into a local, so the null check and the getter see the same item.
        MenuHeaderItem viewModel = listViewModel;
        String viewModelTitle = null;

        // The title is a plain value, read again on a new item or a full rebind. A null item
        // gives null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            TextViewBindingAdapter.setText(this.mboundView0, viewModelTitle);
        }
    }
}
