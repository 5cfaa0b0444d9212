/*
 * Binds a layout whose root is a single TextView to a SmallListHeaderItem, showing the item's
 * header string. Bit 0x1 marks a new or changed item and 0x2 a full invalidation. executeBindings
 * clears both and, when either was set, re-reads getHeader and sets the text.
 */
package app.ui.binding;

import android.view.View;

public  class TextItemBinding extends app.ui.binding.ToggleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView titleView;

    public TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        // Slot 0 of the 1-slot array from mapBindings is the root, which is the text view itself.
        this.titleView = (android.widget.TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Field id 0 is the only change that marks the item dirty; any other field id returns false
     * and leaves the text as it is.
     */
    private boolean onChangeViewModel(app.content.SmallListHeaderItem object, int fieldId) {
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
                return onChangeViewModel((app.content.SmallListHeaderItem) object, fieldId);
        }
        return false;
    }


    public void setViewModel(app.content.SmallListHeaderItem ViewModel) {
        // Registering under local id 0 lets onFieldChange route this item's changes to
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
            setViewModel((app.content.SmallListHeaderItem) variable);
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
        java.lang.String viewModelTitle3JavaLangStringNull = null;
        app.content.SmallListHeaderItem viewModel = this.viewModel;

        // Example: a changed item leaves 0x1, and 0x1 & 0x3 is nonzero, so the header is read
        // again. With no item set, the text view receives null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.title3
                    viewModelTitle3JavaLangStringNull = viewModel.getHeader();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle3JavaLangStringNull);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Assigning 0x2 covers every case because both checks in executeBindings use 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
