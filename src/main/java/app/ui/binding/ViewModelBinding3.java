/*
 * Abstract binding with no view references, only a protected EnumPickerViewModel field for a
 * subclass to set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.settings.EnumPickerViewModel;

public abstract class ViewModelBinding3 extends ViewDataBinding {
    protected EnumPickerViewModel mModel;

    protected ViewModelBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
