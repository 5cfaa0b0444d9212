/*
 * Abstract base that holds a DashboardConfigurationFilterItem view model for a layout without
 * id-mapped views; binding is left to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.panel.DashboardConfigurationFilterItem;

public abstract class PanelBinding2 extends ViewDataBinding {

    protected DashboardConfigurationFilterItem viewModel;

    protected PanelBinding2(Object bindingComponent, View root, int localFieldCount
         ) {
        super(bindingComponent, root, localFieldCount);
    }
}
