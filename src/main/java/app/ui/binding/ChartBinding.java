/*
 * Binds a line chart view model to a frame holding a LineChart and a text label inherited from
 * LabelBinding. Bits of dirtyFlags mark what is stale: 0x1 the chart data observable, 0x2 the
 * message observable, 0x4 the view model and 0x8 a full refresh. onFieldChange and setViewModel
 * set bits and request a rebind. executeBindings takes and clears them, pushes data and
 * configuration into the chart, and shows the message in the label only while there is no chart
 * data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chart.ChartViewModel;
import app.chart.LineChartViewModel;
import app.chart3.ChartStylesKt;
import app.chart3.LineChartBinderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.callback.ChartClickHandler;
import app.ui2.ViewExtensionsKt;
import com.github.mikephil.charting.charts.LineChart;
import com.galtezo.troi.data.model.ChartConfiguration;
import com.galtezo.troi.data.model.ChartData;

public class ChartBinding extends LabelBinding implements ChartClickHandler.Listener {
	
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
	
	private final FrameLayout frameLayout;
    private final LineChart chart;
	/**
	 * Created once in the constructor with this binding as its listener and id 1, then handed to
	 * bindLineChart on every data rebind.
	 */
	private final Function0<Unit> chartHelper;
	
	private long dirtyFlags = -1;
	
	
	public ChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Three view slots: 0 the root frame, 1 the chart and 2 the label passed to LabelBinding.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
	}
	
	private ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Three observable slots: 0 the chart data, 1 the message and 2 the view model.
		super(bindingComponent, root, 3
                , (TextView) bindings[2]);
        this.label.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.chart = (LineChart) bindings[1];
        this.chart.setTag(null);
        setRootTag(root);
        // listeners
        chartHelper = new ChartClickHandler(this, 1);
        invalidateAll();
	}
	
	
	@Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask tested in executeBindings, so assigning it replaces any
                // narrower bits.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 17, the same id setViewModel announces; other ids return false.
        if (17 == variableId) {
            setViewModel((LineChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
	
	public void setViewModel(@Nullable LineChartViewModel viewModel) {
        // Slot 2 lets the view model's own notifications reach onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in every mask that reads from the view model, so all of its values are
            // re-read.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
	
	@Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChartDataObservable((ObservableField<ChartData>) object, fieldId);
            case 1:
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModel((LineChartViewModel) object, fieldId);
        }
        return false;
    }
	
	private boolean onChangeViewModel(LineChartViewModel viewModel, int localFieldId) {
		// Only field id 0 marks the bit; other ids are reported as not handled.
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
		}
		return false;
}

private boolean onChangeChartDataObservable(ObservableField<ChartData> chartDataObservable, int localFieldId) {
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
		}
		return false;
}

private boolean onChangeTitleObservable(ObservableField<String> titleObservable, int localFieldId) {
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
		}
		return false;
}

@Override
    protected void executeBindings() {
        // Snapshot and clear under the lock; changes that arrive while the views update set bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

		ChartViewModel viewModel = this.viewModel;
        ChartData chartDataObservableGet = null;
        boolean chartDataObservableGetNull = false;
        String viewModelGetLabel = null;
        ChartConfiguration viewModelGetConfiguration = null;
        ObservableField<ChartData> chartDataObservable = null;
        String titleObservableGet = null;
        ObservableField<String> titleObservable = null;

		if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers chart data changes, view model changes and full refreshes, so
            // configuration and data are always read together before the chart is bound.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.configuration
                    viewModelGetConfiguration = viewModel.getConfiguration();
                    // read viewModel.chartData
                    chartDataObservable = viewModel.getChartData();
                }
                // Re-registering on each pass keeps slot 0 on whatever observable the view model
                // currently returns.
                updateRegistration(0, chartDataObservable);


                if (chartDataObservable != null) {
                    // read viewModel.chartData.get()
                    chartDataObservableGet = chartDataObservable.get();
                }


                // read viewModel.chartData.get() == null
                chartDataObservableGetNull = (chartDataObservableGet) == (null);
            }
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    titleObservable = viewModel.getMessage();
                }
                updateRegistration(1, titleObservable);


                if (titleObservable != null) {
                    // read viewModel.message.get()
                    titleObservableGet = titleObservable.get();
                }
            }
            // The no-data label depends only on the view model, so it is re-read only for 0x4 or
            // 0x8, not for observable changes.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelGetLabel = viewModel.getLabel();
                    }
            }
        }


        // Example: when only the message observable fires, dirtyFlags is 0x2, so only this text
        // update runs; the label's visibility and the chart stay as they are.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.label, titleObservableGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // the label is shown while there is no chart data
            ViewExtensionsKt.setVisibilityOrHide(this.label, chartDataObservableGetNull, false);
            // Configuration is null here when the view model is null.
            LineChartBinderKt.bindLineChart(this.chart, chartDataObservableGet, viewModelGetConfiguration, chartHelper);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Sets the text the chart shows without data to the view model's label.
            ChartStylesKt.setNoDataText(this.chart, viewModelGetLabel, null, null);
		}
	}
	
	@Override
	public final Unit onChartTabSelected(int id) {

        // Reads the field once so the null check and the call share one reference; the id argument
        // is never consulted, so any id selects the first tab.
        ChartViewModel viewModel = this.viewModel;
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
		if (viewModelJavaLangObjectNull) {


            viewModel.selectFirstTab();
        }
        return null;
    }
	
}
