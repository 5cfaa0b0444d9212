/*
 * Keeps a tab row, a list, a title, a floating action button and a week view in step with a
 * time-tracking view model and the calendar model it exposes. Changes from five observed slots
 * each set one bit in a shared dirty mask under the object lock. executeBindings later snapshots
 * that mask and refreshes only the views tied to the set bits. A tab picked by the user flows back
 * into the model's mode index, and a button click calls the model's add-track action.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtezo.core.recyclerview.XRecyclerView;
import com.galtezo.troi.commons.TroiCalendar;
import com.galtezo.troi.util.views.UnderlinedTabLayout;
import app.dravofen.DravoFenCalendarViewModel;
import app.dravofen.TimeTrackingViewModel;
import app.item.ListItem;
import app.item.ListBinder;
import app.ui2.ViewExtensionsKt;

import java.util.List;

public class CalendarTabsBinding extends TabsBinding implements ClickHandler.Listener {

    /**
     * With no included layouts and no id-only views, all six views are located through binding
     * tags by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // writes the tab selected by the user back into the view model
    private InverseBindingListener pageCallback = new InverseBindingListener() {

        @Override
        public void onChange() {
            // The position is read from the tab layout, not passed in. When the view model or its
            // mode index is null, the pick is dropped. Setting the ObservableInt notifies slot 0,
            // which marks bit 0x1 and schedules selectTab with that same value.
            int newTab = ViewExtensionsKt.getSelectedPosition(CalendarTabsBinding.this.mTabs);
            TimeTrackingViewModel viewModel = CalendarTabsBinding.this.mPager;
            if (viewModel != null) {
                ObservableInt selectedTab = viewModel.getModeIndex();
                if (selectedTab != null) {
                    selectedTab.set(newTab);
                }
            }
        }
    };
    /**
     * Bits: 0x1 mode index, 0x2 calendar model, 0x4 calendar state, 0x8 view model, 0x10 view
     * mode, 0x20 full rebind. The field starts at -1 (all bits) until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final XRecyclerView recyclerView;
    private final View weekView;
    private final View.OnClickListener clickListener;

    public CalendarTabsBinding(DataBindingComponent bindingComponent, View root) {
        // Six views are tagged: [0] root, [1] tabs, [2] list, [3] week view, [4] title, [5]
        // button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CalendarTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registration slots, 0 to 4, which match the cases in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[4]
                , (FloatingActionButton) bindings[5]
                , (UnderlinedTabLayout) bindings[1]
        );
        this.mTitle.setTag(null);
        this.mFab.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.weekView = (View) bindings[3];
        this.weekView.setTag(null);
        this.mTabs.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source here. The listener is attached to the button during
        // the first full rebind.
        clickListener = new ClickHandler(this, 1);
        // Setting bit 0x20 makes the first executeBindings wire the listeners and fill every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial 0x20.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Because 0x20 is part of every mask in executeBindings,
            // it alone forces every branch to run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Any other id returns false and changes nothing, so the
        // caller can tell the variable was not handled.
        if (17 == variableId) {
            setViewModel((TimeTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. The numbers here must
        // match those used in executeBindings and setViewModel.
        switch (localFieldId) {
            case 0 :
                return onPositionChanged((ObservableInt) object, fieldId);
            case 1 :
                return onCalendarChanged((DravoFenCalendarViewModel) object, fieldId);
            case 2 :
                return onItemsChanged((ObservableField) object, fieldId);
            case 3 :
                return onViewModelChanged((TimeTrackingViewModel) object, fieldId);
            case 4 :
                return onViewModeChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onPositionChanged(ObservableInt selectedTab, int fieldId) {
        // Only fieldId 0, the whole-object notification in androidx data binding, marks the bit.
        // Changes to single properties return false and request no rebind. The other handlers
        // below follow the same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCalendarChanged(DravoFenCalendarViewModel calendarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemsChanged(ObservableField<ListItem> items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(TimeTrackingViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModeChanged(ObservableField<TroiCalendar.SelectionMode> selectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock. Changes that arrive while views are being
        // updated then set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TimeTrackingViewModel viewModel = mPager;
        int selectedTab;
        boolean isWeek;
        List tabs;
        ListItem currentList;
        // Each value is read only when a mask covering it is set, and it is applied below under
        // that same mask. So the null, 0 and false defaults are never written to views.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x29 means a full rebind, a new view model or a mode-index change. Re-registering
            // slot 0 moves the listener to the current model's mode index, or drops it when the
            // model is null, in which case tab 0 is selected.
            if ((dirtyFlags & 0x29L) != 0L) {
                ObservableInt selectedTabField;
                if (viewModel != null) {
                    selectedTabField = viewModel.getModeIndex();
                } else {
                    selectedTabField = null;
                }
                updateRegistration(0, selectedTabField);
                if (selectedTabField != null) {
                    selectedTab = selectedTabField.get();
                } else {
                    selectedTab = 0;
                }
            } else {
                selectedTab = 0;
            }
            if ((dirtyFlags & 0x3aL) != 0L) {
                DravoFenCalendarViewModel calendarViewModel;
                if (viewModel != null) {
                    calendarViewModel = viewModel.getCalendarView();
                } else {
                    calendarViewModel = null;
                }
                // isWeek stays true only when the view mode holds WEEK; a null model, calendar or
                // mode gives false. Example: the view mode fires, bit 0x10 matches 0x3a, and a
                // switch to WEEK makes the title, button and week view visible.
                isWeek = true;
                updateRegistration(1, calendarViewModel);
                ObservableField<TroiCalendar.SelectionMode> selectionMode;
                if (calendarViewModel != null) {
                    selectionMode = calendarViewModel.getViewMode();
                } else {
                    selectionMode = null;
                }
                updateRegistration(4, selectionMode);
                if ((selectionMode != null ? selectionMode.get() : null) != TroiCalendar.SelectionMode.WEEK) {
                    isWeek = false;
                }
            } else {
                isWeek = false;
            }
            // Tab titles are not observed. They are re-read only on a full rebind or when the view
            // model itself changes (mask 0x28).
            tabs = (dirtyFlags & 0x28L) != 0L && viewModel != null ? viewModel.getTabTitles() : null;
            if ((dirtyFlags & 0x2cL) != 0L) {
                ObservableField<ListItem> currentListField;
                if (viewModel != null) {
                    currentListField = viewModel.getCalendarState();
                } else {
                    currentListField = null;
                }
                updateRegistration(2, currentListField);
                if (currentListField != null) {
                    currentList = currentListField.get();
                } else {
                    currentList = null;
                }
            } else {
                currentList = null;
            }
        } else {
            currentList = null;
            tabs = null;
            selectedTab = 0;
            isWeek = false;
        }
        if ((dirtyFlags & 0x3aL) != 0L) {
            ViewExtensionsKt.setVisibilityOrHide(this.mTitle, isWeek, false);
            ViewExtensionsKt.setVisibilityOrHide(this.mFab, isWeek, false);
            ViewExtensionsKt.setVisibilityOrHide(this.weekView, isWeek, false);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // The listeners are attached only on a full rebind (0x20), not when the view model
            // changes, so they stay in place across model swaps.
            this.mFab.setOnClickListener(this.clickListener);
            ViewExtensionsKt.onSelectedPositionChanged(this.mTabs, this.pageCallback);
        }
        if ((0x2cL & dirtyFlags) != 0L) {
            ListBinder.bind(this.recyclerView, currentList, null);
        }
        if ((0x29L & dirtyFlags) != 0L) {
            ViewExtensionsKt.selectTab(this.mTabs, selectedTab);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            ViewExtensionsKt.setTabs(this.mTabs, tabs);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        TimeTrackingViewModel viewModel = mPager;
        if (viewModel != null) {
            viewModel.openAddTrack();
        }
    }

    public void setViewModel(TimeTrackingViewModel viewModel) {
        // Registering slot 3 makes the model's own notifications set bit 0x8. That bit is in every
        // refresh mask but not the listener mask, so swapping models refreshes all views while the
        // listeners stay attached.
        updateRegistration(3, viewModel);
        this.mPager = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
