/*
 * Wraps a layout whose root is a RelativeLayout and whose recycler view, found by id, is handed to
 * the base class. setItem stores the item without touching mDirtyFlags or requesting a rebind.
 * executeBindings writes nothing to the views and only clears the flags that invalidateAll or a
 * slot 0 notification set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.FallbackDispatcher;
import com.troi.app.R;

public class ContactsListBinding extends RecyclerBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is located by this id at index 1, and index 0 is the root container.
        sViewsWithIds.put(R.id.contactItemRecyclerView, 1);
    }

    // views
    @NonNull
    private final RelativeLayout mContainer;

    /**
     * 0x2 is the full-rebind bit from invalidateAll and 0x1 a slot 0 notification.
     * hasPendingBindings reports either until the next executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ContactsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContactsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, and no call in this class registers anything in it.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[1]
        );
        this.mContainer = (RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemState((FallbackDispatcher) viewModel, fieldId);
        }
        return false;
    }

    private boolean onChangeItemState(FallbackDispatcher Item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted; any other id returns false.
        if (17 == variableId) {
            setItem((FallbackDispatcher) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable FallbackDispatcher Item) {
        this.mItem = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
