/*
 * Abstract data-binding base that forwards its constructor arguments to ViewDataBinding and gives
 * subclasses a LineChartViewModel field, chartModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chart.LineChartViewModel;

public abstract class BaseSelectorBinding extends ViewDataBinding {
	protected BaseSelectorBinding(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }

    // variables
    protected LineChartViewModel chartModel;
}
