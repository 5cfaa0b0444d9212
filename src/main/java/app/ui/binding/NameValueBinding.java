package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timetracking.menu.FeatureItem;

/**
 * Holds a name and value TextView pair for a FeatureItem. mViewModel is never assigned in this
 * class.
 */
public abstract class NameValueBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView valueText;
    protected FeatureItem mViewModel;

    protected NameValueBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText,
                               TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }
}
