/*
 * Binds a list screen to a ListViewModel: the list shows getListItems(), a progress bar follows
 * getLoading(), and the add button calls onAddClicked(). Changes arrive as bits in mDirtyFlags
 * from setViewModel and from the registered observables. executeBindings snapshots those bits and
 * touches only the views whose mask overlaps. Slot 0 watches the item list, slot 1 the loading
 * flag and slot 2 the view model, matching the cases in onFieldChange. The toolbar, its wrapper
 * and the title wrapper are found by id and passed to the base without being bound.
 */
package app.ui.binding;

import android.view.View;

import callback.ClickHandler;
import app.ui.base.ListViewModel;
import com.troi.app.R;

public class ToolbarListBinding extends ListScreenBinding3 implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views found by id get slots 4 to 6; the tagged views take slots 0 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarWrapper, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_wrapper, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ProgressBar progressBar;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ToolbarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 array slots: the root at 0, the progress bar at 1, the list at 2, the add button at 3,
        // then the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ToolbarListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow ListScreenBinding3's parameter order: add button, list, title
        // wrapper, toolbar, toolbar wrapper.
        super(bindingComponent, root, 3
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.galtezo.core.recyclerview.XRecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        // mapBindings needed these tags only to find the views; clearing them leaves setTag free
        // for other uses.
        this.addButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickHandler(this, 1);
        // Sets the all-bindings bit, so the first pass installs the add-button listener and loads
        // both values.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListViewModel viewModel = this.viewModel;
        // viewModel.getLoading()
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        // viewModel.getLoading().get()
        boolean viewModelLoadingValue = false;
        // viewModel.getListItems()
        androidx.databinding.ObservableField<app.item.ListItem> viewModelItems = null;
        // viewModel.getListItems().get()
        app.item.ListItem viewModelItemsValue = null;

        // 0xd is the item bit 0x1 plus 0x4 and 0x8, and 0xe is the loading bit 0x2 plus 0x4 and
        // 0x8. For example, replacing the view model sets 0x4, which meets both masks, so both
        // observables are fetched again and re-registered.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelItems = viewModel.getListItems();
                }

                updateRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    viewModelItemsValue = viewModelItems.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }

                // Slot 1 now follows the current loading observable; a null observable removes the
                // old listener and leaves loading false.
                updateRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.get();
                }
            }
        }
        // The click listener does not depend on the view model, so it is set only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The loading snapshot goes to the helper; with no view model or observable it is
            // false.
            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.progressBar, viewModelLoadingValue, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no view model or item observable, null items are passed to the list.
            app.item.ListBinder.bind(this.recyclerList, viewModelItemsValue, null);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given to updateRegistration; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((app.ui.base.ListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableField<app.item.ListItem> Items, int fieldId) {
        // Only fieldId 0 counts as a change; other field ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.ui.base.ListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * There is only one click source, id 1, so sourceId is not checked; a click before any view
     * model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        ListViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onAddClicked();
        }
    }
    public void setViewModel(app.ui.base.ListViewModel viewModel) {
        // Listens to the view model itself in slot 2 before storing it, so its own change
        // notifications also set 0x4.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 17 that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only accepted variable id; any other id returns false.
        if (17 == variableId) {
            setViewModel((app.ui.base.ListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.listItems
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
