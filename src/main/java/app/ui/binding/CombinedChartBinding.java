/*
 * Binds a ChartListViewModel to a ScrollView root holding a CustomCombinedChart. Observers on the
 * view model and on its chart-data list field and configuration list field set bits in
 * mDirtyFlags. executeBindings takes and clears those bits and, if any bit is set, refetches both
 * lists and passes them together to CombinedChartBinderKt.bindCombinedChart. The model comes in
 * through setViewModel, or through setVariable with id 17, and is stored in mViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.data.model.ChartConfiguration;
import com.galtezo.troi.data.model.ChartData;
import com.galtezo.troi.util.charts.views.CustomCombinedChart;

import java.util.List;

import app.chart3.CombinedChartBinderKt;
import app.dashboard.chart2.ChartListViewModel;

public class CombinedChartBinding extends SimpleBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final CustomCombinedChart mChart;
   private final ScrollView mRoot;
   /**
    * Bit 1 is the data list, 2 the configuration list, 4 the view model and 8 a full rebind.
    */
   private long mDirtyFlags;

   public CombinedChartBinding(DataBindingComponent bindingComponent, View view) {
      // Two mapped slots: 0 is the ScrollView root and 1 the chart; the third observable slot
      // passed below needs no view.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
   }

   private CombinedChartBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Three local observable slots: 0 is the data list field, 1 the configuration list field and
      // 2 the view model.
      super(bindingComponent, view, 3);
      this.mDirtyFlags = -1L;
      ScrollView root = (ScrollView)bindings[0];
      this.mRoot = root;
      root.setTag(null);
      CustomCombinedChart chart = (CustomCombinedChart)bindings[1];
      this.mChart = chart;
      chart.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Only fieldId 0 sets a bit; any other id returns false and schedules nothing.
    */
   private boolean onChangeChartDataList(ObservableField<List<ChartData>> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeConfigurationList(ObservableField<List<ChartConfiguration>> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeViewModel(ChartListViewModel viewModel, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ChartListViewModel viewModel = this.mViewModel;
      List<ChartData> chartDataList = null;
      List<ChartConfiguration> configurationList;
      // 15 spans all bits, so a change to either list refreshes both; for example, bit 2 alone
      // still re-reads the data list and rebinds the whole chart.
      long changedFlags = 15L & dirtyFlags;
      if(changedFlags != 0L) {
         ObservableField<List<ChartData>> chartDataField;
         ObservableField<List<ChartConfiguration>> configurationField;
         if(viewModel != null) {
            chartDataField = viewModel.getChartDataList();
            configurationField = viewModel.getChartConfigurations();
         } else {
            chartDataField = null;
            configurationField = null;
         }

         // Both slots are re-registered on each pass; with a null model they are cleared, and the
         // chart receives two null lists.
         this.updateRegistration(0, chartDataField);
         this.updateRegistration(1, configurationField);
         if(chartDataField != null) {
            chartDataList = chartDataField.get();
         }

         if(configurationField != null) {
            configurationList = configurationField.get();
         } else {
            configurationList = null;
         }
      } else {
         configurationList = null;
      }

      // This repeats the condition above, so the chart is rebound only when fresh values were just
      // read.
      if(changedFlags != 0L) {
         CombinedChartBinderKt.bindCombinedChart(this.mChart, chartDataList, configurationList);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Sets only the full-rebind bit, which falls inside mask 15.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 2:
         changed = onChangeViewModel((ChartListViewModel)object, fieldId);
         break;
      case 1:
         changed = onChangeConfigurationList((ObservableField<List<ChartConfiguration>>)object, fieldId);
         break;
      case 0:
         changed = onChangeChartDataList((ObservableField<List<ChartData>>)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   public void setViewModel(ChartListViewModel viewModel) {
      // Registers the model in slot 2 before storing it, so its whole-object changes set bit 4.
      this.updateRegistration(2, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(17);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      if(17 == variableId) {
         this.setViewModel((ChartListViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
