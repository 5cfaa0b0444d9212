/*
 * Abstract binding base that exposes a CoordinatorLayout and a FrameLayout, plus the
 * ContactViewModel that a subclass binds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import contact.ContactViewModel;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {
    protected ContactViewModel viewModel;
    public final CoordinatorLayout coordinator;
    public final FrameLayout frameContainer;

    /**
     * Both views are stored unchecked. FragmentContainerBinding passes null for either one when
     * its slot in the binding array is empty.
     */
    protected CoordinatorFrameBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CoordinatorLayout coordinator, FrameLayout frameContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.frameContainer = frameContainer;
    }
}
