/*
 * Abstract binding that holds a frame layout, a title text, a subtitle text, a toggle and a
 * divider, plus a protected CheckInViewModel field for a subclass to bind; it only stores the
 * views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import checkin.CheckInViewModel;

import com.galtezo.troi.util.views.CheckInToggle;

public abstract class CheckInBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    protected CheckInViewModel mModel;
    public final CheckInToggle checkInToggle;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Views arrive in this parameter order, which differs from the field declaration order;
     * subclasses must pass them in exactly this order.
     */
    protected CheckInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , TextView titleText
        , CheckInToggle checkInToggle
        , View divider
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.checkInToggle = checkInToggle;
        this.divider = divider;
        this.subtitleText = subtitleText;
    }

}
