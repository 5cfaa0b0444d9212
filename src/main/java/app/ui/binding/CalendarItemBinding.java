/*
 * Keeps bit 0x1 for a new or changed LabelViewModel and bit 0x2 for a full invalidation, but only
 * 0x2 leads to any view work. The root listener is attached once, and the model it calls is looked
 * up only when the root is clicked. Because of this, swapping view models needs no re-binding of
 * the root.
 */
package app.ui.binding;

import android.view.View;

import com.troi.app.R;

import callback.ClickHandler;

/**
 * Item binding that only forwards clicks on the root to LabelViewModel.select(). The two
 * text views go to TwoLabelBinding and are not bound here.
 */
public  class CalendarItemBinding extends app.ui.binding.TwoLabelBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the calendar and text view ids to slots 1 and 2 of the array mapBindings fills; slot 0
     * is the root, making 3 slots in all.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.calendar, 1);
        sViewsWithIds.put(R.id.text, 2);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback0;

    public CalendarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CalendarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 counts as a change. It sets 0x1, which no mask in executeBindings tests, so
     * a view model change causes no view update here.
     */
    private boolean onChangeViewModel(app.label.LabelViewModel object, int fieldId) {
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
                return onChangeViewModel((app.label.LabelViewModel) object, fieldId);
        }
        return false;
    }


    public void setViewModel(app.label.LabelViewModel ViewModel) {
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
            setViewModel((app.label.LabelViewModel) variable);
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
        // Example: after setViewModel the flags hold 0x1, and 0x1 & 0x2 is zero, so nothing is
        // re-set. The listener still reaches the new model because the click callback reads
        // this.viewModel each time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rootLayout.setOnClickListener(mCallback0);
        }
    }
    /**
     * Reads this.viewModel at click time and calls select on it; a click while no view model is
     * set is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        app.label.LabelViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            viewModel.select();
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
     * Sets only 0x2, the one bit executeBindings acts on, and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
