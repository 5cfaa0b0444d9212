/*
 * Binds a screen of a toolbar, a card, a recycler list and a progress bar under a RelativeLayout
 * to a CalculationPositionListViewModel. Three observables on the model (bookKeepingFlag,
 * adapterConfig, progress) and the model itself each own a local slot and a dirty bit, and a
 * change sets that bit. executeBindings takes and clears the bits under a lock, re-reads the
 * matching observables, and updates the card visibility, the list contents and the progress bar.
 * The model arrives through setListViewModel or setVariable(17, ...).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;
import com.troi.app.R;

import app.calculation.position.CalculationPositionListViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;

public class ToolbarRecyclerBinding extends ListScreenBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 bookKeepingFlag, 0x2 adapterConfig, 0x4 progress, 0x8 the model, 0x10 full
     * invalidation; the -1 start value is replaced by 0x10 in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;
    @NonNull
    private final ProgressBar mProgressBar;

    public ToolbarRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped at indexes 0 to 4; the toolbar at index 4 comes from
        // sViewsWithIds, and the others come through layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local slots, 0 to 3, match the cases in onFieldChange; the recycler, toolbar and
        // card are passed to the base class.
        super(bindingComponent, root, 4
                , (XRecyclerView) bindings[2]
                , (Toolbar) bindings[4]
                , (CardView) bindings[1]
                );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[3];
        this.mProgressBar.setTag(null);
        // The toolbar, found by id, has no layout tag to clear.
        this.recyclerView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change that lands during the pass
            // stays set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelBookKeepingFlagGet = false;
        int viewModelProgressGet = 0;
        ObservableBoolean viewModelBookKeepingFlag = null;
        ListItem viewModelAdapterConfigGet = null;
        ObservableInt viewModelProgress = null;
        ObservableField<ListItem> viewModelAdapterConfig = null;
        // Read once into a local so all reads in this pass use the same model.
        CalculationPositionListViewModel viewModel = this.viewModel;


        // 0x1f covers every bit. Each inner mask joins one observable bit with 0x8 and 0x10; for
        // example, 0x1a = 0x10 | 0x8 | 0x2 for adapterConfig.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bookKeepingFlag
                    viewModelBookKeepingFlag = viewModel.getBookKeepingFlag();
                }
                // Moves the slot-0 observer to the current bookKeepingFlag, or drops it when that
                // is null, so a replaced model no longer marks this binding dirty.
                updateRegistration(0, viewModelBookKeepingFlag);


                // A missing model or flag leaves the value false, and false is then passed on for
                // the card.
                if (viewModelBookKeepingFlag != null) {
                    // read viewModel.bookKeepingFlag.get()
                    viewModelBookKeepingFlagGet = viewModelBookKeepingFlag.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapterConfig
                    viewModelAdapterConfig = viewModel.getAdapterConfig();
                }
                updateRegistration(1, viewModelAdapterConfig);


                if (viewModelAdapterConfig != null) {
                    // read viewModel.adapterConfig.get()
                    viewModelAdapterConfigGet = viewModelAdapterConfig.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                updateRegistration(2, viewModelProgress);


                if (viewModelProgress != null) {
                    // read viewModel.progress.get()
                    viewModelProgressGet = viewModelProgress.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The progress value, 0 when absent, feeds setVisibilityByCount on the progress bar.
            ViewExtensionsKt.setVisibilityByCount(this.mProgressBar, viewModelProgressGet, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The adapter config item, which may be null, goes to ListBinder.bind with null as the
            // third argument.
            ListBinder.bind(this.recyclerView, viewModelAdapterConfigGet, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // bookKeepingFlag decides the card's visibility through setVisibilityOrHide.
            ViewExtensionsKt.setVisibilityOrHide(this.cardView, viewModelBookKeepingFlagGet, false);
        }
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
            // Assigns rather than ORs, so pending bits become 0x10, which every mask contains; no
            // step here depends on this bit alone, since no listener is attached.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot mapping: 0 bookKeepingFlag, 1 adapterConfig, 2 progress, 3 the model itself.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemsObservable((ObservableField<ListItem>) object, fieldId);
            case 2 :
                return onChangeVisibilityObservable((ObservableInt) object, fieldId);
            case 3 :
                return onChangeListViewModel((CalculationPositionListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingObservable(ObservableBoolean ListViewModelLoadingObservable, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsObservable(ObservableField<ListItem> ListViewModelItemsObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityObservable(ObservableInt ListViewModelVisibilityObservable, int fieldId) {
        // Example: progress changes, slot 2 sets 0x4, and the next pass matches only 0x1c, so only
        // the progress bar is updated.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListViewModel(CalculationPositionListViewModel ListViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public void setListViewModel(@Nullable CalculationPositionListViewModel ListViewModel) {
        // Registering slot 3 before storing the model lets the model's own notifications set 0x8;
        // null drops the previous registration.
        updateRegistration(3, ListViewModel);
        this.viewModel = ListViewModel;
        synchronized(this) {
            // 0x8 is part of all three observable masks, so the next pass re-reads and
            // re-registers every observable on the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 17 is recognised; any other id returns false and leaves the binding unchanged.
        if (17 == variableId) {
            setListViewModel((CalculationPositionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar id maps to binding index 4, which is how mapBindings finds that view without
        // a tag.
        sViewsWithIds.put(R.id.toolbar, 4);
    }
}
