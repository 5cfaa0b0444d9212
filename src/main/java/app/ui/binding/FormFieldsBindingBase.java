/*
 * Abstract data-binding base for a form layout. The constructor passes the root and
 * observable-slot count to ViewDataBinding and keeps final references to the name and value
 * inputs, the name's text-input layout, a hint label and two switches. A protected field holds the
 * bound FormViewModel for subclasses to read and set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import form.FormViewModel;

public abstract class FormFieldsBindingBase extends ViewDataBinding {

    protected FormViewModel viewModel;

    public final EditText nameInput;

    public final TextInputLayout nameLayout;

    public final TextView hintText;

    public final EditText valueInput;

    public final Switch primarySwitch;

    public final Switch secondarySwitch;

    protected FormFieldsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText nameInput, TextInputLayout nameLayout, TextView hintText, EditText valueInput, Switch primarySwitch, Switch secondarySwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.hintText = hintText;
        this.valueInput = valueInput;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
    }
}
