/*
 * Abstract binding base exposing one non-null ImageView and holding the DashboardConfigViewModel
 * that subclasses such as ChartStyleBinding set and read.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.dashboard.chart2.DashboardConfigViewModel;

public abstract class ImageViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected DashboardConfigViewModel viewModel;

  protected ImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
