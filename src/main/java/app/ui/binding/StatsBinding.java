/*
 * Base for bindings with four text views labelled active, done, pending and total. It holds the
 * views from the constructor and a model slot, mItem, that subclasses set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.chart.ProfitPurchasingViewModel;

public abstract class StatsBinding extends ViewDataBinding {
  protected ProfitPurchasingViewModel mItem;

  public final TextView activeView;

  public final TextView doneView;

  public final TextView pendingView;

  public final TextView totalView;

  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeView, TextView doneView, TextView pendingView, TextView totalView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeView = activeView;
    this.doneView = doneView;
    this.pendingView = pendingView;
    this.totalView = totalView;
  }
}
