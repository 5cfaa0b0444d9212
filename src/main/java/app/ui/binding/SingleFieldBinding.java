/*
 * Abstract binding base that only adds a protected BarChartViewModel slot, null until assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chart.BarChartViewModel;

public abstract class SingleFieldBinding extends ViewDataBinding {
  protected BarChartViewModel mViewModel;

  protected SingleFieldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
