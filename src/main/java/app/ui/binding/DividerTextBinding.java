/*
 * Abstract binding base that exposes a divider view and title and subtitle text views, together
 * with the DividerViewModel a subclass binds. DividerItemBinding may pass a null divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import divider.DividerViewModel;

public abstract class DividerTextBinding extends ViewDataBinding {
    protected DividerViewModel viewModel;
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;

    protected DividerTextBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View divider, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
