/*
 * Binds a layout of a scroll view, progress bar, title and subtitle texts, an image and a recycler
 * list to a DashboardConfigViewModel. Seven observable slots, six observables on the model plus
 * the model itself, each set one bit in mDirtyFlags when they report a change. executeBindings
 * later takes and clears those bits under a lock, re-reads only the observables whose masks match,
 * and pushes their values into the views. The model is supplied through setChartViewModel or
 * setVariable(17, ...), and a tap on the image is forwarded to the model through the click
 * handler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;
import com.galtezo.troi.data.model.ChartStyle;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.chart2.DashboardConfigViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;

public class ChartStyleBinding extends ImageViewBinding implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 filters, 0x2 reportTypeName, 0x4 chartToggleState, 0x8 chartStyle, 0x10 the
     * model itself, 0x20 scrollRequest, 0x40 presetName, 0x80 full invalidation. The -1 start
     * value is overwritten with 0x80 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * Single listener built in the constructor with source id 1; it forwards taps to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mClickCallback;
    @NonNull
    private final ScrollView mScrollView;
    @NonNull
    private final ProgressBar mProgressBar;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSubtitleView;
    @NonNull
    private final XRecyclerView mRecyclerView;

    public ChartStyleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views at indexes 0 to 5; with sIncludes and sViewsWithIds both
        // null, every view is found through its layout tag rather than by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChartStyleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local slots, 0 to 6, match the cases in onFieldChange; bindings[4] is the image
        // handed up as imageView.
        super(bindingComponent, root, 7
                , (ImageView) bindings[4]
                );
        // Each captured view has its layout tag cleared so the tag does not stay on the view.
        this.imageView.setTag(null);
        this.mScrollView = (ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[1];
        this.mProgressBar.setTag(null);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (TextView) bindings[3];
        this.mSubtitleView.setTag(null);
        this.mRecyclerView = (XRecyclerView) bindings[5];
        this.mRecyclerView.setTag(null);
        // After the root is tagged, the click handler is created and invalidateAll sets 0x80, so
        // the first pass binds every view and attaches the listener.
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        // invalidate all
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a change reported while the pass runs
        // sets its bit again and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelChartToggleState = null;
        java.lang.String viewModelTitleObservableGet = null;
        ObservableField<String> viewModelTitleObservable = null;
        ListItem viewModelFiltersGet = null;
        // Read once into a local so the whole pass works on one model even if setChartViewModel
        // runs meanwhile.
        DashboardConfigViewModel viewModel = this.viewModel;
        ObservableField<ChartStyle> viewModelChartStyle = null;
        // Ints stay 0 and references stay null when the model or an observable is missing, and
        // those defaults are what reach the views.
        int viewModelChartToggleStateGet = 0;
        int viewModelChartStyleBigIconRes = 0;
        ObservableField<ListItem> viewModelFilters = null;
        ObservableInt viewModelScrollRequest = null;
        int viewModelScrollRequestGet = 0;
        java.lang.String viewModelChartStyleLocalisedName = null;
        ObservableField<java.lang.String> viewModelPresetName = null;
        java.lang.String viewModelPresetNameGet = null;
        ChartStyle viewModelChartStyleGet = null;

        // 0xff covers every dirty bit; when none is set, no observable is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 means invalidation, a replaced model or a filters change; for example, a
            // presetName-only change (0x40) skips this block.
            if ((dirtyFlags & 0x91L) != 0) {


                if (viewModel != null) {
                    // read viewModel.filters
                    viewModelFilters = viewModel.getFilters();
                }
                // Moves the slot-0 observer to the current filters field; a null value drops the
                // old registration, so a detached model stops triggering rebinds.
                updateRegistration(0, viewModelFilters);


                if (viewModelFilters != null) {
                    // read viewModel.filters.get()
                    viewModelFiltersGet = viewModelFilters.get();
                }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reportTypeName
                    viewModelTitleObservable = viewModel.getReportTypeName();
                }
                updateRegistration(1, viewModelTitleObservable);


                if (viewModelTitleObservable != null) {
                    // read viewModel.reportTypeName.get()
                    viewModelTitleObservableGet = viewModelTitleObservable.get();
                }
            }
            if ((dirtyFlags & 0x94L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chartToggleState
                    viewModelChartToggleState = viewModel.getChartToggleState();
                }
                updateRegistration(2, viewModelChartToggleState);


                if (viewModelChartToggleState != null) {
                    // read viewModel.chartToggleState.get()
                    viewModelChartToggleStateGet = viewModelChartToggleState.get();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                if (viewModel != null) {
                    // read viewModel.chartStyle
                    viewModelChartStyle = viewModel.getChartStyle();
                }
                updateRegistration(3, viewModelChartStyle);


                if (viewModelChartStyle != null) {
                    // read viewModel.chartStyle.get()
                    viewModelChartStyleGet = viewModelChartStyle.get();
                }


                // A null style leaves a null content description and icon resource 0.
                if (viewModelChartStyleGet != null) {
                    // read viewModel.chartStyle.get().getLocalisedName()
                    viewModelChartStyleLocalisedName = viewModelChartStyleGet.getLocalisedName();
                    // read viewModel.chartStyle.get().getBigIconRes()
                    viewModelChartStyleBigIconRes = viewModelChartStyleGet.getBigIconRes();
                }
            }
            // 0xb0 means invalidation, a replaced model or a scrollRequest change (bit 0x20).
            if ((dirtyFlags & 0xb0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.scrollRequest
                    viewModelScrollRequest = viewModel.getScrollRequest();
                }
                updateRegistration(5, viewModelScrollRequest);


                if (viewModelScrollRequest != null) {
                    // read viewModel.scrollRequest.get()
                    viewModelScrollRequestGet = viewModelScrollRequest.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.presetName
                    viewModelPresetName = viewModel.getPresetName();
                }
                updateRegistration(6, viewModelPresetName);


                if (viewModelPresetName != null) {
                    // read viewModel.presetName.get()
                    viewModelPresetNameGet = viewModelPresetName.get();
                }
            }
        }
        // Views are written only after all reads, each under the same mask that read its value, so
        // no view receives a value from a block that was skipped.
        if ((dirtyFlags & 0x98L) != 0) {
            // The content description is set only when getBuildSdkInt() reports 4 or higher; the
            // icon is set in either case.
            if (getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(viewModelChartStyleLocalisedName);
            }
            ViewExtensionsKt.setImageResourceId(this.imageView, viewModelChartStyleBigIconRes);
        }
        // Only full invalidation reattaches the click listener; a replaced model (0x10) needs no
        // new listener because the callback reads the model at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.imageView.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            // The chartToggleState value, 0 when absent, drives the progress bar through
            // setVisibilityByCount.
            ViewExtensionsKt.setVisibilityByCount(this.mProgressBar, viewModelChartToggleStateGet, false);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, viewModelTitleObservableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleView, viewModelPresetNameGet);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            // The scrollRequest value, 0 when absent, is passed on as the target position.
            ViewExtensionsKt.scrollToPosition(this.mRecyclerView, viewModelScrollRequestGet);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The filters item, which may be null, goes to ListBinder.bind with null as the third
            // argument.
            ListBinder.bind(this.mRecyclerView, viewModelFiltersGet, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x80; because 0x80 is part
            // of every mask, the next pass redoes everything.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 filters, 1 reportTypeName, 2
        // chartToggleState, 3 chartStyle, 4 the model, 5 scrollRequest, 6 presetName.
        switch (localFieldId) {
            case 0 :
                return onChangeStyleObservable2((ObservableField<ListItem>) object, fieldId);
            case 1 :
                return onChangeTitleObservable((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeProgressObservable((ObservableInt) object, fieldId);
            case 3 :
                return onChangeStyleObservable((ObservableField<ChartStyle>) object, fieldId);
            case 4 :
                return onChangeChartViewModel((DashboardConfigViewModel) object, fieldId);
            case 5 :
                return onChangeVisibilityObservable((ObservableInt) object, fieldId);
            case 6 :
                return onChangeCaptionObservable((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStyleObservable2(ObservableField<ListItem> ViewModelStyleObservable, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleObservable(ObservableField<java.lang.String> ViewModelTitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressObservable(ObservableInt ViewModelProgressObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStyleObservable(ObservableField<ChartStyle> ViewModelStyleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChartViewModel(DashboardConfigViewModel ChartViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityObservable(ObservableInt ViewModelVisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCaptionObservable(ObservableField<java.lang.String> ViewModelCaptionObservable, int fieldId) {
        // Example: presetName changes, slot 6 sets 0x40, and the next pass matches only mask 0xd0,
        // so just the subtitle is re-read and rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DashboardConfigViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap with no model set does nothing; sourceId is not checked because only one callback
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleChartVisible();
        }
    }
    public void setChartViewModel(@Nullable DashboardConfigViewModel ChartViewModel) {
        // Registering slot 4 first makes the new model's own change notifications set 0x10 too;
        // passing null drops the old registration.
        updateRegistration(4, ChartViewModel);
        this.viewModel = ChartViewModel;
        synchronized(this) {
            // 0x10 is in all six observable masks, so every observable is re-read and
            // re-registered on the new model, while the 0x80-only listener step is skipped.
            mDirtyFlags |= 0x10L;
        }
        // Property id 17 is the same id that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 17 is recognised; any other id returns false and leaves the binding unchanged.
        if (17 == variableId) {
            setChartViewModel((DashboardConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    static {
        // Both stay null: this layout has no included layouts and no views located by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
