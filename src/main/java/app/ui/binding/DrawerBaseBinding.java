/*
 * Abstract base for drawer screen bindings. It holds a nullable dashboard view model for
 * subclasses and exposes five layout views as public final fields. Subclasses pass the views in
 * through the constructor, which forwards the component, root and observable slot count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import ui.dashboard.DashboardViewModel;

public abstract class DrawerBaseBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected DashboardViewModel viewModel;
	
	@NonNull
    public final CoordinatorLayout coordinatorLayout;
	@NonNull
    public final DrawerLayout drawerLayout;
	@NonNull
    public final FrameLayout frameLayout;
	@NonNull
    public final Toolbar toolbar;
	@NonNull
    public final CardView cardView;
	
	
	/**
	 * _localFieldCount sets how many observable slots the ViewDataBinding base keeps for a
	 * subclass's updateRegistration calls; each view is stored as given.
	 */
	protected DrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar, @NonNull CardView cardView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.coordinatorLayout = coordinatorLayout;
		this.drawerLayout = drawerLayout;
		this.frameLayout = frameLayout;
		this.toolbar = toolbar;
		this.cardView = cardView;
	}
}
