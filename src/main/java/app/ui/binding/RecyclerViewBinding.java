/*
 * Binds a recycler view to the item value exposed by a configuration presenter.
 * setRecyclerViewModel stores the presenter, observes it in slot 1 and requests a rebind;
 * executeBindings then reads the presenter's swipeable state observable, observes it in slot 0 and
 * hands its current value to ListBinder. A change signal from either slot sets a dirty bit, and
 * since every bit triggers the same work, the next pass re-reads both.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import app.data.observable.ObservableValue;
import app.item.ListBinder;
import app.item.ListItem;
import dashboard.DashboardConfigurationPresenter;

public class RecyclerViewBinding extends RecyclerFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final XRecyclerView recyclerView;
    /**
     * Bit 0x1 marks an items change, 0x2 a presenter change and 0x4 a full invalidation; -1 keeps
     * the binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private boolean onChangeRecyclerViewModel(DashboardConfigurationPresenter ConfigurationPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsLiveData(ObservableValue<ListItem> ItemsLiveData, int fieldId) {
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
            // Flags are copied and cleared under the lock, so a change arriving during the pass
            // sets fresh bits and leaves the binding pending instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableValue<ListItem> itemsLiveData = null;
        ListItem itemsLiveDataValue = null;
        DashboardConfigurationPresenter recyclerViewModel = this.recyclerViewModel;
        // Mask 0x7 covers all three bits, so any change re-fetches the observable; for example the
        // first pass after construction sees 0x4 and binds the current items.
        if ((dirtyFlags & 0x7L) != 0) {
            if (recyclerViewModel != null) {
                itemsLiveData = recyclerViewModel.getSwipeableState();
            }
            // Registering on every pass moves the listener to whichever observable is current;
            // with no presenter it is null and slot 0 is left unobserved.
            updateRegistration(0, itemsLiveData);
            if (itemsLiveData != null) {
                itemsLiveDataValue = itemsLiveData.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // itemsLiveDataValue stays null when there is no presenter or no observable, and that
            // null is still passed to ListBinder.
            ListBinder.bind(this.recyclerView, itemsLiveDataValue, null);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemsLiveData((ObservableValue<ListItem>) object, fieldId);
            case 1:
                return onChangeRecyclerViewModel((DashboardConfigurationPresenter) object, fieldId);
        }
        return false;
    }

    public void setRecyclerViewModel(DashboardConfigurationPresenter ViewModel) {
        // Slot 1 ties this presenter's change signals to onChangeRecyclerViewModel; passing
        // another presenter replaces the earlier registration.
        updateRegistration(1, ViewModel);
        this.recyclerViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setRecyclerViewModel((DashboardConfigurationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for the items observable and 1 for the presenter, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.recyclerView = (com.galtezo.core.recyclerview.XRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
