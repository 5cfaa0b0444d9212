/*
 * Binds a TableCellItem to a selectable row made of a root layout, a text label and an indicator
 * view. The label gets the item's display text, and its visibility is driven by the inverse of the
 * item's selected flag. The root layout's selected state follows the item's table data, and the
 * indicator's visibility follows the item's selected state. Changes only set bits in mDirtyFlags
 * and request a rebind. Bits are 0x1 selected state, 0x2 item, 0x4 table-data selected flag, 0x8
 * selected flag and 0x10 full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.chart2.TableCellItem;
import app.ui2.ViewExtensionsKt;

import com.galtezo.troi.data.model.TableDataGeneric;

public class SelectableItemBinding extends TextLabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is located through its binding tag: the root at index 0, the label
     * at 1 and the indicator at 2.
     */
    private static final SparseIntArray sViews = null;

    // views
    private final View indicatorView;
    private final RelativeLayout rootLayout;
    // state
    private long mDirtyFlags = -1L;
    public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViews));
    }
    private SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 selected state, 1 the item, 2 the table-data selected flag, 3
        // the selected flag.
        super(bindingComponent, root, 4
                , (android.widget.TextView) bindings[1]
        );
        this.indicatorView = (View) bindings[2];
        this.indicatorView.setTag(null);


        this.label.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit 0x10, which every mask in executeBindings includes.
            mDirtyFlags = 0x10L;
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
    if (17 == variableId) {
        
        setItem((TableCellItem) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
    }

    public void setItem(TableCellItem aItem) {
        // Slot 1 watches the item itself; a whole-object change on it sets 0x2 through
        // onChangeItemModel, the same bit this setter sets.
        updateRegistration(1, aItem);
        this.mViewModel = aItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow slot numbers, not bit order: slot 3 sets bit 0x8 and slot 2 sets bit 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCheckedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemModel((TableCellItem) object, fieldId);
            case 2 :
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean model_selectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, the observable from getData().isSelected(), and marks bit 0x4.
     */
    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean model_tableData_selectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the item's getSelectedFlag() observable, and marks bit 0x8.
     */
    private boolean onChangeCheckedState(androidx.databinding.ObservableBoolean model_selectedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemModel(TableCellItem model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TableDataGeneric modelTableData = null;
        androidx.databinding.ObservableBoolean modelTableDataSelectedFlag = null;
        androidx.databinding.ObservableBoolean modelSelectedState = null;
        androidx.databinding.ObservableBoolean modelSelectedFlag = null;
        boolean modelSelectedFlagFBooleanGetLabel = false;
        boolean modelTableDataSelectedFlagFBoolean = false;
        TableCellItem model = this.mViewModel;
        java.lang.String labelGetArgLabelJavaLangStringSelectedButton = null;
        boolean modelSelectedStateModelFBoolean = false;


        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {

                    if (model != null) {
                        // read model.displayText
                        labelGetArgLabelJavaLangStringSelectedButton = model.getDisplayText();
                    }
            }
            // 0x16 covers the table-data flag, the item or a full rebind. Two nulls are possible:
            // there is no item, or getData() returns null. In either case slot 2 is cleared and
            // the root is marked not selected.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (model != null) {
                        // read model.tableData
                        modelTableData = model.getData();
                    }
                    if (modelTableData != null) {
                        // read model.tableData.selected
                        modelTableDataSelectedFlag = modelTableData.isSelected();
                    }
                    updateRegistration(2, modelTableDataSelectedFlag);

                if (modelTableDataSelectedFlag != null) {
                    // read model.tableData.selected.get()
                    modelTableDataSelectedFlagFBoolean = modelTableDataSelectedFlag.get();
                }
            }
            // 0x13 covers the selected state, the item or a full rebind; slot 0 is re-registered
            // on each pass so it tracks the current item's observable.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (model != null) {
                        // read model.selectedState
                        modelSelectedState = model.getSelected();
                    }
                    updateRegistration(0, modelSelectedState);

                if (modelSelectedState != null) {
                    // read model.selectedState.get()
                    modelSelectedStateModelFBoolean = modelSelectedState.get();
                }
            }
            // 0x1a covers the selected flag, the item or a full rebind. The value is negated
            // before use, so a selected flag of true passes false to setVisibilityOrHide, and a
            // missing item or observable passes true.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.selectedFlag
                        modelSelectedFlag = model.getSelectedFlag();
                    }
                    updateRegistration(3, modelSelectedFlag);

                if (modelSelectedFlag != null) {
                    // read model.selectedFlag.get()
                    modelSelectedFlagFBooleanGetLabel = modelSelectedFlag.get();
                }


                    // read !(model.selectedFlag.get())
                    modelSelectedFlagFBooleanGetLabel = ! modelSelectedFlagFBooleanGetLabel;
            }
        }
        // Label visibility is applied before its text; the two depend on different masks (0x1a and
        // 0x12), so either can update without the other.
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewExtensionsKt.setVisibilityOrHide(this.label, modelSelectedFlagFBooleanGetLabel, true);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.rootLayout.setSelected(modelTableDataSelectedFlagFBoolean);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(this.label, labelGetArgLabelJavaLangStringSelectedButton);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            ViewExtensionsKt.setVisibilityOrHide(this.indicatorView, modelSelectedStateModelFBoolean, false);
        }
    }
}
