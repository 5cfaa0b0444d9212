/*
 * Holds one ImageView, fixed at construction, and the ChartStyleItem that a concrete subclass
 * binds to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chart.ChartStyleItem;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected ChartStyleItem mViewModel;

    protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
