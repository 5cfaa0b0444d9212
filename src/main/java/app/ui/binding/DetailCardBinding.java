package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts4.ContactItem;

/**
 * Holds the views of a card for a ContactItem: four texts, a LinearLayout of details and a
 * divider. mViewModel is never assigned in this class.
 */
public abstract class DetailCardBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final LinearLayout detailsLayout;
    public final TextView thirdText;
    public final TextView fourthText;
    public final View divider;
    protected ContactItem mViewModel;

    /**
     * The views are stored in the order given, and localFieldCount goes to ViewDataBinding.
     */
    protected DetailCardBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText,
                                TextView secondText, LinearLayout detailsLayout, TextView thirdText,
                                TextView fourthText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.detailsLayout = detailsLayout;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }
}
