/*
 * Abstract data-binding base that forwards its constructor arguments to ViewDataBinding and gives
 * subclasses a TimetrackingMenuViewModel field, listModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.timetracking.menu.TimetrackingMenuViewModel;

public abstract class BaseListItemBinding extends ViewDataBinding {
	protected BaseListItemBinding(Object bindingComponent, View root, int fieldCount) {
        super(bindingComponent, root, fieldCount);
    }

    // variables
    protected TimetrackingMenuViewModel listModel;
}
