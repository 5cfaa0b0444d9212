/*
 * Abstract binding base with a protected DashboardFragment slot; its constructor hands the
 * component, root view and observable-slot count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dashboard.DashboardFragment;

public abstract class ContentBinding extends ViewDataBinding {
    protected DashboardFragment content;

    protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
