/*
 * Keeps one day header's date text in step with its ReceiptsDayItem. The two views are mapped once
 * by tag; setViewModel, or a whole-object change of the registered item, marks the row dirty and
 * requests a rebind; executeBindings later takes the bits under the lock and writes the date. It
 * extends ViewDataBinding directly and so holds its own view and item fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtezo.troi.feature.receipts.list.ReceiptsDayItem;

/**
 * Binds the header row of one day of the receipts overview: the date in its one text. Bit 0x1 is
 * the item and 0x2 a full rebind.
 */
public class ItemReceiptsOverviewDayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nothing is found by id; both views are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;
    public final TextView dateText;
    protected ReceiptsDayItem viewModel;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemReceiptsOverviewDayBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root frame and 1 the date text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemReceiptsOverviewDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, for the item.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites, since 0x2 alone passes the 0x3 mask.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted; any other returns false.
        if (17 == variableId) {
            setViewModel((ReceiptsDayItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ReceiptsDayItem viewModel) {
        // Drops the old item's listener and observes the new one in slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeViewModel((ReceiptsDayItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ReceiptsDayItem viewModel, int fieldId) {
        // Only a whole-object change, fieldId 0, rebinds the date.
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
            mDirtyFlags = 0;
        }
        ReceiptsDayItem viewModel = this.viewModel;
        String viewModelDate = null;
        // After setViewModel the bits are 0x1, and 0x1 & 0x3 = 1, so the date is reread; with no
        // bit set nothing is written, and a null item writes null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelDate = viewModel.getDate();
            }
            TextViewBindingAdapter.setText(this.dateText, viewModelDate);
        }
    }
}
