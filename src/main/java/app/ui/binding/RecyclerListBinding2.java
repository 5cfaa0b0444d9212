/*
 * Binds a NotificationSettingsViewModel to a single XRecyclerView that is also the layout root.
 * The model is registered as local field 1 and its state observable as field 0. A change to either
 * sets a dirty bit, and executeBindings then hands the current ListItem to ListBinder.bind for the
 * list.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.item.ListBinder;
import app.item.ListItem;
import com.galtezo.core.recyclerview.XRecyclerView;
import ui.notifications.NotificationSettingsViewModel;

public class RecyclerListBinding2 extends ViewModelBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final XRecyclerView mItemList;

    public RecyclerListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills one slot, the list view itself, which is also the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local field ids may be registered: 0 for the state observable and 1 for the model.
        super(bindingComponent, root, 2
            );
        this.mItemList = (XRecyclerView) bindings[0];
        this.mItemList.setTag(null);
        setRootTag(root);
        // runs bindings on object creation
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is in the single mask 0x7, so this first pass binds the list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Other ids return false and change nothing.
        if (17 == variableId) {
            setViewModel((NotificationSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NotificationSettingsViewModel viewModel_) {
        // Registering under local field 1 routes the model's own notifications to
        // onChangeViewModel.
        updateRegistration(1, viewModel_);
        this.viewModel = viewModel_;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((androidx.databinding.ObservableField) object, fieldId);
            case 1:
                return onChangeViewModel((NotificationSettingsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(NotificationSettingsViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Only a whole-object notification (field id 0) marks the model dirty, which
                // re-fetches the state observable.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelState(androidx.databinding.ObservableField<ListItem> viewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // A new value in the state field sets bit 0x1 and rebinds the list.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change during this pass
            // triggers another rebind.
            mDirtyFlags = 0;
        }
        NotificationSettingsViewModel viewModel = this.viewModel;
        // field declarations
        ListItem stateF = null;

        // viewModel.state
        androidx.databinding.ObservableField<ListItem> viewModelState = null;
        // Mask 0x7 covers the state (0x1), the model (0x2) and a full rebind (0x4), so any bit
        // re-fetches the state and re-registers it as field 0. With no model, ListBinder.bind
        // receives null.
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelState = viewModel == null ? null : viewModel.getMState();
            updateRegistration(0, viewModelState);
            stateF = viewModelState != null ? viewModelState.get() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ListBinder.bind(this.mItemList, stateF, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
