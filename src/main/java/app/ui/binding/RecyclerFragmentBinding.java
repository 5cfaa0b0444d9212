/*
 * Abstract binding base whose only state is a protected configuration presenter;
 * RecyclerViewBinding sets it and reads it when binding its list.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dashboard.DashboardConfigurationPresenter;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {

    protected DashboardConfigurationPresenter recyclerViewModel;

    protected RecyclerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
