/*
 * Binds a PieChartViewModel to a circular chart layout, pushing its text colour, chart data,
 * typeface, no-data message and highlight flag into a CircularProgressChart and a side TextView.
 * Setting the model, or a change to one of its four observables, raises a bit in dirtyFlags.
 * executeBindings then takes and clears those bits under the lock, re-reads only the values whose
 * masks match, re-registers listeners on the observables it read and writes the values to the
 * views. The constructor's invalidateAll starts the first pass, which loads everything.
 */
package app.ui.binding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chart.PieChartViewModel;
import app.ui2.ViewExtensionsKt;
import com.galtezo.troi.data.model.ChartData;
import com.galtezo.troi.util.charts.views.CircularProgressChart;
import com.galtezo.troi.util.views.FlowLayout;
import com.troi.app.R;

public class CircularChartBinding extends TagsBinding {

    private static final ViewDataBinding.IncludedLayouts includeBindings = null;
    private static final SparseIntArray viewIdMap;

    static {
        // Places three views by id at slots 3–5 of the bindings array; mapBindings fills the other
        // slots from the layout's binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.circularProgressLabelContainer, 3);
        viewIdMap.put(R.id.circularProgressLabelActiveValue, 4);
        viewIdMap.put(R.id.circularProgressLabelDescription, 5);
    }

    private final FrameLayout chartContainer;
    private final CircularProgressChart chart;
    // bits 0-4 mark changed observables, bit 5 requests a full rebind
    private long dirtyFlags = -1L;

    public CircularChartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includeBindings, viewIdMap));
    }

    private CircularChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching onFieldChange cases 0–4; slot 4 holds the
        // view model itself.
        super(bindingComponent, root, 5
                , (TextView) bindings[4]
                , (FlowLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // Clears the binding tags on the views located by tag; the id-mapped views are left as
        // they are.
        this.rightText.setTag(null);
        this.chartContainer = (FrameLayout) bindings[0];
        this.chartContainer.setTag(null);
        this.chart = (CircularProgressChart) bindings[1];
        this.chart.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the initial all-ones flags with bit 5 alone and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the first executeBindings, because dirtyFlags starts at -1, and
            // again whenever a change sets a bit.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because bit 0x20 is part of every mask in
            // executeBindings and so already forces every value to reload.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 text colour, 1 chart data, 2
        // typeface, 3 message, 4 the model. Slot n raises bit 1<<n, and returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeColorIndex((ObservableInt) object, fieldId);
            case 1:
                return onChangeData((ObservableField) object, fieldId);
            case 2:
                return onChangeTypeface((ObservableField) object, fieldId);
            case 3:
                return onChangeNoDataText((ObservableField) object, fieldId);
            case 4:
                return onChangeModel((PieChartViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColorIndex(ObservableInt field, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData(ObservableField<ChartData> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTypeface(ObservableField<Typeface> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoDataText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(PieChartViewModel viewModel, int fieldId) {
        // Bit 0x10 lies in every mask of executeBindings, so a notification from the model itself
        // reloads all five values.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int textColor = 0;
        boolean tIsEmpty = false;
        String stringNoDataText = null;
        ObservableInt tColorIndex = null;
        ObservableField<Typeface> tTypeface = null;
        Typeface typeface = null;
        ObservableField<ChartData> tData = null;
        ChartData data = null;
        boolean flag = false;

        ObservableField<String> tNoDataText = null;
        // Copies and clears the flags in one locked step, so a change that arrives while the views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PieChartViewModel viewModel = this.viewModel;

        // Each mask below pairs one change bit with bits 4 and 5. If only the typeface observable
        // fired, the flags are 0x4, which matches 0x34 but not 0x30, 0x31, 0x32 or 0x38, so only
        // the typeface is re-read and set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // isHighlighted is a plain getter, not an observable, so it is re-read only on
                    // a model change or a full pass.
                    flag = viewModel.isHighlighted();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    tColorIndex = viewModel.getTextColor();
                }
                // Moves the slot-0 listener onto whichever ObservableInt the model now returns, so
                // later changes come back through onChangeColorIndex; with no model it is passed
                // null.
                updateRegistration(0, tColorIndex);
                if (tColorIndex != null) {
                    textColor = tColorIndex.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    tData = viewModel.getChartData();
                }
                // tIsEmpty stays true when the model, its data field or the data value is null,
                // and becomes false only when a ChartData is present.
                tIsEmpty = true;
                updateRegistration(1, tData);
                if (tData != null) {
                    data = tData.get();
                }
                if (data != null) {
                    tIsEmpty = false;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    tTypeface = viewModel.getTypeface();
                }
                updateRegistration(2, tTypeface);
                if (tTypeface != null) {
                    typeface = tTypeface.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    tNoDataText = viewModel.getMessage();
                }
                updateRegistration(3, tNoDataText);
                if (tNoDataText != null) {
                    stringNoDataText = tNoDataText.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The no-data message goes both to rightText and to the chart.
            TextViewBindingAdapter.setText(this.rightText, stringNoDataText);
            this.chart.setNoDataText(stringNoDataText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // rightText's visibility follows tIsEmpty, and the chart receives the data even when
            // it is null.
            ViewExtensionsKt.setVisibilityOrHide(this.rightText, tIsEmpty, false);
            this.chart.setData(data);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.chart.setShowInPercent(flag);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.chart.setNoDataTextColor(textColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            chart.setNoDataTextTypeface(typeface);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 17 is the only one accepted; any other id returns false.
            case 17: {
                setChartModel((PieChartViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setChartModel(PieChartViewModel ChartModel) {
        // Registering the model in slot 4 sends its own change notifications to onChangeModel.
        updateRegistration(4, ChartModel);
        this.viewModel = ChartModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Announces that variable 17 changed, then schedules a pass in which bit 0x10 reloads
        // every value.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
}
