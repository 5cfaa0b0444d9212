/*
 * Binds a card with a toolbar to a ReceiptsFilterViewModel. A text view shows the label of the
 * value held in the view model's selected ObservableField, the customer section forwards clicks to
 * onSelect and the subtitle view forwards them to onDelete. Two change sources are tracked: the
 * view model under local id 1 (bit 0x2) and its selected field under local id 0 (bit 0x1). Bit 0x4
 * marks a full invalidation. executeBindings clears these bits, re-reads the selected label
 * whenever any of them is set and attaches the two listeners only on a full invalidation.
 */
package app.ui.binding;

import android.view.View;

import com.troi.app.R;

import callback.ClickHandler;

public  class CustomerCardBinding extends app.ui.binding.HeaderBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These three ids fill slots 4 to 6 of the 7-slot array. Slots 0 to 3 are the root, a text
        // view passed to the superclass, the section layout and titleView3.
        sViewsWithIds.put(R.id.toolbarWrapper, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.customer_section, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout2;
    private final android.widget.LinearLayout customerSection;
    private final android.widget.TextView titleView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback0;

    public CustomerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CustomerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            );
        this.rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.customerSection = (android.widget.LinearLayout) bindings[2];
        this.customerSection.setTag(null);
        this.titleView3 = (android.widget.TextView) bindings[3];
        this.titleView3.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 2);
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModel(app.receipts.ReceiptsFilterViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Watches the selected ObservableField registered under local id 0. A new value sets 0x1, so
     * the title text is re-read without re-attaching listeners.
     */
    private boolean onChangeViewModelLabel(androidx.databinding.ObservableField<com.galtezo.troi.data.model.LabelledId> Field, int fieldId) {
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
                return onChangeViewModelLabel((androidx.databinding.ObservableField<com.galtezo.troi.data.model.LabelledId>) object, fieldId);
            case 1 :
                return onChangeViewModel((app.receipts.ReceiptsFilterViewModel) object, fieldId);
        }
        return false;
    }


    public void setViewModel(app.receipts.ReceiptsFilterViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 17 is the view model
        if (17 == variableId) {
            setViewModel((app.receipts.ReceiptsFilterViewModel) variable);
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
        java.lang.String titleViewLabelJavaLangStringNull = null;
        app.receipts.ReceiptsFilterViewModel viewModel = this.viewModel;
        com.galtezo.troi.data.model.LabelledId viewModelSelectedGet = null;
        androidx.databinding.ObservableField<com.galtezo.troi.data.model.LabelledId> viewModelSelected = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                // Registering the current selected field under local id 0 keeps
                // onChangeViewModelLabel tied to the field of whichever view model is bound now.
                updateRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }


                // Each step guards against null. Without a view model, a selected field or a
                // selected value, the title text is set to null.
                if (viewModelSelectedGet != null) {
                    // read viewModel.selected.get().label
                    titleViewLabelJavaLangStringNull = viewModelSelectedGet.getLabel();
                }
        }
        // Example: a new selected value leaves 0x1. Since 0x1 & 0x4 is zero, the listeners stay as
        // they are, while 0x1 & 0x7 is nonzero, so titleView3 gets the new label.
        if ((dirtyFlags & 0x4L) != 0) {

            this.customerSection.setOnClickListener(mCallback1);
            this.subtitleView.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView3, titleViewLabelJavaLangStringNull);
        }
    }
    /**
     * Switches on the id given to each ClickHandler and reads this.viewModel at click time, so
     * listeners attached once still reach a view model set later. A click with no view model is
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel
                app.receipts.ReceiptsFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDelete();
                }
                break;
            }
            case 2: {
                // viewModel
                app.receipts.ReceiptsFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSelect();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * True while any bit remains; the field starts at -1 until the constructor's invalidateAll
     * sets 0x4.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Assigning 0x4 alone suffices because both masks in executeBindings contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
