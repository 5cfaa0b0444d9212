/*
 * Holds a primary and a secondary TextView, both fixed at construction, and the ActionViewModel
 * that a concrete subclass binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.action.ActionViewModel;

public abstract class PrimarySecondaryTextBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    protected ActionViewModel mViewModel;

    protected PrimarySecondaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
