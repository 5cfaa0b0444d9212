/*
 * Binds a list screen to a BillingHourEditViewModel. One observable item feeds the list view
 * through ListBinder.bind, and one observable int drives the progress bar's visibility. Slot 0,
 * the items, sets bit 0x1; slot 1, the progress, sets 0x2; the model itself sets 0x4; and
 * invalidateAll sets 0x8. executeBindings reads only what its snapshot of those bits needs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import app.dravofen.BillingHourEditViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;

public class ListBinding extends ViewModelBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final XRecyclerView recyclerView;
    @NonNull
    private final ProgressBar progressBar;

    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Maps the three tagged views at indices 0 to 2.
     */
    public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (com.galtezo.core.recyclerview.XRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit 0x8, so the first pass fills both
        // views.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only variable id accepted. The value must be a BillingHourEditViewModel, or
        // the cast throws.
        if (17 == variableId) {
            setListModel((BillingHourEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListModel(@Nullable BillingHourEditViewModel ListModel) {
        // Slot 2 watches the model object. Its bit 0x4 is part of both masks in executeBindings,
        // so a new or changed model re-reads both observables.
        updateRegistration(2, ListModel);
        this.viewModel = ListModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemsChanged((ObservableField<ListItem>) object, fieldId);
            case 1 :
                return onProgressChanged((ObservableInt) object, fieldId);
            case 2 :
                return onListModelChanged((BillingHourEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks a slot dirty; other ids report no change. The two handlers below
     * follow the same rule.
     */
    private boolean onItemsChanged(ObservableField<ListItem> ListModelSummary, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProgressChanged(ObservableInt ListModelProgress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onListModelChanged(BillingHourEditViewModel ListModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive during the pass wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // listModel
        BillingHourEditViewModel listModel = this.viewModel;
        // listModel.getWeekDaysList().get()
        ListItem listModelSummaryValue;
        // listModel.getSaveProgress().get()
        int listModelProgressValue;
        // 0xd is items 0x1 plus model 0x4 plus refresh 0x8, and 0xe is progress 0x2 plus the same
        // two. For example, a progress change alone, 0x2, skips the items read and leaves the list
        // untouched.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<ListItem> listModelSummary;
                if (listModel != null) {
                    listModelSummary = listModel.getWeekDaysList();
                } else {
                    listModelSummary = null;
                }
                // Registering on each read makes slot 0 follow the current model's item, or clears
                // the slot when the model is null; null is then passed on to ListBinder.bind.
                updateRegistration(0, listModelSummary);
                if (listModelSummary != null) {
                    listModelSummaryValue = listModelSummary.get();
                } else {
                    listModelSummaryValue = null;
                }
            } else {
                listModelSummaryValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableInt listModelProgress;
                if (listModel != null) {
                    listModelProgress = listModel.getSaveProgress();
                } else {
                    listModelProgress = null;
                }
                updateRegistration(1, listModelProgress);
                if (listModelProgress != null) {
                    listModelProgressValue = listModelProgress.get();
                } else {
                    // Progress falls back to 0 when there is no model or observable.
                    listModelProgressValue = 0;
                }
            } else {
                listModelProgressValue = 0;
            }
        } else {
            listModelSummaryValue = null;
            listModelProgressValue = 0;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            ListBinder.bind(this.recyclerView, listModelSummaryValue, null);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewExtensionsKt.setVisibilityByCount(this.progressBar, listModelProgressValue, false);
        }
    }
}
