/*
 * Abstract base that holds a TextItem view model for a layout with no id-mapped views; subclasses
 * do the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.TextItem;

public abstract class DetailBinding extends ViewDataBinding {

    protected TextItem viewModel;

    protected DetailBinding(Object bindingComponent, View root, int localFieldCount
         ) {
        super(bindingComponent, root, localFieldCount);
    }
}
