/*
 * Binds a chart view model to a bar chart held in a scroll view. Setting the view model, a change
 * on the view model, or a new value in its chart-data field each set one bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits, re-reads the chart data and
 * configuration, and passes both to ChartBindings.bind in one call. The view model is observed as
 * local field 1 and its chart-data field as local field 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.chart.BarChartViewModel;
import app.chart.ChartViewModel;
import app.chart3.ChartBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.galtezo.troi.data.model.ChartConfiguration;
import com.galtezo.troi.data.model.ChartData;

public class ChartBindingImpl extends SingleFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ScrollView scrollView;
    private final BarChart barChart;

    // =================================================================================================================
    // Dirty Flag
    // =================================================================================================================

    // bit 0: chart data field, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    public ChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The two mapped views arrive in slot order, with the scroll view at 0 and the chart at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Reading and clearing under the lock means a bit set by a setter during this pass
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        final ChartViewModel viewModel = mViewModel;
        ObservableField<ChartData> chartDataList = null;
        ChartConfiguration configuration = null;
        ChartData chartData = null;
        // Any of the three bits leads to the same full pass. For example, a new chart-data value
        // sets 0x1, 0x1 & 7 is nonzero, and the chart is bound again with the current
        // configuration as well.
        long dirtyBits = dirtyFlags & 7;
        if (dirtyBits != 0L) {
            if (viewModel != null) {
                chartDataList = viewModel.getChartData();
                configuration = viewModel.getConfiguration();
            }
            // Runs before the null check on the field, so the local field 0 observer follows the
            // current view model's chart-data field, null included.
            updateRegistration(0, chartDataList);

            if (chartDataList != null) {
                chartData = chartDataList.get();
            }
        }

        if (dirtyBits != 0) {
            // Without a view model, bind receives null data and a null configuration.
            ChartBindings.bind(barChart, chartData, configuration);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 0x4 instead of OR-ing it in; executeBindings treats all three bits
            // alike, so no update is lost.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((ObservableField<ChartData>) object, fieldId);
            case 1:
                return onChangeViewModelConfig((BarChartViewModel) object, fieldId);
        }
        return false;
    }

    public void setViewModel(BarChartViewModel viewModel) {
        // Registers the view model as local field 1, so its own change notifications set bit 0x2
        // through onFieldChange.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only variable this layout takes; false tells the caller the variable was not
        // handled.
        if (17 == variableId) {
            setViewModel((BarChartViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // region Private Helper Methods

    private ChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.barChart = (BarChart) bindings[1];
        this.barChart.setTag(null);
        setRootTag(root);
        // Schedules a first bind, so the chart is bound even before any view model is set.
        invalidateAll();
    }

    private boolean onChangeViewModelData(ObservableField<ChartData> viewModelData, int fieldId) {
        switch (fieldId) {
            // Only change id 0 marks the bit; any other id returns false and leaves the flags as
            // they are.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelConfig(BarChartViewModel viewModelConfig, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    // endregion

}
