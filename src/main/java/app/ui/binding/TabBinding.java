/*
 * Binds a dashboard configuration pager model to a ViewPager; the pager and a tab layout are
 * handed to the superclass. setPagerModel keeps the model in the inherited model field under
 * observation slot 0. executeBindings reads the model's getItemsLiveData list, observes that list
 * in slot 1 and passes it to setItems for the pager. Any of the three bits triggers both the
 * re-read and the setItems call: 0x1 for the model, 0x2 for the list, 0x4 for full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TabBinding extends TabPagerBinding {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The tab layout is matched by its id rather than by a binding tag, so it is mapped to
        // slot 1 here; the root pager takes slot 0.
        viewIdMap.put(com.troi.app.R.id.tabLayout, 1);
    }

    // dirty flag
    private  long dirtyFlags = -1L;
    public TabBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private TabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.galtezo.troi.util.views.UnderlinedTabLayout) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[0]
                );
        // Only the pager's tag is cleared; the tab layout was matched through viewIdMap.
        this.pager.setTag(null);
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
            // Assigning 0x4 discards any earlier bits, and that loses nothing because every check
            // uses the mask 0x7.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding variable id of the view model
        if (17 == variableId) {
            setPagerModel((app.panel.DashboardConfigurationPager) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPagerModel(@androidx.annotation.Nullable app.panel.DashboardConfigurationPager PagerModel) {
        // Registering slot 0 on a new model drops the listener on the old one; null leaves slot 0
        // unwatched.
        updateRegistration(0, PagerModel);
        this.model = PagerModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePagerModel((app.panel.DashboardConfigurationPager) object, fieldId);
            case 1 :
                // Changes to the observed tab list arrive here and set 0x2, which makes the next
                // pass call setItems again.
                return onChangeTabState((androidx.databinding.ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangePagerModel(app.panel.DashboardConfigurationPager PagerModel, int fieldId) {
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

    private boolean onChangeTabState(androidx.databinding.ObservableArrayList TabState, int fieldId) {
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
        app.panel.DashboardConfigurationPager pagerModel = model;
        androidx.databinding.ObservableArrayList tabStateItemsLiveData = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (pagerModel != null) {
                    // read pagerModel.tabState
                    tabStateItemsLiveData = pagerModel.getItemsLiveData();
                }
                // Registering again on each pass keeps slot 1 on whichever list the current model
                // returns; with a null model the slot is registered with null and setItems
                // receives null.
                updateRegistration(1, tabStateItemsLiveData);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.ui2.ViewExtensionsKt.setItems(this.pager, tabStateItemsLiveData, 0f);
        }
    }




}
