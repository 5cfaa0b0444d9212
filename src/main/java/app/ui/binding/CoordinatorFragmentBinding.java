/*
 * Base binding for a layout that pairs a coordinator layout with a frame layout used as a fragment
 * container; subclasses pass both views in already resolved and keep the toolbar view model in the
 * protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import toolbar.ToolbarViewModel;

public abstract class CoordinatorFragmentBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout fragmentContainer;
    protected ToolbarViewModel toolbarViewModel;

    protected CoordinatorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout coordinatorlayout, FrameLayout fragmentcontainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorlayout;
        this.fragmentContainer = fragmentcontainer;
    }

}
