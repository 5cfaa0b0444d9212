/*
 * Holds a toolbar, a card, an underlined tab layout and a ViewPager, all fixed at construction,
 * plus the TimePeriodSelectionModel that a concrete subclass binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.galtezo.troi.util.views.UnderlinedTabLayout;

import app.dashboard.timeperiod.TimePeriodSelectionModel;

public abstract class TabsPagerBinding extends ViewDataBinding {
    public final CardView cardView;
    public final UnderlinedTabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager viewPager;
    protected TimePeriodSelectionModel mViewModel;

    /**
     * Subclasses must pass views in this parameter order, tab layout first, which differs from the
     * order the fields are declared in.
     */
    protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, UnderlinedTabLayout tabLayout, Toolbar toolbar, CardView cardView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.cardView = cardView;
        this.viewPager = viewPager;
    }
}
