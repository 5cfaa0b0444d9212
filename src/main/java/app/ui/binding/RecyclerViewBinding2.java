/*
 * Feeds a single list view from the item field of an enum-picker view model. The view model and
 * its item field occupy two observable slots. A change to either, or a full invalidation, re-reads
 * the field and passes the current item to ListBinder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;
import app.item.ListItem;
import app.item.ListBinder;
import app.settings.EnumPickerViewModel;

public class RecyclerViewBinding2 extends ViewModelBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 item field, 0x2 view model, 0x4 full rebind. The field starts at -1 until the
     * constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final XRecyclerView recyclerView;

    public RecyclerViewBinding2(DataBindingComponent bindingComponent, View root) {
        // The layout has one view: the root itself is the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of registration slots: 0 for the item field and 1 for the view
        // model.
        super(bindingComponent, root, 2
        );
        this.recyclerView = (XRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; 0x4 is enough to force the items to be re-read.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false.
        if (17 == variableId) {
            setViewModel((EnumPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((ObservableField) object, fieldId);
            case 1 :
                return onViewModelChanged((EnumPickerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(ObservableField<ListItem> items, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks the bit; other ids request no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(EnumPickerViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a change during the pass triggers
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EnumPickerViewModel model = mModel;
        // 0x7 covers all three bits, so any change re-reads and rebinds the list. A null model or
        // null field passes null to ListBinder.bind.
        long itemsFlags = dirtyFlags & 0x7L;
        ListItem items;
        if (itemsFlags != 0L) {
            ObservableField<ListItem> itemsField;
            if (model != null) {
                itemsField = model.getItems();
            } else {
                itemsField = null;
            }
            updateRegistration(0, itemsField);
            if (itemsField != null) {
                items = itemsField.get();
            } else {
                items = null;
            }
        } else {
            items = null;
        }
        if (itemsFlags != 0L) {
            ListBinder.bind(this.recyclerView, items, null);
        }
    }

    public void setViewModel(EnumPickerViewModel viewModel) {
        // Registering slot 1 makes the model's own notifications set bit 0x2. That re-reads the
        // items and moves the slot 0 registration to the model's current field.
        updateRegistration(1, viewModel);
        this.mModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
