/*
 * Abstract data-binding base holding only a protected BillingHourEditViewModel; it exposes no
 * views and forwards its constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dravofen.BillingHourEditViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {

    protected BillingHourEditViewModel viewModel;

    protected ViewModelBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
