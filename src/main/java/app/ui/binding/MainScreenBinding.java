/*
 * Binds a drawer screen layout. The constructor passes the coordinator, drawer, fragment
 * container, toolbar and its card wrapper, all found by id, to DrawerBaseBinding and keeps only
 * the root FrameLayout. No view in this binding reads the DashboardViewModel, so executeBindings
 * has nothing to update and only clears the dirty flags.
 */
package app.ui.binding;

import android.view.View;

import com.troi.app.R;

public class MainScreenBinding extends app.ui.binding.DrawerBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The five ids fill slots 1 to 5 of the 6-slot array mapBindings builds; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.coordinator, 1);
        sViewsWithIds.put(R.id.drawer_layout, 2);
        sViewsWithIds.put(R.id.toolbarWrapper, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x1 for field id 0 of the view model; executeBindings clears that bit without reading
     * the model.
     */
    private boolean onChangeViewModel(ui.dashboard.DashboardViewModel object, int fieldId) {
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
                return onChangeViewModel((ui.dashboard.DashboardViewModel) object, fieldId);
        }
        return false;
    }


    /**
     * Only stores the reference. It does not register the model for change events, set dirty bits
     * or request a rebind.
     */
    public void setViewModel(ui.dashboard.DashboardViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 17 is the view model
        if (17 == variableId) {
            setViewModel((ui.dashboard.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Clearing the flags makes hasPendingBindings return false after a pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
     * Sets 0x2 and requests a rebind; the pass that follows only resets the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
