/*
 * Binds the observable table data of a TableViewModel to the table view held by the superclass.
 * The model is observed as local 0 and its table-data field as local 1. Their handlers set bits 1
 * and 2, and invalidateAll sets bit 4. Each bit falls in mask 7, so any change re-reads the field
 * and passes its value to bindTableView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.evrencoskun.tableview.TableView;
import com.galtezo.troi.data.model.TableData;

import app.chart.TableViewModel;
import app.chart3.TableViewBinderKt;

public class TableBinding2 extends TableBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public TableBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps two slots: 0 the root RelativeLayout and 1 the table view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so changes during binding are
            // kept for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TableData tableData = null;
        TableViewModel viewModel = this.viewModel;
        // Mask 7 covers all three bits, so the table is rebound after any change.
        if ((7 & dirtyFlags) != 0) {
            ObservableField<TableData> tableData2 = null;
            if (viewModel != null) {
                tableData2 = viewModel.getTableData();
            }
            // Registers the table-data field as local field 1, the id onFieldChange maps to
            // onTableDataChange. A null model unregisters it.
            updateRegistration(1, tableData2);
            if (tableData2 != null) {
                tableData = tableData2.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // When there is no model or no data, null is passed.
            TableViewBinderKt.bindTableView(this.tableView, tableData);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside mask 7, so the next pass rebinds the table.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model and 1 is the table-data field; each handler sets its own bit.
        switch (localFieldId) {
            case 0:
                return onModelChange((TableViewModel) object, fieldId);
            case 1:
                return onTableDataChange((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onModelChange(TableViewModel model, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onTableDataChange(ObservableField<TableData> tableData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public void setModel(TableViewModel model) {
        // Registers the model as local field 0 before storing it in viewModel, then sets bit 1,
        // announces variable 17 and requests a rebind.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private TableBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observable local fields; slot 1 becomes the superclass's table view.
        super(bindingComponent, root, 2, (TableView) bindings[1]);
        this.tableView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean setVariable(int variableId, Object variable) {
        if (17 != variableId) {
            return false;
        }
        setModel((TableViewModel) variable);
        return true;
    }
}
