/*
 * Binds a chart style picker model to a FrameLayout holding a recycler view. A loading flag drives
 * the recycler's visibility and a list item field drives its contents. setDataModel stores the
 * model in the inherited detail field under observation slot 2. executeBindings reads the model's
 * getLoading and getRecyclerConfig observables and registers them in slots 0 and 1, so their later
 * changes arrive through onFieldChange. It then applies only the parts whose bits are set. The
 * bits are 0x1 for the loading flag, 0x2 for the item field, 0x4 for the model and 0x8 for full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerBinding extends DetailBinding2 {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = null;
    // views

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout container;
    @androidx.annotation.NonNull
    private final com.galtezo.core.recyclerview.XRecyclerView recyclerView;

    // dirty flag
    private  long dirtyFlags = -1L;
    public RecyclerBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Two slots: 0 for the FrameLayout root and 1 for the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields, matching ids 0 to 2 as handled in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (com.galtezo.core.recyclerview.XRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 sits in both the 0xd and the 0xe masks, so a full invalidation redoes both the
            // visibility and the list binding.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding variable id of the view model
        if (17 == variableId) {
            setDataModel((app.chart.ChartStylePicker) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDataModel(@androidx.annotation.Nullable app.chart.ChartStylePicker DataModel) {
        // Replaces the slot 2 listener; the model's own observables are registered again on the
        // next pass.
        updateRegistration(2, DataModel);
        this.detail = DataModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id sets its own bit: 0 sets 0x1, 1 sets 0x2 and 2 sets 0x4; unknown ids
        // return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemList((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
            case 2 :
                return onChangeDataModel((app.chart.ChartStylePicker) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFlag(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemList(androidx.databinding.ObservableField<app.item.ListItem> ItemList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDataModel(app.chart.ChartStylePicker DataModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean dataModelFlag = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxDataModelFlagF = false;
        app.chart.ChartStylePicker dataModel = detail;
        androidx.databinding.ObservableField<app.item.ListItem> dataModelItemList = null;
        app.item.ListItem dataModelItemListF = null;

        // 0xf covers every bit this binding uses, so this outer check skips the reads only when
        // nothing at all is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1, 0x4 and 0x8: the flag is re-read when it changed, when the model
                // changed, or after full invalidation, but not for an item field change alone.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (dataModel != null) {
                            // read dataModel.flag
                            dataModelFlag = dataModel.getLoading();
                        }
                        // Registering a null flag drops the listener on a previous model's flag;
                        // the unboxed value then stays false.
                        updateRegistration(0, dataModelFlag);


                        if (dataModelFlag != null) {
                            // read dataModel.flag.get()
                            androidxDatabindingViewDataBindingSafeUnboxDataModelFlagF = dataModelFlag.get();
                        }
                }
                // Example: an item field change alone sets 0x2. Since 0x2 & 0xe is nonzero, the
                // list is re-read and rebound, while 0x2 & 0xd is zero, so visibility is left
                // alone.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (dataModel != null) {
                            // read dataModel.itemList
                            dataModelItemList = dataModel.getRecyclerConfig();
                        }
                        updateRegistration(1, dataModelItemList);


                        if (dataModelItemList != null) {
                            // read dataModel.itemList.get()
                            dataModelItemListF = dataModelItemList.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxDataModelFlagF, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or a null field passes null to ListBinder.
            app.item.ListBinder.bind(this.recyclerView, dataModelItemListF, null);
        }
    }
}
