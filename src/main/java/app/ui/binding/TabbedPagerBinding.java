/*
 * Binds a TimePeriodSelectionModel to a screen with a toolbar and tabs and a ViewPager inside a
 * card. The model's items list feeds the pager, its custom-enabled flag shows or hides the card,
 * and its selected-tab ObservableInt moves the pager. Each observed object owns a dirty bit (items
 * 0x1, enabled 0x2, tab index 0x4, model 0x8, full refresh 0x10). Every group mask includes 0x8
 * and 0x10, so a new model redoes everything. Setters and callbacks set bits under the instance
 * lock, and executeBindings applies them in a fixed order.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtezo.troi.util.views.UnderlinedTabLayout;
import com.troi.app.R;

import app.dashboard.timeperiod.TimePeriodSelectionModel;
import app.ui2.ViewExtensionsKt;

public class TabbedPagerBinding extends TabsPagerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The toolbar and tab layout are found by id into slots 3 and 4. The card and pager come
        // from tagged slots 1 and 2.
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.tabLayout, 4);
    }

    // views
    private final RelativeLayout container;

    // bits of the bindings waiting to be refreshed
    private long dirtyFlags = -1L;

    public TabbedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    /**
     * Slot 3 handler for the model itself. Property id 0 sets 0x8.
     */
    private boolean onTabModelChanged(TimePeriodSelectionModel TimePeriodSelectionModel, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 handler for the items list. A change reported with id 0 sets 0x1, so only the pager
     * items are reapplied.
     */
    private boolean onScrollChanged(androidx.databinding.ObservableArrayList TimePeriodSelectionModelscroll, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 handler. Tab index changes set 0x4, which only the group 0x1c covers.
     */
    private boolean onTabIndexChanged(androidx.databinding.ObservableInt TimePeriodSelectionModeltabIndex, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler. Enabled changes set 0x2, which only the group 0x1a covers.
     */
    private boolean onTabEnabledChanged(androidx.databinding.ObservableBoolean TimePeriodSelectionModeltabEnabled, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TimePeriodSelectionModel TimePeriodSelectionModel = mViewModel;

		// tabs
        androidx.databinding.ObservableArrayList TimePeriodSelectionModelTabs = null;
        // tabEnabled.get()
        boolean tabEnabledGet = false;
        // tabIndex.get()
        int tabIndexGet = 0;

        // Example: the selected tab changes to 2, which sets 0x4. Only the 0x1c group runs; it
        // reads 2 and calls setCurrentItemIfValid without resetting the pager items.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (TimePeriodSelectionModel != null) {
                    // read model.tabs
                    TimePeriodSelectionModelTabs = TimePeriodSelectionModel.getItems();
                }
                // This call runs even when the model is null, which drops any earlier list
                // listener.
                updateRegistration(0, TimePeriodSelectionModelTabs);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                androidx.databinding.ObservableBoolean TimePeriodSelectionModelTabEnabled = null;
                if (TimePeriodSelectionModel != null) {
                    // read model.tabEnabled
                    TimePeriodSelectionModelTabEnabled = TimePeriodSelectionModel.getCustomEnabled();
                }
                updateRegistration(1, TimePeriodSelectionModelTabEnabled);

                if (TimePeriodSelectionModelTabEnabled != null) {
                    // read model.tabEnabled.get()
                    tabEnabledGet = TimePeriodSelectionModelTabEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.ObservableInt TimePeriodSelectionModelTabIndex = null;
                if (TimePeriodSelectionModel != null) {
                    // read model.tabIndex
                    TimePeriodSelectionModelTabIndex = TimePeriodSelectionModel.getSelectedTab();
                }
                // With no model or no index observable, tabIndexGet stays 0 and is still passed to
                // setCurrentItemIfValid.
                updateRegistration(2, TimePeriodSelectionModelTabIndex);

                if (TimePeriodSelectionModelTabIndex != null) {
                    // read model.tabIndex.get()
                    tabIndexGet = TimePeriodSelectionModelTabIndex.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The card's visibility follows the enabled flag. A missing model or observable yields
            // false.
            ViewExtensionsKt.setVisibilityOrHide(this.cardView, tabEnabledGet, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs on a new model, a tabs change or a full refresh. Tabs may be null here. The
            // items come first, so the index below finds its page.
            ViewExtensionsKt.setItems(this.viewPager, TimePeriodSelectionModelTabs, 0.0f);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensionsKt.setCurrentItemIfValid(this.viewPager, tabIndexGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops the pending bits, but every group mask contains 0x10, so
            // nothing is missed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int TimePeriodSelectionModellocalFieldId) {
        switch(localFieldId) {
            case 0 :
                return onScrollChanged((androidx.databinding.ObservableArrayList) object, TimePeriodSelectionModellocalFieldId);
            case 1 :
                return onTabEnabledChanged((androidx.databinding.ObservableBoolean) object, TimePeriodSelectionModellocalFieldId);
            case 2 :
                return onTabIndexChanged((androidx.databinding.ObservableInt) object, TimePeriodSelectionModellocalFieldId);
            case 3 :
                return onTabModelChanged((TimePeriodSelectionModel) object, TimePeriodSelectionModellocalFieldId);

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
                setViewModel((TimePeriodSelectionModel) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TimePeriodSelectionModel TimePeriodSelectionModel) {
        // Slot 3 moves to the new model first. The slots for its list, flag and index are updated
        // in the next executeBindings, since 0x8 hits every group.
        updateRegistration(3, TimePeriodSelectionModel);

        this.mViewModel = TimePeriodSelectionModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private TabbedPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observable slots. The casts fix which mapped slot feeds each view in the
        // parent: 4 the tab layout, 3 the toolbar, 1 the card and 2 the pager.
        super(bindingComponent, root, 4
            , (UnderlinedTabLayout) bindings[4]
            , (Toolbar) bindings[3]
            , (CardView) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.cardView.setTag(null);
        this.viewPager.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 with 0x10 and schedules the first pass, which fills the pager,
        // sets the card's visibility and selects the tab.
        invalidateAll();
    }
}
