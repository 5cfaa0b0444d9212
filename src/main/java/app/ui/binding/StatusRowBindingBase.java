/*
 * Abstract data-binding base for a row of three text views framed by top and bottom divider views.
 * Subclasses pass the views into the constructor, which stores them as public final fields, and
 * keep the bound ItemViewModel in the protected field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.item.ItemViewModel;

public abstract class StatusRowBindingBase extends ViewDataBinding {

    protected ItemViewModel viewModel;

    public final View topDivider;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final View bottomDivider;

    protected StatusRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, TextView firstText, TextView secondText, TextView thirdText, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.bottomDivider = bottomDivider;
    }
}
