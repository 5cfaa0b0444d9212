/*
 * Abstract binding base that exposes an UnderlinedTabLayout and a ViewPager as final fields and
 * has a protected DashboardConfigurationPager slot. The constructor forwards the first three
 * arguments to ViewDataBinding and stores the two views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.panel.DashboardConfigurationPager;
import com.galtezo.troi.util.views.UnderlinedTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final UnderlinedTabLayout tabs;
    public final ViewPager pager;
    protected DashboardConfigurationPager model;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , UnderlinedTabLayout tabs
            , ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.pager = pager;
    }

}
