/*
 * Binds a line chart view model to a LineChart inside a scroll view, redrawing the chart when the
 * model is replaced or when its observable chart data changes. setConfig stores the model and
 * marks it dirty, and onFieldChange marks bits when a watched observable fires. executeBindings
 * consumes those bits, re-registers the chart data field of the current model and passes data and
 * configuration to the chart binder. dirtyFlags, guarded by the instance lock, is the state all of
 * these share.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.galtezo.troi.data.model.ChartConfiguration;
import com.galtezo.troi.data.model.ChartData;

import app.chart.ChartViewModel;
import app.chart.LineChartViewModel;
import app.chart3.LineChartBinderKt;

public class ChartBinding2 extends BaseSelectorBinding {
  /**
   * Bit 0x2 means the model itself changed. Only property id 0, the whole-object change, is acted
   * on; any other id returns false, so nothing is rebound.
   */
  private boolean onChangeConfig(LineChartViewModel config, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeChartData(androidx.databinding.ObservableField<ChartData> chartData, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  // bindings

  private static final ViewDataBinding.IncludedLayouts sBinding;

  private static final SparseIntArray sIdsBinding;

  /**
   * Bits: 0x1 chart data field, 0x2 model, 0x4 full refresh. The field starts as all ones, and the
   * constructor's invalidateAll then narrows it to 0x4.
   */
  private long dirtyFlags = -1;

  // fields

  private final LineChart lineChart;

  private final ScrollView scrollView;

  static {
    sBinding = null;
    sIdsBinding = null;
  }

  public ChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sBinding, sIdsBinding));
  }

  private ChartBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        );
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.lineChart = (LineChart) bindings[1];
    this.lineChart.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeChartData((androidx.databinding.ObservableField<ChartData>) object, fieldId);
      case 1 :
        return onChangeConfig((LineChartViewModel) object, fieldId);
    }
    return false;
  }

  public void setConfig(LineChartViewModel Config) {
      updateRegistration(1, Config);
    super.chartModel = Config;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ChartData chartDataF = null;
    ChartViewModel config = super.chartModel;
    androidx.databinding.ObservableField<ChartData> chartData = null;
    ChartConfiguration configChartConfiguration = null;

    // Every bit leads to the same re-read, so any change rebuilds the whole chart. For example,
    // setConfig leaves 0x2, and 0x2 & 0x7 is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {

        if (config != null) {
          chartData = config.getChartData();
          configChartConfiguration = config.getConfiguration();
        }
        // Re-pointing slot 0 here makes the binding watch the chart data field of whichever model
        // is current. With no model, the slot is given null.
        updateRegistration(0, chartData);


        if (chartData != null) {
          chartDataF = chartData.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // Data or configuration may be null here when no model is set, and the binder receives them
      // as they are.
      LineChartBinderKt.bindLineChart(this.lineChart, chartDataF, configChartConfiguration, null);
    }
  }
  // Property lookup
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setConfig((LineChartViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
