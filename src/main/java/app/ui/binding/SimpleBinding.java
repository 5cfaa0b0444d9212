/*
 * Abstract binding base that only adds a protected ChartListViewModel slot, null until assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dashboard.chart2.ChartListViewModel;

public abstract class SimpleBinding extends ViewDataBinding {
  protected ChartListViewModel mViewModel;

  protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
