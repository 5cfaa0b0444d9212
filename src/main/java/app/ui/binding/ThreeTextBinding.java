/*
 * Abstract binding that holds three text views and a protected ConfigurationEntry model for a
 * subclass to bind; the constructor stores each view in its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.settings.ConfigurationEntry;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public final TextView mFirstText;
    protected ConfigurationEntry mModel;
    public final TextView mSecondText;
    public final TextView mThirdText;

    protected ThreeTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView mFirstText
        , TextView mSecondText
        , TextView mThirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mFirstText = mFirstText;
        this.mSecondText = mSecondText;
        this.mThirdText = mThirdText;
    }

}
