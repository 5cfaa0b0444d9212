/*
 * Binds a receipt form screen to a ReceiptFormViewModel. Text fields, labels and a progress area
 * are filled from the view model's observable fields, and two EditTexts write user edits back into
 * it. Five clickable rows route to picker methods on the view model. Each registered observable,
 * and the view model itself, owns one bit in mDirtyFlags. A change sets its bit, and
 * executeBindings later reads and clears the bits and refreshes only the views tied to them. Three
 * contained bindings (header, input and mboundView17) get the same lifecycle owner, invalidation
 * and execution as this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.dravofen.ButtonItem;
import app.dravofen.KeepCalcItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;
import com.galtezo.troi.data.model.LabelledId;
import receipts.form.ReceiptFormViewModel;

/**
 * Implements ClickHandler.Listener so that each ClickHandler built in the constructor can hand
 * clicks back to _internalCallbackOnClick on this object.
 */
public class ReceiptsFormBindingImpl extends SettingsFormBinding implements ClickHandler.Listener {

    /**
     * Describes the three layouts included inside the view at binding index 1 and the binding
     * slots (15, 16, 17) their bindings occupy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expressions to binding slots 18 to 21, so mapBindings can
     * still find those views and pass them to the super constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Click listeners for the five picker rows. Each carries the number given to its ClickHandler,
     * and that number selects the case in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    /**
     * Views and a contained binding that only this class refers to, taken from the bindings array
     * by their slot numbers.
     */
    private final ScrollView mboundView0;
    private final RelativeLayout mboundView1;
    private final TextView mboundView10;
    private final PanelBinding mboundView17;
    private final TextView mboundView13;
    private final RelativeLayout mboundView14;
    private final TextView mboundView3;
    private final TextView mboundView6;
    private final TextView mboundView8;
    /**
     * Two-way link for nameInput. When its text changes, the new string is written into the view
     * model's supplierInput field, which executeBindings also uses to set nameInput's text.
     */
    private    InverseBindingListener receiptNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of nameInput's text
            String textValue = TextViewBindingAdapter.getTextString(nameInput);
            // Inverse of viewModel.getSupplierInput()
            ReceiptFormViewModel viewModel = settingsViewModel;
            // A missing view model or a missing supplierInput field makes the edit go nowhere; the
            // text stays only in the view.
            boolean isNotNull = viewModel != null;
            if (isNotNull){
                ObservableField<String> viewModelReceiptNumberInput = viewModel.getSupplierInput();
                isNotNull = viewModelReceiptNumberInput != null;
                if (isNotNull) {
                    viewModelReceiptNumberInput.set(textValue);
                }
            }
        }
    };
    /**
     * Two-way link for messageInput. Its text is written back into the view model's taxRateInput
     * field, the same field executeBindings uses to fill messageInput.
     */
    private    InverseBindingListener descriptionListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of messageInput's text
            String textValue = TextViewBindingAdapter.getTextString(messageInput);
            // Inverse of viewModel.getTaxRateInput()
            ReceiptFormViewModel viewModel = settingsViewModel;
            // As above, the edit is dropped when the view model or its taxRateInput field is null.
            boolean isNotNull = viewModel != null;
            if (isNotNull){
                ObservableField<String> viewModelDescriptionInput = viewModel.getTaxRateInput();
                isNotNull = viewModelDescriptionInput != null;
                if (isNotNull) {
                    viewModelDescriptionInput.set(textValue);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x1000 mark local field ids 0 to 12 as changed, and 0x2000 means refresh
     * everything. Starting at -1 sets every bit, so hasPendingBindings reports true even before
     * the constructor's invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;

    static {
        // 22 is the total number of binding slots, 0 to 21, which matches the count given to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The three arrays line up by position: the first layout name goes with slot 15 and the
        // first layout resource, and so on.
        sIncludes.setIncludes(1, new String[]{"item_receipts_form_header", "keep_calc", "item_button"},
                new int[]{15, 16, 17},
                new int[]{com.troi.app.R.layout.item_receipts_form_header, com.troi.app.R.layout.keep_calc,
                        com.troi.app.R.layout.item_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.troi.app.R.id.toolbarWrapper, 18);
        sViewsWithIds.put(com.troi.app.R.id.toolbar, 19);
        sViewsWithIds.put(com.troi.app.R.id.receipt_number_wrapper, 20);
        sViewsWithIds.put(com.troi.app.R.id.description_wrapper, 21);
    }
    

    /**
     * Public entry point. mapBindings walks the root's view tree and returns an array of 22 views
     * or bindings indexed by slot, which the private constructor then unpacks.
     */
    public ReceiptsFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // bindingComponent, root, numBindings, sIncludes, sViewsWithIds
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ReceiptsFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local field ids (0 to 12) that onFieldChange can receive. The
        // remaining arguments are the views and bindings the parent class exposes as fields, cast
        // from their slots.
        super(bindingComponent, root, 13,
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[2],
                (EditText) bindings[11],
                (LinearLayout) bindings[21],
                (NetGrossBinding) bindings[15],
                (ViewModelHolderBinding) bindings[16],
                (LinearLayout) bindings[12],
                (EditText) bindings[4],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[5],
                (Toolbar) bindings[19],
                (CardView) bindings[18]);
        // initialize components
        headerLayout.setTag(null);
        // Tags on bound views are cleared after mapping so they carry no binding markers.
        contentLayout.setTag(null);
        nameInput.setTag(null);
        // Registering contained bindings ties the header and input bindings to this one, so they
        // share its rebind cycle.
        setContainedBinding(headerBinding);
        setContainedBinding(inputBinding);
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView17 = (PanelBinding) bindings[17];
        setContainedBinding(mboundView17);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView14 = (RelativeLayout) bindings[14];
        mboundView14.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        buttonLayout.setTag(null);
        messageInput.setTag(null);
        signatureLayout.setTag(null);
        bottomLayout.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // initialize callbacks
        mCallback5 = new ClickHandler(this, 5);
        // The numbers passed here do not follow the field names: mCallback6 uses 4, mCallback3
        // uses 2 and mCallback4 uses 3. Only the number decides which case in
        // _internalCallbackOnClick runs.
        mCallback6 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 3);
        mCallback1 = new ClickHandler(this, 1);
        // Marks everything dirty and asks for a first binding pass, so all listeners and texts are
        // set once even if no view model is ever supplied.
        invalidateAll();

    }

    /**
     * Accepts only variable id 17, the view model, and returns false for any other id so the
     * caller knows the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (17 == variableId) {
            setViewModel((ReceiptFormViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called when a registered observable reports a change. The local field id is the first
     * argument given to updateRegistration, and it picks the handler that sets the matching dirty
     * bit. Returning true lets the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemHeader((NetGrossBinding) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeLabelledId((ObservableField<LabelledId>) object, fieldId);
            case 3 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeItemTotals((KeepCalcItem) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeAmount((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeHint((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeItemButton((ViewModelHolderBinding) object, fieldId);
            case 10 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModel((ReceiptFormViewModel) object, fieldId);
            case 12 :
                return onChangeKeepCalc((ButtonItem) object, fieldId);
        }
        // Any id outside 0 to 12 is ignored and causes no rebind.
        return false;
    }

    /**
     * Each onChange handler reacts only to fieldId 0 and sets exactly one bit: 0x1 here, then 0x2,
     * 0x4 and so on up to 0x1000 for local field id 12. Other field ids return false and leave the
     * flags as they are.
     */
    private boolean onChangeItemHeader(NetGrossBinding ItemHeader, int fieldId) {
        if (fieldId == 0) {
            // The flags are updated under the object lock because observables can report from
            // other threads, while executeBindings reads and clears them under the same lock.
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelledId(ObservableField<LabelledId> LabelledId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTotals(KeepCalcItem ItemTotals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAmount(ObservableField<String> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHint(ObservableField<String> Hint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemButton(ViewModelHolderBinding ItemButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 is the view model bit. Every read section in executeBindings includes it in its
     * mask, so a change of view model refreshes all derived values.
     */
    private boolean onChangeViewModel(ReceiptFormViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeKeepCalc(ButtonItem KeepCalc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the view model. The registration comes first, so later notifications from the new
     * object reach onFieldChange as local field 11, and the bit set below forces all of its fields
     * to be read again on the next pass.
     */
    public void setViewModel(ReceiptFormViewModel viewModel) {
        updateRegistration(11, viewModel);
        this.settingsViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that variable 17 changed, the same id setVariable
        // accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or any of the three contained
     * bindings has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (inputBinding.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x2000 rather than OR-ing it in, because that bit alone enables every section of
     * executeBindings, which makes any other bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2000L;
        }
        // Contained bindings are invalidated as well, so a full refresh reaches the header, input
        // and mboundView17 layouts too.
        headerBinding.invalidateAll();
        inputBinding.invalidateAll();
        mboundView17.invalidateAll();
        requestRebind();
    }

    /**
     * The same lifecycle owner is passed down so contained bindings can observe lifecycle-aware
     * data as this one does.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        inputBinding.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs one binding pass in two phases. First, for each changed group, it reads the view
     * model's observables and re-registers them; then it pushes the values into views using the
     * same masks. Each read mask equals its write mask, so a value left null by a skipped read is
     * never written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared together under the lock. A change arriving during
        // the pass sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSupplierInputToString = null;
        java.lang.String viewModelTitleToString = null;
        ObservableField<String> viewModelSupplierText = null;
        ButtonItem viewModelItemButton = null;
        ObservableField<LabelledId> viewModelClientSelection = null;
        LabelledId viewModelClientSelectionGet = null;
        java.lang.String viewModelContentAmountToString = null;
        java.lang.String viewModelClientSelectionToString = null;
        ObservableField<String> viewModelTaxRateInput = null;
        java.lang.String viewModelTaxRateText1ToString = null;
        java.lang.String viewModelTaxRateInputToString = null;
        ReceiptFormViewModel viewModel = this.settingsViewModel;
        ObservableField<String> viewModelContentAmount = null;
        KeepCalcItem viewModelBillableState = null;
        ObservableField<String> viewModelSupplierInput = null;
        ObservableBoolean viewModelSubmitting1 = null;
        ObservableField<String> viewModelTaxRateText = null;
        java.lang.String viewModelContentAmount1ToString = null;
        ObservableField<String> viewModelPositionPath = null;
        boolean viewModelSubmittingGet = false;

        // 0x3dfe combines the invalidate bit, the view model bit and the bits of every field read
        // below. It leaves out 0x1 and 0x200, so a pass triggered only by those bits skips all
        // reads.
        if ((dirtyFlags & 0x3dfeL) != 0) {


                // Each mask is 0x2800 plus one field bit. For example, 0x2802 runs on
                // invalidateAll, a new view model or a change to supplierText alone.
                if ((dirtyFlags & 0x2802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.supplierText
                            viewModelSupplierText = viewModel.getSupplierText();
                        }
                        // Registration is repeated on every pass, and with a null argument, so
                        // this binding always listens to whichever supplierText object the current
                        // view model holds.
                        updateRegistration(1, viewModelSupplierText);


                        if (viewModelSupplierText != null) {
                            // read viewModel.supplierText.get()
                            viewModelTitleToString = viewModelSupplierText.get();
                        }
                }
                if ((dirtyFlags & 0x2804L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clientSelection
                            viewModelClientSelection = viewModel.getClientSelection();
                        }
                        updateRegistration(2, viewModelClientSelection);


                        if (viewModelClientSelection != null) {
                            // read viewModel.clientSelection.get()
                            viewModelClientSelectionGet = viewModelClientSelection.get();
                        }


                        // read viewModel.clientSelection.get().label
                        if (viewModelClientSelectionGet != null) {
                            // The label is read only if a selection exists, so an empty selection
                            // leaves the text null.
                            viewModelClientSelectionToString = viewModelClientSelectionGet.getLabel();
                        }
                }
                if ((dirtyFlags & 0x2808L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.paymentMethodText
                            viewModelContentAmount = viewModel.getPaymentMethodText();
                        }
                        updateRegistration(3, viewModelContentAmount);


                        if (viewModelContentAmount != null) {
                            // read viewModel.paymentMethodText.get()
                            viewModelContentAmountToString = viewModelContentAmount.get();
                        }
                }
                if ((dirtyFlags & 0x2810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.billableState
                            viewModelBillableState = viewModel.getBillableState();
                        }
                        // billableState is only registered and handed to inputBinding below; its
                        // contents are not read here.
                        updateRegistration(4, viewModelBillableState);
                }
                if ((dirtyFlags & 0x2820L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.positionPath
                            viewModelPositionPath = viewModel.getPositionPath();
                        }
                        updateRegistration(5, viewModelPositionPath);


                        if (viewModelPositionPath != null) {
                            // read viewModel.positionPath.get()
                            viewModelContentAmount1ToString = viewModelPositionPath.get();
                        }
                }
                if ((dirtyFlags & 0x2840L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.taxRateInput
                            viewModelTaxRateInput = viewModel.getTaxRateInput();
                        }
                        updateRegistration(6, viewModelTaxRateInput);


                        if (viewModelTaxRateInput != null) {
                            // read viewModel.taxRateInput.get()
                            viewModelTaxRateInputToString = viewModelTaxRateInput.get();
                        }
                }
                if ((dirtyFlags & 0x2880L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.supplierInput
                            viewModelSupplierInput = viewModel.getSupplierInput();
                        }
                        updateRegistration(7, viewModelSupplierInput);


                        if (viewModelSupplierInput != null) {
                            // read viewModel.supplierInput.get()
                            viewModelSupplierInputToString = viewModelSupplierInput.get();
                        }
                }
                if ((dirtyFlags & 0x2900L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.taxRateText
                            viewModelTaxRateText = viewModel.getTaxRateText();
                        }
                        updateRegistration(8, viewModelTaxRateText);


                        if (viewModelTaxRateText != null) {
                            // read viewModel.taxRateText.get()
                            viewModelTaxRateText1ToString = viewModelTaxRateText.get();
                        }
                }
                // Mask 0x2c00 is the invalidate bit, the view model bit and 0x400, the submitting
                // flag's bit. A null view model or field leaves the flag false.
                if ((dirtyFlags & 0x2c00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSubmitting()
                            viewModelSubmitting1 = viewModel.getSubmitting();
                        }
                        updateRegistration(10, viewModelSubmitting1);


                            if (viewModelSubmitting1 != null) {
                                // read viewModel.getSubmitting().get()
                                viewModelSubmittingGet = viewModelSubmitting1.get();
                            }
                }
                // The submit button section uses bit 0x1000 and has no get() call; the ButtonItem
                // object itself is passed to mboundView17.
                if ((dirtyFlags & 0x3800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.submitButton
                            viewModelItemButton = viewModel.getSubmitButton();
                        }
                        updateRegistration(12, viewModelItemButton);
                }
        }

        // Listeners are attached only on a full refresh, since the callbacks and text watchers
        // never change after construction.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.headerLayout.setOnClickListener(this.mCallback6);
            this.contentLayout.setOnClickListener(this.mCallback1);
            // Installs receiptNumberListener as the after-change hook, so every edit of nameInput
            // is pushed back into the view model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, receiptNumberListener);
            this.buttonLayout.setOnClickListener(this.mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, descriptionListener);
            this.signatureLayout.setOnClickListener(this.mCallback4);
            this.bottomLayout.setOnClickListener(this.mCallback3);
        }
        // Example: if only supplierInput changes, dirtyFlags is 0x80. That value passes 0x3dfe and
        // 0x2880 but none of the other masks, so only nameInput gets new text.
        if ((dirtyFlags & 0x2880L) != 0) {

            TextViewBindingAdapter.setText(this.nameInput, viewModelSupplierInputToString);
        }
        // Only a full refresh or a new view model rebinds the header, because the header takes the
        // whole view model rather than one field.
        if ((dirtyFlags & 0x2800L) != 0) {

            this.headerBinding.setModel(viewModel);
        }
        if ((dirtyFlags & 0x2810L) != 0) {

            this.inputBinding.setViewModel(viewModelBillableState);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewModelContentAmount1ToString);
        }
        // 0x3800 must match the read mask above, or mboundView17 would get a null button from a
        // skipped read.
        if ((dirtyFlags & 0x3800L) != 0) {

            this.mboundView17.setViewModel(viewModelItemButton);
        }
        if ((dirtyFlags & 0x2808L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, viewModelContentAmountToString);
        }
        if ((dirtyFlags & 0x2c00L) != 0) {

            // Passes the submitting flag, false when it could not be read, to decide how
            // mboundView14 is shown.
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView14, viewModelSubmittingGet, false);
        }
        if ((dirtyFlags & 0x2804L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelClientSelectionToString);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelTaxRateText1ToString);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelTitleToString);
        }
        if ((dirtyFlags & 0x2840L) != 0) {

            TextViewBindingAdapter.setText(this.messageInput, viewModelTaxRateInputToString);
        }
        // Contained bindings run their own pending work at the end of this pass, after they have
        // received their new models above.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(inputBinding);
        ViewDataBinding.executeBindingsOn(mboundView17);
    }


    /**
     * Handles clicks from the five ClickHandlers. The source id picks a picker method, and the
     * view model is read once into a local so one click sees a single instance.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ReceiptFormViewModel viewModel = this.settingsViewModel;



        // A click while no view model is set does nothing in every case.
        switch(sourceId) {
            // Id 5 comes from mCallback5, which is attached to buttonLayout.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickPaymentMethod();
                }
                break;
            }
            // Id 4 comes from mCallback6, which is attached to headerLayout.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickCalculationPositionFromList();
                }
                break;
            }
            // Id 2 comes from mCallback3, which is attached to bottomLayout.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickSupplier();
                }
                break;
            }
            // Id 3 comes from mCallback4, which is attached to signatureLayout.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickTaxRate();
                }
                break;
            }
            // Id 1 comes from mCallback1, which is attached to contentLayout.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.pickCalculationPosition();
                }
                break;
            }
        }
    }


}
