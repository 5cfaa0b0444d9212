/*
 * Abstract binding base for a profile header layout; it adds only a protected dashboard data
 * section that subclasses read when binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.panel.DashboardDataSection;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    protected DashboardDataSection profileViewModel;

    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
