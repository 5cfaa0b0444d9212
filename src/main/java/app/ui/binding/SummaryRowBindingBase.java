/*
 * Abstract data-binding base for a row with three text views between two dividers plus a footer
 * text view. The constructor fixes the views once in public final fields and forwards the local
 * field count unchanged to ViewDataBinding. The protected field holds the TrackedPositionItem
 * being shown.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.TrackedPositionItem;

public abstract class SummaryRowBindingBase extends ViewDataBinding {

    protected TrackedPositionItem viewModel;

    public final View topDivider;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final View bottomDivider;

    public final TextView footerText;

    protected SummaryRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, TextView firstText, TextView secondText, TextView thirdText, View bottomDivider, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.bottomDivider = bottomDivider;
        this.footerText = footerText;
    }
}
