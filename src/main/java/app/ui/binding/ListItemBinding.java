/*
 * Abstract binding base for a list item layout, holding a menu header item as the view model that
 * subclasses bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.content.MenuHeaderItem;

public abstract class ListItemBinding extends ViewDataBinding {

    protected MenuHeaderItem listViewModel;

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
