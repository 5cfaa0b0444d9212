/*
 * Abstract data-binding base pairing a label text view with an editable input field, both fixed by
 * the constructor, and a protected field for the bound SingleDayItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.SingleDayItem;

public abstract class TextEntryBindingBase extends ViewDataBinding {

    protected SingleDayItem viewModel;

    public final TextView labelText;

    public final EditText inputField;

    protected TextEntryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText, EditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.inputField = inputField;
    }
}
