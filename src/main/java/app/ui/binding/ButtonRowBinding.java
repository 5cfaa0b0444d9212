/*
 * Binds a row holding one button to a ButtonItem: the button's text and style come from the item's
 * getText and getStyle, its enabled state from the item's ObservableBoolean, and its clicks go to
 * the item's onClick function. Setters and change callbacks only set bits in dirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits and updates only the views whose
 * bits are set. Bit 0x1 marks a new or changed view model, 0x2 a change of the enabled field and
 * 0x4 a full invalidation, which every mask in executeBindings includes.
 */
package app.ui.binding;

import android.view.View;

import callback.ClickHandler;

public class ButtonRowBinding extends app.ui.binding.PanelBinding implements callback.ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.Button actionButton;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public ButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (android.widget.Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickHandler(this, 1);
        // Marks everything dirty and requests the first pass, so that pass sets the text, style,
        // enabled state and click listener.
        invalidateAll();
    }

    private boolean onChangeViewModelState(app.dravofen.ButtonItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached through onFieldChange for local id 1, the enabled ObservableBoolean. Its bit 0x2
     * falls only inside mask 0x7, so a toggle re-reads and applies just the enabled state.
     */
    private boolean onChangeViewModelEnabled(androidx.databinding.ObservableBoolean Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((app.dravofen.ButtonItem) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }


    @Override
    public void setViewModel(app.dravofen.ButtonItem ViewModel) {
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
            setViewModel((app.dravofen.ButtonItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so bits set by setters or change events
        // after the copy stay in the field for a later pass instead of being erased by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        java.lang.String viewModelLabel = null;
        app.dravofen.ButtonItem viewModel = this.viewModel;
        app.dravofen.ButtonItem.ButtonStyle viewModelStyle = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.getText();
                        // read viewModel.style
                        viewModelStyle = viewModel.getStyle();
                    }
            }


                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                // Registers whichever ObservableBoolean is current under local id 1, so after a
                // view model swap the enabled listener follows the new object's field.
                updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
        }
        // Example: a toggle of enabled leaves dirtyFlags at 0x2. Because 0x2 & 0x7 is nonzero,
        // setEnabled runs, while 0x2 & 0x5 and 0x2 & 0x4 are zero, so text, style and listener are
        // left alone. With no view model, viewModelEnabledGet stays false and the button is
        // disabled.
        if ((dirtyFlags & 0x7L) != 0) {

            this.actionButton.setEnabled(viewModelEnabledGet);
        }
        // The listener is attached only on a full invalidation, because the click callback looks
        // up the current view model when clicked and so need not be re-set when the model changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelLabel);
            app.ui2.ViewExtensionsKt.applyStyle(this.actionButton, viewModelStyle);
        }
    }
    /**
     * Runs on a button click: it reads this.viewModel at that moment and invokes its onClick
     * function. A null view model or a null onClick makes the click do nothing. sourceId is not
     * checked because this row has a single callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel.onClick != null
        boolean viewModelOnClickJavaLangObjectNull = false;
        // viewModel.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClick = null;
        // viewModel
        app.dravofen.ButtonItem viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // viewModel != null
        if (viewModelJavaLangObjectNull) {


            viewModelOnClick = viewModel.getOnClick();

            viewModelOnClickJavaLangObjectNull = (viewModelOnClick) != (null);
            if (viewModelOnClickJavaLangObjectNull) {
                viewModelOnClick.invoke();
            }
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
     * Assigning 0x4 instead of ORing it is enough, because every mask in executeBindings includes
     * that bit, so any earlier bits are covered.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
