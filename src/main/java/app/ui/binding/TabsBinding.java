/*
 * Abstract binding that keeps a title text, a floating action button and a tab layout, plus a
 * protected TimeTrackingViewModel field named mPager for a subclass to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.TimeTrackingViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtezo.troi.util.views.UnderlinedTabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    public final FloatingActionButton mFab;
    public final TextView mTitle;
    protected TimeTrackingViewModel mPager;
    public final UnderlinedTabLayout mTabs;

    /**
     * Parameter order is title, button, tabs; subclasses must match it.
     */
    protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mTitle
        , FloatingActionButton mFab
        , UnderlinedTabLayout mTabs
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFab = mFab;
        this.mTitle = mTitle;
        this.mTabs = mTabs;
    }

}
