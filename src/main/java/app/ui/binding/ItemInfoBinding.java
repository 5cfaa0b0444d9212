/*
 * Shows a DetailViewModel's title, icon and value in a row. The model is the only observed object:
 * setViewModel and any fieldId 0 change on it set bit 1, and invalidateAll sets bit 2.
 * executeBindings re-reads all three plain getters and pushes them to the views whenever either
 * bit is set. The private constructor wires the four views from mapBindings and calls
 * invalidateAll, so the first pass binds everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui2.ViewExtensionsKt;
import details.DetailViewModel;

/**
 * Binds a DetailViewModel. Bit 1 is the view model and bit 2 is set only by invalidateAll.
 */
public class ItemInfoBinding extends DetailBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because every view is found by its binding tag and none by id.
     */
    private static final android.util.SparseIntArray viewsWithIds = null;
    private final android.widget.RelativeLayout container;
    private final android.widget.ImageView icon;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    public ItemInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags to 0 under the lock keeps changes that arrive during this pass for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailViewModel viewModel = this.mViewModel;

        CharSequence title = null;
        int iconResId = 0;
        CharSequence value = null;

        // Title, icon and value come from plain getters, not observables. They are re-read only
        // when bit 1 or 2 is set: after setViewModel, after a fieldId 0 change on the model, or
        // after invalidateAll.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            title = viewModel.getTitle();
            iconResId = viewModel.getIconRes();
            value = viewModel.getValue();
        }
        // Runs even with a null model, so the views then get null text and resource id 0.
        if ((dirtyFlags & 3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, title);
            ViewExtensionsKt.setImageResourceId(this.icon, iconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValue, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((DetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(DetailViewModel viewModel) {
        // Local field 0 is the model itself, so onFieldChange case 0 receives its change
        // notifications.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(DetailViewModel viewModel, int fieldId) {
        // Only fieldId 0, the id notifyChange reports, re-reads the getters. A change reported
        // under a single property id returns false, so the views are not refreshed for it.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private ItemInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings has 4 slots: 0 is the container and 1 the icon, while 3 and 2 are handed to the
        // superclass.
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        this.mTitle.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.mValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
