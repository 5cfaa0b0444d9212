/*
 * Binds a screen whose root FrameLayout wraps a coordinator layout and a fragment container, with
 * a ContactViewModel variable. No view in this layout takes a value from the view model.
 * setViewModel only stores it, and executeBindings writes nothing to views; it only clears the
 * pending flags so hasPendingBindings reports false afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import contact.ContactViewModel;

public class FragmentContainerBinding extends CoordinatorFrameBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    @androidx.annotation.NonNull
    private final FrameLayout rootContainer;
    // 0x1 viewModel, 0x2 invalidate all
    private long dirtyFlags = -1;

    public FragmentContainerBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 the coordinator and 2 the fragment container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , bindings[1] != null ? (CoordinatorLayout) bindings[1] : null, bindings[2] != null ? (FrameLayout) bindings[2] : null
            );
        this.rootContainer = (FrameLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a pending bit, so hasPendingBindings is true until the next pass clears it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId)
        {
            case 17 :
            {
                setViewModel((ContactViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@androidx.annotation.Nullable ContactViewModel ViewModel) {
        // Unlike the other setters here, nothing is registered, flagged or rebound; the value is
        // just kept for later reads.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ContactViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ContactViewModel ViewModel, int fieldId) {
        // Field id 0 is a whole-object change. It marks bit 0x1 and asks for a rebind, though
        // executeBindings reads no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass, so any bit set before this
            // point is dropped.
            dirtyFlags = 0;
        }
    }

}
