/*
 * Holds a ButtonBarLayout and an EditText, both fixed at construction, plus the ButtonBarViewModel
 * that a concrete subclass binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.util.views.ButtonBarLayout;

import app.buttonbar.ButtonBarViewModel;

public abstract class EditTextBarBinding extends ViewDataBinding {
    public final ButtonBarLayout buttonBar;
    public final EditText inputText;
    protected ButtonBarViewModel mViewModel;

    protected EditTextBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ButtonBarLayout buttonBar, EditText inputText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBar = buttonBar;
        this.inputText = inputText;
    }
}
