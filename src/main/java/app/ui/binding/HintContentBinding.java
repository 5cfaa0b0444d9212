/*
 * Abstract binding for the hint_content layout that holds a TooltipViewModel. The static inflate
 * methods create the concrete binding through ViewDataBinding.inflateInternal, and subclasses
 * implement setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.troi.app.R;
import tooltip2.TooltipViewModel;

public abstract class HintContentBinding extends ViewDataBinding {

    protected TooltipViewModel mViewModel;

    protected HintContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static HintContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Delegates to the four-argument overload, using
        // androidx.databinding.DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HintContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent, Object bindingComponent) {
        // The cast holds only when the binding registered for R.layout.hint_content extends this
        // class. With attachToParent true, the inflated root is added to parent.
        return (HintContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hint_content, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(TooltipViewModel viewModel);
}
