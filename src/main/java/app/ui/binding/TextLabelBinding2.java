/*
 * Abstract binding base exposing one non-null label TextView and a protected BarChartViewModel
 * that stays null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.chart.BarChartViewModel;

public abstract class TextLabelBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView label;

  protected BarChartViewModel viewModel;

  protected TextLabelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }
}
