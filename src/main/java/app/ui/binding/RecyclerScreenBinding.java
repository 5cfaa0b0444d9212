/*
 * Binds a screen whose whole layout is one XRecyclerView to a CustomPeriodSelection:
 * executeBindings reads the selection's adapter and hands it to ListBinder.bind. Bit 0x1 marks a
 * new or changed selection and bit 0x2 a full invalidation; either one triggers the bind.
 */
package app.ui.binding;

import android.view.View;

public  class RecyclerScreenBinding extends app.ui.binding.ViewModelBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.galtezo.core.recyclerview.XRecyclerView recyclerView;

    public RecyclerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The single slot of the array mapBindings fills, slot 0, holds the recycler view, which
        // is also the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.recyclerView = (com.galtezo.core.recyclerview.XRecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModel(app.dashboard.timeperiod.CustomPeriodSelection object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.dashboard.timeperiod.CustomPeriodSelection) object, fieldId);
        }
        return false;
    }


    public void setViewModel(app.dashboard.timeperiod.CustomPeriodSelection ViewModel) {
        // Registering under local id 0 routes the new selection's change events to
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 17 is the view model
        if (17 == variableId) {
            setViewModel((app.dashboard.timeperiod.CustomPeriodSelection) variable);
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
        app.item.ListItem viewModelAdapter = null;
        app.dashboard.timeperiod.CustomPeriodSelection viewModel = this.viewModel;

        // Example: setViewModel sets 0x1 and invalidateAll sets 0x2. Both lie within 0x3, so
        // either one re-reads getAdapter and rebinds the list. A null selection passes a null
        // adapter to ListBinder.bind.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.item.ListBinder.bind(this.recyclerView, viewModelAdapter, null);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * True while any bit is set, including the initial -1 before the constructor's invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Assigning 0x2 suffices since the only mask, 0x3, includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
