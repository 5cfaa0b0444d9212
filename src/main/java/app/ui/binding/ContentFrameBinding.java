/*
 * Abstract binding base for a layout whose only exposed view is a FrameLayout. It holds the
 * ListHeaderItem that a subclass binds, and the constructor just stores the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.content.ListHeaderItem;

public abstract class ContentFrameBinding extends ViewDataBinding {
    protected ListHeaderItem viewModel;
    public final FrameLayout contentFrame;

    protected ContentFrameBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
    }
}
