/*
 * Abstract binding that keeps a title TextView, a Button and a subtitle TextView passed in by a
 * subclass constructor. The protected ButtonTextViewModel field is never assigned here, so
 * subclasses must set it and bind it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import details.ButtonTextViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final TextView titleText;
    public final Button actionButton;
    public final TextView subtitleText;
    protected ButtonTextViewModel viewModel;

    protected ButtonTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                                Button actionButton, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }
}
