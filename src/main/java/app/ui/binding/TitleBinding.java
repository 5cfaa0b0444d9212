/*
 * Abstract binding base for a single title text view; subclasses pass that view to the constructor
 * and bind the protected option item to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.option.OptionItem;

public abstract class TitleBinding extends ViewDataBinding {

    public final TextView titleView;
    protected OptionItem titleViewModel;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleview;
    }

}
