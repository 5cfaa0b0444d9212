/*
 * Holds one TextView, fixed at construction, and the TableHeaderItem that a concrete subclass
 * binds to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.chart2.TableHeaderItem;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;
    protected TableHeaderItem mViewModel;

    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
