/*
 * Abstract base that holds an OptionSelectionViewModel and the input EditText. SearchBinding
 * supplies the EditText from its mapped views and does all of the binding against it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.OptionSelectionViewModel;

public abstract class EditTextBinding extends ViewDataBinding {

    protected OptionSelectionViewModel viewModel;
    // views
    public final android.widget.EditText inputField;

    protected EditTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.EditText inputField
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputField = inputField;
    }
}
