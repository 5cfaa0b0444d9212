/*
 * Abstract binding base that exposes a container LinearLayout, a label and three FrameLayouts as
 * final fields, and has a protected FrameModel slot for subclasses. The constructor forwards the
 * component, root and observable-slot count to ViewDataBinding and then stores the five views in
 * argument order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.frame.FrameModel;

public abstract class FrameGroupBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView label;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final FrameLayout frameThree;
    protected FrameModel mViewModel;

    protected FrameGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
            , TextView label
            , FrameLayout frameOne
            , FrameLayout frameTwo
            , FrameLayout frameThree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
    }

}
