/*
 * Abstract base that holds a MenuViewModel along with the coordinator and fragment-container
 * views. A concrete binding resolves those views and passes them to the constructor; nothing is
 * bound here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import receipts.MenuViewModel;

public abstract class CoordinatorFrameBinding2 extends ViewDataBinding {

    protected MenuViewModel viewModel;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.FrameLayout fragmentContainer;

    protected CoordinatorFrameBinding2(Object bindingComponent, View root, int localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.FrameLayout fragmentContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinator = coordinator;
        this.fragmentContainer = fragmentContainer;
    }
}
