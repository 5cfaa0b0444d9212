/*
 * Abstract base that keeps a ContactDataSource view model and three views, an indicator and two
 * text views. A concrete binding resolves these views and passes them in; nothing is bound here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderTextsBinding extends ViewDataBinding {

    protected app.contacts5.ContactDataSource viewModel;
    // views
    public final android.view.View indicatorView;
    public final android.widget.TextView labelText;
    public final android.widget.TextView valueText;

    protected HeaderTextsBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View indicatorView
        , android.widget.TextView labelText
        , android.widget.TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.indicatorView = indicatorView;
        this.labelText = labelText;
        this.valueText = valueText;
    }
}
