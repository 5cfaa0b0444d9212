/*
 * Binds a layout whose root FrameLayout holds a coordinator view and a fragment container, with a
 * MenuViewModel as its only variable. The constructor maps the three views into an array, passes
 * the two id-mapped ones to the abstract base, then marks everything dirty. executeBindings only
 * clears the dirty bits, because no view here reads the view model.
 */
package app.ui.binding;

import android.view.View;

import receipts.MenuViewModel;
import com.troi.app.R;

public class CoordinatorFragmentBinding2 extends CoordinatorFrameBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index map for mapBindings: the views with these ids land in slots 1 and 2 of the bindings
     * array, and the root takes slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;

    public CoordinatorFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoordinatorFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local-field slot, id 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // mapBindings needed the root's tag only to find it, so clearing the tag leaves setTag
        // free for other uses.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1L start value with the all-bindings bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the view model, so a pass only zeroes the bits, which makes
            // hasPendingBindings false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true lets the base class schedule a rebind; any other slot returns
                // false.
                return onChangeViewModel((receipts.MenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MenuViewModel ViewModel, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other field ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only stores the field; executeBindings reads no value from it.
     */
    public void setViewModel(receipts.MenuViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows nothing was set.
        if (17 == variableId) {
            setViewModel((receipts.MenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all bindings
    flag mapping end*/
}
