/*
 * Abstract binding base that exposes one label TextView and holds the LineChartViewModel a
 * subclass binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chart.LineChartViewModel;

public abstract class LabelBinding extends ViewDataBinding {
    protected LineChartViewModel viewModel;
    public final TextView label;

    protected LabelBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
}
