/*
 * Binding for the coordinator layout: the constructor resolves three views from the root, hands
 * the coordinator and fragment container to the base class and requests a full rebind. A change
 * signal from its one observed slot and a full invalidation only set bits in mDirtyFlags;
 * executeBindings clears them without pushing any value to a view, so hasPendingBindings turns
 * false after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import toolbar.ToolbarViewModel;

public class CoordinatorLayoutBinding extends CoordinatorFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices in the binding array; index 0 is the root container, so 1 and 2
     * here must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    private final FrameLayout mCoordinatorContainer;
    /**
     * Starts at -1, all bits set, so hasPendingBindings reports true before the first pass;
     * invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public CoordinatorLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array for the root, the coordinator and the fragment container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(ToolbarViewModel ToolbarViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty; any other field id returns false and leaves the
        // flags untouched.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private CoordinatorLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CoordinatorLayout) bindings[1], (FrameLayout) bindings[2]);
        this.mCoordinatorContainer = (FrameLayout) bindings[0];
        this.mCoordinatorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ToolbarViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean returnValue = true;
        // Only variable id 17 is accepted; any other id returns false so the caller learns this
        // binding has no such variable.
        if (17 == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else {
            returnValue = false;
        }
        return returnValue;
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        this.toolbarViewModel = viewModel;
    }
}
