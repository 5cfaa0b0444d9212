/*
 * Maps the row's six views once, hands the three texts and the two dividers to
 * StatusRowBindingBase, and then keeps the texts in step with the item. setViewModel, or a
 * whole-object change of the registered item, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and rewrites all three texts from
 * the item's getters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.troi.app.R;

import app.model.item.ItemViewModel;

/**
 * Binds one booked position of the receipts overview: its title, subtitle and value in the three
 * texts between the dividers. Bit 0x1 is the item and 0x2 a full rebind.
 */
public class ItemReceiptsOverviewBookedPositionBinding extends StatusRowBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with ids but no expressions are listed here; the texts at indices 1 to 3 are
     * found by the binding tags that the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The dividers have ids but no expressions, so they take indices 4 and 5.
        sViewsWithIds.put(R.id.booked_position_top_divider, 4);
        sViewsWithIds.put(R.id.booked_position_bottom_divider, 5);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2 before any
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ItemReceiptsOverviewBookedPositionBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root, 1 to 3 are the texts and 4 and 5 are the dividers.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemReceiptsOverviewBookedPositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0 is the item.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags that mapBindings used to find views are cleared; the dividers were found by id and
        // keep theirs.
        this.mboundView0.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the texts are written even before any item is set, then as
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, since 0x2 alone passes the only mask in executeBindings.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (17 == variableId) {
            setViewModel((ItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ItemViewModel viewModel) {
        // Moves the slot 0 listener from the previous item to this one, so later changes of the
        // new item reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // With 0x1 set, 0x1 & 0x3 is nonzero, so the next pass rereads all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ItemViewModel viewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the item dirty; other ids return
        // false and bind nothing.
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
            // Snapshot and clear under the lock, so a change made during the pass sets fresh bits
            // and schedules another.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewModel viewModel = this.viewModel;
        String viewModelTitle = null;
        String viewModelSubtitle = null;
        String viewModelValue = null;

        // The texts are plain values, read again on a new item or a full rebind. A null item
        // clears them.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelSubtitle = viewModel.getSubtitle();
                viewModelValue = viewModel.getValue();
            }
            TextViewBindingAdapter.setText(this.firstText, viewModelTitle);
            TextViewBindingAdapter.setText(this.secondText, viewModelSubtitle);
            TextViewBindingAdapter.setText(this.thirdText, viewModelValue);
        }
    }
}
