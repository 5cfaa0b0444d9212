/*
 * Abstract binding base for a row pairing a switch with an editable label; the constructor stores
 * both views passed by a subclass, and a protected calculation position view model holds the data
 * subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import app.calculation.position.CalculationPositionViewModel;

public abstract class SwitchRowBinding extends ViewDataBinding {

    public final Switch toggleSwitch;
    public final EditText labelInput;
    protected CalculationPositionViewModel switchViewModel;

    protected SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Switch toggleswitch, EditText labelinput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggleSwitch = toggleswitch;
        this.labelInput = labelinput;
    }

}
