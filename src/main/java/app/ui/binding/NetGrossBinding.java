/*
 * Abstract binding that exposes a back button, two linear layouts, a text input, a label, a
 * divider and a switch view, and holds a ReceiptFormViewModel in a protected field. Subclasses
 * supply setModel, which is the only way declared here to set that model from outside.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import receipts.form.ReceiptFormViewModel;

import com.galtezo.troi.util.views.NetGrossSwitch;

public abstract class NetGrossBinding extends ViewDataBinding {
    public final LinearLayout mAmountLayout;
    public final ImageButton mBackButton;
    public final View mDivider;
    public final EditText mInputText;
    public final TextView mLabel;
    protected ReceiptFormViewModel mModel;
    public final NetGrossSwitch mSwitch;
    public final LinearLayout mToggleLayout;

    /**
     * The constructor's parameter order, back button first and switch last, differs from the field
     * order; a subclass must follow the parameter list exactly.
     */
    protected NetGrossBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton mBackButton
        , LinearLayout mAmountLayout
        , EditText mInputText
        , LinearLayout mToggleLayout
        , View mDivider
        , TextView mLabel
        , NetGrossSwitch mSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAmountLayout = mAmountLayout;
        this.mBackButton = mBackButton;
        this.mDivider = mDivider;
        this.mInputText = mInputText;
        this.mLabel = mLabel;
        this.mSwitch = mSwitch;
        this.mToggleLayout = mToggleLayout;
    }

    public abstract void setModel(ReceiptFormViewModel model);
}
