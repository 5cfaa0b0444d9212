/*
 * Binds a list screen to a ContactListViewModel. A progress bar follows the loading flag, three
 * text views follow the empty flag, the recycler view is bound from the recyclerConfig field and
 * the floating button sends clicks to onAddContact. Four change sources are watched, each under
 * its own local id with its own dirty bit: empty (id 0, bit 0x1), recyclerConfig (id 1, 0x2),
 * loading (id 2, 0x4) and the view model itself (id 3, 0x8). Bit 0x10 marks a full invalidation.
 * executeBindings pairs each field bit with 0x8 and 0x10 in a mask, so a field change refreshes
 * only its own views, while a new view model or a full invalidation refreshes all of them.
 */
package app.ui.binding;

import android.view.View;

import com.troi.app.R;

import callback.ClickHandler;

public  class ListScreenBinding2 extends app.ui.binding.ListScreenBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbarWrapper, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ProgressBar progressBar;
    private final android.widget.TextView titleView2;
    // listeners
    private final android.view.View.OnClickListener mCallback0;

    public ListScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.galtezo.core.recyclerview.XRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        this.floatingButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.titleView2 = (android.widget.TextView) bindings[6];
        this.titleView2.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModel(app.contacts3.ContactListViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.databinding.ObservableField<app.item.ListItem> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each local id back to the object it was registered for. An id with no case returns
     * false, meaning no change was recorded.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((app.contacts3.ContactListViewModel) object, fieldId);
        }
        return false;
    }


    public void setViewModel(app.contacts3.ContactListViewModel ViewModel) {
        // Local id 3 and bit 0x8 belong to the view model; the three field registrations in
        // executeBindings use ids 0 to 2.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 17 is the view model
        if (17 == variableId) {
            setViewModel((app.contacts3.ContactListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean emptyGet = false;
        boolean loadingGet = false;
        app.item.ListItem recyclerConfigGet = null;
        app.contacts3.ContactListViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits, so the reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is empty (0x1) plus view model (0x8) plus invalidation (0x10). The masks 0x1a
            // and 0x1c below pair recyclerConfig (0x2) and loading (0x4) with the same two bits.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean loadingGetEmpty = null;
                    if (viewModel != null) {
                        // read viewModel.empty
                        loadingGetEmpty = viewModel.getEmpty();
                    }
                    // Re-registering under local id 0 moves the empty listener to the current view
                    // model's field; each field below does the same with its own id.
                    updateRegistration(0, loadingGetEmpty);


                    if (loadingGetEmpty != null) {
                        // read viewModel.empty.get()
                        emptyGet = loadingGetEmpty.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableField<app.item.ListItem> flags = null;
                    if (viewModel != null) {
                        // read viewModel.recyclerConfig
                        flags = viewModel.getRecyclerConfig();
                    }
                    updateRegistration(1, flags);


                    if (flags != null) {
                        // read viewModel.recyclerConfig.get()
                        recyclerConfigGet = flags.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableBoolean loadingGetLoading = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        loadingGetLoading = viewModel.getLoading();
                    }
                    updateRegistration(2, loadingGetLoading);


                    if (loadingGetLoading != null) {
                        // read viewModel.loading.get()
                        loadingGet = loadingGetLoading.get();
                    }
            }
        }
        // The listener is attached only on a full invalidation, because the click callback reads
        // this.viewModel when clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.floatingButton.setOnClickListener(mCallback0);
        }
        // Example: when only loading flips, dirtyFlags is 0x4. Then 0x4 & 0x1c is nonzero, but 0x4
        // & 0x19 and 0x4 & 0x1a are zero, so only the progress bar is updated.
        if ((dirtyFlags & 0x1cL) != 0) {

            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.progressBar, loadingGet, false);
        }
        // All three text views receive the same empty value; with no view model it stays false.
        if ((dirtyFlags & 0x19L) != 0) {

            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.titleView2, emptyGet, false);
            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.titleView, emptyGet, false);
            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.subtitleView, emptyGet, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null value goes to ListBinder.bind when the view model, its field or the field's
            // value is missing.
            app.item.ListBinder.bind(this.recyclerView, recyclerConfigGet, null);
        }
    }
    /**
     * Calls onAddContact on the view model current at click time and does nothing when none is
     * set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        app.contacts3.ContactListViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {



            viewModel.onAddContact();
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * Reports true while any bit is set, including the initial -1 before the constructor's
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Assigning 0x10 is enough because every mask in executeBindings includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
