/*
 * Binds a BarChartViewModel to a layout of a FrameLayout root, a BarChart and a label TextView
 * inherited from TextLabelBinding2. Observers on the view model, its chart-data field and its
 * message field set bits in mDirtyFlags under the instance lock. A rebind then runs
 * executeBindings, which takes and clears those bits and updates only the parts they cover. Chart
 * data and configuration go to ChartBindings.bind, the message goes to the label's text, and the
 * view model's getLabel string goes to the chart's no-data text. Until setViewModel or setVariable
 * supplies a model, only nulls reach the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.galtezo.troi.data.model.ChartConfiguration;
import com.galtezo.troi.data.model.ChartData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chart.BarChartViewModel;
import app.chart.ChartViewModel;
import app.chart3.ChartBindings;
import app.chart3.ChartStylesKt;
import app.ui2.ViewExtensionsKt;

public class BarChartBinding extends TextLabelBinding2 {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final FrameLayout mRoot;
   private final BarChart mChart;
   /**
    * Bit 1 is the chart data field, 2 the message field, 4 the view model and 8 a full rebind;
    * executeBindings tests combinations of these bits.
    */
   private long mDirtyFlags;

   public BarChartBinding(DataBindingComponent bindingComponent, View view) {
      // mapBindings fills three slots: 0 is the root FrameLayout, 1 the BarChart and 2 the label;
      // with both tables null, no included layouts or id-only views are mapped.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
   }

   private BarChartBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // Three local observable slots: 0 is the chart data field, 1 the message field and 2 the
      // view model, matching the onFieldChange switch.
      super(bindingComponent, view, 3, (TextView)bindings[2]);
      // The -1 is overwritten at once by invalidateAll below, which leaves only the full-rebind
      // bit 8.
      this.mDirtyFlags = -1L;
      this.label.setTag(null);
      FrameLayout root = (FrameLayout)bindings[0];
      this.mRoot = root;
      root.setTag(null);
      BarChart chart = (BarChart)bindings[1];
      this.mChart = chart;
      chart.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Only fieldId 0, the whole-object change, sets bit 1; any other property id reports no change,
    * so no rebind is scheduled.
    */
   private boolean onChangeChartData(ObservableField<ChartData> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeChartLabel(ObservableField<String> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Bit 4 makes executeBindings re-read everything, because masks 13, 14 and 12 all include it.
    */
   private boolean onChangeChartSettings(BarChartViewModel viewModel, int fieldId) {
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

      ChartViewModel viewModel = this.viewModel;
      ChartConfiguration configuration;
      ChartData data;
      String label;
      String style;
      boolean noData;
      // 15 covers all four bits; if none is set, every value stays null and no view is touched.
      if((15L & dirtyFlags) != 0L) {
         // 13 is 1|4|8, so a data change, a new model or a full rebind refetches both
         // configuration and data.
         if((dirtyFlags & 13L) != 0L) {
            ObservableField<ChartData> dataField;
            if(viewModel != null) {
               configuration = viewModel.getConfiguration();
               dataField = viewModel.getChartData();
            } else {
               configuration = null;
               dataField = null;
            }

            // Moves the slot 0 observer onto the field the current model returns, or drops it when
            // that field is null.
            this.updateRegistration(0, dataField);
            if(dataField != null) {
               data = dataField.get();
            } else {
               data = null;
            }

            // A missing model, field or value each gives noData true; for example, a null
            // viewModel yields data null and noData true.
            if(data == null) {
               noData = true;
            } else {
               noData = false;
            }
         } else {
            configuration = null;
            data = null;
            noData = false;
         }

         // 14 is 2|4|8 and selects the message refresh.
         if((dirtyFlags & 14L) != 0L) {
            ObservableField<String> labelField;
            if(viewModel != null) {
               labelField = viewModel.getMessage();
            } else {
               labelField = null;
            }

            this.updateRegistration(1, labelField);
            if(labelField != null) {
               label = labelField.get();
            } else {
               label = null;
            }
         } else {
            label = null;
         }

         // 12 is 4|8; getLabel is not observed here, so it is re-read only on a model change or a
         // full rebind.
         if((dirtyFlags & 12L) != 0L && viewModel != null) {
            style = viewModel.getLabel();
         } else {
            style = null;
         }
      } else {
         style = null;
         configuration = null;
         data = null;
         label = null;
         noData = false;
      }

      if((14L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.label, label);
      }

      // Visibility and chart share mask 13 because both follow the data; ChartBindings.bind
      // receives null data or configuration when the model lacks them.
      if((13L & dirtyFlags) != 0L) {
         ViewExtensionsKt.setVisibilityOrHide(this.label, noData, false);
         ChartBindings.bind(this.mChart, data, configuration);
      }

      if((12L & dirtyFlags) != 0L) {
         ChartStylesKt.setNoDataText(this.mChart, style, null, null);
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
         // This replaces the flags rather than ORing them; bit 8 alone satisfies every mask in
         // executeBindings.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 2:
         changed = onChangeChartSettings((BarChartViewModel)object, fieldId);
         break;
      case 1:
         changed = onChangeChartLabel((ObservableField<String>)object, fieldId);
         break;
      case 0:
         changed = onChangeChartData((ObservableField<ChartData>)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   public void setViewModel(BarChartViewModel viewModel) {
      this.updateRegistration(2, viewModel);
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      // 17 is the same variable id that setVariable accepts, so property observers of this binding
      // see the model change.
      this.notifyPropertyChanged(17);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Any other id changes nothing and returns false.
      if(17 == variableId) {
         this.setViewModel((BarChartViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
