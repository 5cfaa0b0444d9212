/*
 * Abstract binding base with no exposed views that holds a KeepCalcItem view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dravofen.KeepCalcItem;

public abstract class ViewModelHolderBinding extends ViewDataBinding {
    protected KeepCalcItem viewModel;

    protected ViewModelHolderBinding(Object _bindingComponent, View _root,
        int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Each subclass decides how setting the view model updates its views.
     */
    public abstract void setViewModel(KeepCalcItem ViewModel);
}
