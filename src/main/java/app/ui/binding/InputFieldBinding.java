/*
 * Abstract binding base that exposes a single EditText, with the CustomPeriodItem a subclass binds
 * to it. The constructor only stores the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.dashboard.timeperiod.CustomPeriodItem;

public abstract class InputFieldBinding extends ViewDataBinding {
    protected CustomPeriodItem viewModel;
    public final EditText inputField;

    protected InputFieldBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
    }
}
