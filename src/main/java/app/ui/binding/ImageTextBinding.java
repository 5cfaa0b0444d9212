/*
 * Base binding holding an image and two text views, plus a ChartStyleOptionItem view model that
 * subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.panel.ChartStyleOptionItem;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final TextView firstText;
    public final ImageView imageView;
    public final TextView secondText;
    protected ChartStyleOptionItem viewModel;

    /**
     * The views are stored exactly as passed; localFieldCount sizes the observable table in
     * ViewDataBinding.
     */
    protected ImageTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
