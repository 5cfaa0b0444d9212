/*
 * Base binding for the main drawer screen. It holds the drawer, coordinator, toolbar, card,
 * content frame and animated icon, plus a CheckInViewModel in model for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galtezo.troi.util.views.AnimatedVectorImageView;

import app.model.timer.CheckInViewModel;

public abstract class MainDrawerBinding extends ViewDataBinding {
    public final AnimatedVectorImageView animatedIcon;
    public final CardView cardView;
    public final FrameLayout contentFrame;
    public final CoordinatorLayout coordinator;
    public final DrawerLayout drawer;
    protected CheckInViewModel model;
    public final Toolbar toolbar;

    /**
     * The frameLayout argument becomes contentFrame. model is not set here, so it stays null until
     * a subclass assigns it.
     */
    protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount, AnimatedVectorImageView animatedIcon, CoordinatorLayout coordinator, DrawerLayout drawer, FrameLayout frameLayout, Toolbar toolbar, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.animatedIcon = animatedIcon;
        this.coordinator = coordinator;
        this.drawer = drawer;
        this.contentFrame = frameLayout;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }
}
