/*
 * Base binding for a row with a title, a divider and left and right icons, plus a CalendarDayItem
 * view model that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.CalendarDayItem;

public abstract class IconRowBinding extends ViewDataBinding {
    public final View dividerView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleView;
    protected CalendarDayItem viewModel;

    /**
     * localFieldCount goes to ViewDataBinding and sizes the table of observables a subclass can
     * register.
     */
    protected IconRowBinding(Object bindingComponent, View root, int localFieldCount, TextView title, View divider, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = title;
        this.dividerView = divider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
