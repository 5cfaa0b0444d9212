/*
 * Abstract base that holds a CalculationPositionItemViewModel and two views, a TextView and a
 * LinearLayout. A concrete binding resolves these views and passes them in; nothing is bound here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.calculation.position.CalculationPositionItemViewModel;

public abstract class TitleContainerBinding extends ViewDataBinding {

    protected CalculationPositionItemViewModel viewModel;
    // views
    public final android.widget.TextView favouriteButton;
    public final android.widget.LinearLayout contentLayout;

    protected TitleContainerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.LinearLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        // The first view argument, a TextView, is kept as favouriteButton.
        this.favouriteButton = titleText;
        this.contentLayout = contentLayout;
    }
}
