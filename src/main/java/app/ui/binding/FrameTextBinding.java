/*
 * Binds a TextItem to one TextView. Its text sets the label, and its observable enabled flag sets
 * the view's alpha through setEnabledAlpha. Bit 1 marks a change of the enabled flag, bit 2 a new
 * or changed item and bit 4 a full rebind. The text is refreshed only for bits 2 and 4, while the
 * alpha is refreshed for any of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.content.TextItem;
import app.ui2.ViewExtensionsKt;

/**
 * Shows a TextItem's text and enabled state on a single TextView.
 */
public class FrameTextBinding extends DetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private long mDirtyFlags = -1;

    public FrameTextBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two slots: 0 the root FrameLayout and 1 the TextView. With no id map, every slot
        // comes from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step, so changes during binding are kept
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextItem viewModel = this.viewModel;
        boolean loading = false;
        ObservableBoolean loading2 = null;
        String text = null;
        // With dirtyFlags of 1 (only the flag changed), mask 7 matches but mask 6 does not. The
        // flag is re-read and the alpha reset, while the text keeps its current value.
        if ((7 & dirtyFlags) != 0) {
            if ((6 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    text = viewModel.getText();
                }
            }
            if (viewModel != null) {
                loading2 = viewModel.getEnabled();
            }
            // Re-registers local field 0 on the flag now in use. A null item leaves the local
            // false, so setEnabledAlpha receives false.
            updateRegistration(0, loading2);
            if (loading2 != null) {
                loading = loading2.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            ViewExtensionsKt.setEnabledAlpha(this.mboundView1, loading);
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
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
            // Bit 4 is inside both masks, 7 and 6, so a full rebind sets the alpha and the text.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the enabled flag and 1 is the item, matching the updateRegistration calls.
        switch (localFieldId) {
            case 0:
                return onLoadingChange((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChange((TextItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLoadingChange(ObservableBoolean loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onViewModelChange(TextItem viewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public void setViewModel(TextItem viewModel) {
        // Registers the item as local field 1 before storing it, then marks bit 2 so the text and
        // the flag are both read again.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable local fields, the enabled flag and the item, which matches
        // onFieldChange.
        super(bindingComponent, root, 2);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, Object variable) {
        if (17 != variableId) {
            return false;
        }
        setViewModel((TextItem) variable);
        return true;
    }
}
