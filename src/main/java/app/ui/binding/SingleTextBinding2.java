/*
 * Abstract binding holding one label TextView and a protected CalendarViewModel that this class
 * never assigns. Subclasses supply the view and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calendar.CalendarViewModel;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView labelText;
    protected CalendarViewModel viewModel;

    protected SingleTextBinding2(Object bindingComponent, View root, int localFieldCount, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
    }
}
