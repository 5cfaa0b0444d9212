/*
 * Abstract binding base that holds the views of a list screen (title, subtitle, a button between
 * two dividers, a footer text and a recycler list) plus a ButtonViewModel slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtezo.core.recyclerview.XRecyclerView;

import buttonlist.ButtonViewModel;

public abstract class ButtonListBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Null until assigned, and nothing in this base reads it.
   */
  protected ButtonViewModel viewModel;

  protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, View topDivider, MaterialButton button,
      View bottomDivider, TextView footerView, XRecyclerView recyclerView) {
    // The seven view references are final and set only here, so every one must already be resolved
    // when a subclass calls this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.topDivider = topDivider;
    this.button = button;
    this.bottomDivider = bottomDivider;
    this.footerView = footerView;
    this.recyclerView = recyclerView;
  }
}
