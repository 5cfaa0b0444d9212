/*
 * Abstract binding base with a protected DeleteRecordItem slot; its constructor hands the
 * component, root view and observable-slot count straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dravofen.DeleteRecordItem;

public abstract class HeaderBinding2 extends ViewDataBinding {
    protected DeleteRecordItem header;

    protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
