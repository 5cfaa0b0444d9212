/*
 * Connects an AccessGroupViewModel to a layout with a toolbar, a recycler list and a progress bar:
 * the model's item list goes to the recycler through ListBinder, and its loading flag drives the
 * progress bar's visibility. Setters and observable callbacks only set bits in mDirtyFlags under
 * the instance lock and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Bits are 0x1 item list, 0x2 loading state, 0x4
 * view model and 0x8 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;
import com.troi.app.R;

import app.authorization.AccessGroupViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;

public class AuthorizationListBinding extends ToolbarListBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to their index in the bindings array;
     * indices 0–2 are found by binding tags instead, six views in all.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        sViews.put(R.id.toolbarWrapper, 3);
        sViews.put(R.id.toolbar, 4);
        sViews.put(R.id.authorizationListLabel, 5);
    }

    // views
    private final RelativeLayout rootLayout;
    private final ProgressBar progressBar;
    // state
    private long mDirtyFlags = -1L;
    public AuthorizationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViews));
    }
    private AuthorizationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 the item list, 1 the loading state, 2 the view model. The
        // TextView at index 5 (authorizationListLabel) is what the superclass stores as
        // actionButton.
        super(bindingComponent, root, 3
                , (XRecyclerView) bindings[2]
                , (TextView) bindings[5]
                , (Toolbar) bindings[4]
                , (CardView) bindings[3]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them: 0x8 alone passes both 0xd and 0xe in
            // executeBindings, so every view refreshes.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { 
        boolean variableSet = true;
    // Only variable id 17 is accepted; any other id returns false, so the caller knows this layout
    // has no such variable.
    if (17 == variableId) {
        
        setViewModel((AccessGroupViewModel) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
    }

    public void setViewModel(AccessGroupViewModel aViewModel) {
        // Watches the new view model in slot 2 and drops the listener on any previous one, so a
        // whole-object change on it later sets 0x4 through onChangeViewModelState.
        updateRegistration(2, aViewModel);
        this.mViewModel = aViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemsList((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelState((AccessGroupViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemsList(androidx.databinding.ObservableField<ListItem> viewModel_itemsList, int fieldId) {
        // Only field id 0, the id data binding uses for a change to the whole observable, marks
        // the list dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean viewModel_loadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(AccessGroupViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives while views are updating
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<ListItem> viewModelItemsList = null;
        ListItem viewModelItemsListGet = null;
        boolean viewModelLoadingStateAuthorizationFBoolean = false;
        AccessGroupViewModel viewModel = this.mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoadingState = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the item list, the view model or a full rebind. Example: if only the
            // loading flag changes (0x2), 0x2 & 0xd is 0 and the list is not rebound.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemsList
                        viewModelItemsList = viewModel.getItemsList();
                    }
                    // Re-registered on every pass, even with null, so slot 0 always follows the
                    // current model's list observable.
                    updateRegistration(0, viewModelItemsList);

                if (viewModelItemsList != null) {
                    // read viewModel.itemsList.get()
                    viewModelItemsListGet = viewModelItemsList.get();
                }
            }
            // 0xe covers the loading state, the view model or a full rebind; a null model or
            // observable leaves the flag false.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingState
                        viewModelLoadingState = viewModel.getLoadingState();
                    }
                    updateRegistration(1, viewModelLoadingState);

                if (viewModelLoadingState != null) {
                    // read viewModel.loadingState.get()
                    viewModelLoadingStateAuthorizationFBoolean = viewModelLoadingState.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The item read above is passed on; it is null when the view model or its observable
            // is missing.
            ListBinder.bind(this.recyclerView, viewModelItemsListGet, null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewExtensionsKt.setVisibilityOrHide(this.progressBar, viewModelLoadingStateAuthorizationFBoolean, false);
        }
    }
}
