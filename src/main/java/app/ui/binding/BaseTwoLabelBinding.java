/*
 * Abstract data-binding base for a two-label row. It keeps an indicator view and two text views in
 * public final fields, with the primaryText argument stored in labelText. Subclasses keep a
 * ContactListState in labelModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts2.ContactListState;

public abstract class BaseTwoLabelBinding extends ViewDataBinding {
	protected BaseTwoLabelBinding(Object bindingComponent, View root, int fieldCount
    , View indicator
    , TextView primaryText
    , TextView secondaryText
    ) {
        super(bindingComponent, root, fieldCount);
        this.indicator = indicator;
        this.labelText = primaryText;
        this.secondaryText = secondaryText;
    }

    public final View indicator;
    public final TextView labelText;
    public final TextView secondaryText;

    // variables
    protected ContactListState labelModel;
}
