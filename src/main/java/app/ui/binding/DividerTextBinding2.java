/*
 * Reads the title with getTitle, which is not observed on its own. The label therefore refreshes
 * only when the view model object reports a change, is replaced, or all bindings are invalidated.
 * Bit 1 marks a view-model change and bit 2 a full rebind, and executeBindings acts on either.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.contacts5.ContactDataSource;

/**
 * Shows the title of a ContactDataSource in labelText. textView3 and the divider get no bound
 * values.
 */
public class DividerTextBinding2 extends HeaderTextsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // These views are indices 2 and 3, after root 0 and labelText 1, so four bindings are
        // mapped.
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.divider2, 3);
    }

    public DividerTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only variable id 17 is taken, matching the id setViewModel announces. Other ids return
     * false.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (17 != variableId) {
            return false;
        }
        setViewModel((ContactDataSource) variable);
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change during binding sets new bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String contactsDividerTxt = null;
        ContactDataSource viewModel = this.viewModel;
        // Mask 3 joins bit 1 (view model changed) and bit 2 (full rebind). A null view model sets
        // null text on the label.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                contactsDividerTxt = viewModel.getTitle();
            }
            TextViewBindingAdapter.setText(this.labelText, contactsDividerTxt);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the -1 start value.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because mask 3 in executeBindings includes it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onItemChange((ContactDataSource) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChange(ContactDataSource item, int fieldId) {
        // Field id 0 is the whole-object change signal. It sets bit 1 so the title is read again
        // on the next pass.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(ContactDataSource viewModel) {
        // Moves the observer to the new view model on local field 0 before storing it. Passing
        // null unregisters it and later binds null text.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private DividerTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only labelText and the root have their tags cleared. bindings[2] and bindings[3] are
        // passed through unbound.
        super(bindingComponent, root, 1, (View) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.labelText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs the first full rebind so the label is filled before the view is shown.
        invalidateAll();
    }
}
