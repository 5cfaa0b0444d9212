/*
 * Abstract binding base for a row with an icon, a label and a progress bar inside a relative
 * layout. The constructor stores the four views a subclass passes in, and each concrete subclass
 * must implement setViewModel to accept a dashboard view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.ui.base.DashboardViewModel;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageView iconImage;
    public final TextView labelText;
    public final ProgressBar progressBar;
    protected DashboardViewModel itemViewModel;

    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootlayout, ImageView iconimage, TextView labeltext
            , ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootlayout;
        this.iconImage = iconimage;
        this.labelText = labeltext;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel (DashboardViewModel viewModel);
}
