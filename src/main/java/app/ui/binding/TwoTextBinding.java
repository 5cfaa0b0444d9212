/*
 * Holds a title and a subtitle TextView, both fixed at construction, and the DefaultPeriodItem
 * that a concrete subclass binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.timeperiod.DefaultPeriodItem;

public abstract class TwoTextBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    protected DefaultPeriodItem mViewModel;

    /**
     * The subtitle comes before the title in the arguments.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
