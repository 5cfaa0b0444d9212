/*
 * Abstract data-binding base for a row pairing a title text view with a switch, both stored once
 * by the constructor, with a protected field for the bound SwitchConfigurationEntry.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.settings.SwitchConfigurationEntry;

public abstract class SwitchRowBindingBase extends ViewDataBinding {

    protected SwitchConfigurationEntry viewModel;

    public final TextView titleText;

    public final Switch toggle;

    protected SwitchRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, Switch toggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.toggle = toggle;
    }
}
