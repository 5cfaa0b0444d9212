/*
 * Base binding for a stopwatch row. It holds an animated icon, a divider, two texts and the
 * layouts around them, plus a StopwatchItemViewModel that subclasses bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.util.views.AnimatedVectorImageView;

import app.timetracking.StopwatchItemViewModel;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
    public final AnimatedVectorImageView animatedIcon;
    public final View divider;
    public final TextView firstText;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final LinearLayout linearContainer;
    public final RelativeLayout relativeContainer;
    public final TextView secondText;
    protected StopwatchItemViewModel viewModel;

    /**
     * Arguments are assigned by position. A subclass has to pass its views in this parameter
     * order, which differs from the order the fields are declared in. localFieldCount sizes the
     * observable table in ViewDataBinding.
     */
    protected LoadingLayoutBinding(Object bindingComponent, View root, int localFieldCount, AnimatedVectorImageView animatedIcon, View divider, LinearLayout linearContainer, FrameLayout frameOne, FrameLayout frameTwo, RelativeLayout relativeContainer, TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.animatedIcon = animatedIcon;
        this.divider = divider;
        this.linearContainer = linearContainer;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.relativeContainer = relativeContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
