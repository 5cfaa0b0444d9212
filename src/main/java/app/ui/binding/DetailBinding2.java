/*
 * Abstract binding base with a protected ChartStylePicker slot; its constructor hands the
 * component, root view and observable-slot count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chart.ChartStylePicker;

public abstract class DetailBinding2 extends ViewDataBinding {
    protected ChartStylePicker detail;

    protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
