package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.EditTrackViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of a layout built around a FloatingActionButton and a LottieAnimationView. The
 * view references are final and set once; mViewModel is protected and never assigned in this class.
 */
public abstract class LottieFabBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final FloatingActionButton floatingButton;
    public final LinearLayout contentLayout;
    public final LottieAnimationView animationView;
    public final TextView titleText;
    public final TextView subtitleText;
    protected EditTrackViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding. The six views are stored as given, without
     * null checks.
     */
    protected LottieFabBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container,
                               FloatingActionButton floatingButton, LinearLayout contentLayout,
                               LottieAnimationView animationView, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.floatingButton = floatingButton;
        this.contentLayout = contentLayout;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
