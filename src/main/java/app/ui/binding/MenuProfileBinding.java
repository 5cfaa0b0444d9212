/*
 * Binds a dashboard model to a LinearLayout that holds a recycler view and two included layouts, a
 * header and a profile row, each with its own child binding. setMenuModel stores the model in the
 * inherited content field and raises bit 0x2. executeBindings then pushes that model into both
 * child bindings, observes the model's itemsState field in slot 0, and hands the field's current
 * value to ListBinder for the recycler. Invalidation, pending checks and the lifecycle owner are
 * forwarded to both children, and each pass ends by flushing the children's own pending bindings.
 * The bits are 0x1 for an itemsState change, 0x2 for a set or changed model, and 0x4 for full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class MenuProfileBinding extends ContentBinding {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes;

    static {
        // Four binding slots in total: the two layouts included under the root (slot 0) go into
        // slots 2 and 3, which leaves slot 1 for the recycler view.
        includes = new IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"layout_menu_header", "layout_menu_profile"}, new int[]{2, 3}, new int[]{com.troi.app.R.layout.layout_menu_header, com.troi.app.R.layout.layout_menu_profile});
    }

    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = null;
    // views

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout container;
    @androidx.annotation.NonNull
    private final app.ui.binding.ImageActionBinding menuHeader;
    @androidx.annotation.NonNull
    private final app.ui.binding.ProgressItemBinding menuProfile;
    @androidx.annotation.NonNull
    private final com.galtezo.core.recyclerview.XRecyclerView recyclerView;

    // dirty flag
    private  long dirtyFlags = -1L;
    public MenuProfileBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private MenuProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: id 0 for the itemsState field and id 1 for the model.
        super(bindingComponent, root, 2
        );
        this.menuHeader = (app.ui.binding.ImageActionBinding) bindings[2];
        // Makes this binding the parent of the header child; the profile row is linked the same
        // way below.
        setContainedBinding(this.menuHeader);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.menuProfile = (app.ui.binding.ProgressItemBinding) bindings[3];
        setContainedBinding(this.menuProfile);
        this.recyclerView = (com.galtezo.core.recyclerview.XRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner as this one.
        this.menuHeader.setLifecycleOwner(lifecycleOwner);
        this.menuProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The layout counts as pending if either included binding is, even when this binding's own
        // dirtyFlags is zero.
        if (menuHeader.hasPendingBindings()) {
            return true;
        }
        if (menuProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full refresh reaches the header and the profile
        // row even when their model is unchanged.
        menuHeader.invalidateAll();
        menuProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding variable id of the view model
        if (17 == variableId) {
            // Only id 17 is accepted; a non-null value of any type other than DashboardFragment
            // throws ClassCastException from this cast.
            setMenuModel((app.dashboard.DashboardFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMenuModel(@androidx.annotation.Nullable app.dashboard.DashboardFragment MenuModel) {
        // Slot 1 now watches the new model; the itemsState field is registered separately in
        // executeBindings, since it can only be read once the model is known.
        updateRegistration(1, MenuModel);
        this.content = MenuModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateList((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
            case 1 :
                return onChangeMenuModel((app.dashboard.DashboardFragment) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateList(androidx.databinding.ObservableField<app.item.ListItem> StateList, int fieldId) {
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

    private boolean onChangeMenuModel(app.dashboard.DashboardFragment MenuModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<app.item.ListItem> stateListDEPRECATEDStateItems = null;
        app.item.ListItem stateListDEPRECATEDStateItemsF = null;
        app.dashboard.DashboardFragment menuModel = content;

        // Example: an itemsState change sets 0x1. Since 0x1 & 0x7 is nonzero, the field is re-read
        // and the recycler rebound, while 0x1 & 0x6 is zero, so the children keep their model.
        // With a null model, slot 0 is registered with null and the recycler receives null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (menuModel != null) {
                    // read menuModel.itemsState
                    stateListDEPRECATEDStateItems = menuModel.getItemsState();
                }
                // Registering again on each pass moves the listener whenever the model returns a
                // different field object.
                updateRegistration(0, stateListDEPRECATEDStateItems);


                if (stateListDEPRECATEDStateItems != null) {
                    // read menuModel.itemsState.get()
                    stateListDEPRECATEDStateItemsF = stateListDEPRECATEDStateItems.get();
                }
        }
        // Bit 0x1 is left out because an itemsState change does not alter which model the children
        // show.
        if ((dirtyFlags & 0x6L) != 0) {

            this.menuHeader.setViewModel(menuModel);
            this.menuProfile.setViewModel(menuModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.item.ListBinder.bind(this.recyclerView, stateListDEPRECATEDStateItemsF, null);
        }
        // Runs after the model is pushed, so the children bind the new model in this same pass.
        ViewDataBinding.executeBindingsOn(menuHeader);
        ViewDataBinding.executeBindingsOn(menuProfile);
    }




}
