/*
 * Base binding for a pie chart's tag area. It holds a title, a flow layout of tags and left and
 * right texts, plus a PieChartViewModel for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.util.views.FlowLayout;

import app.chart.PieChartViewModel;

public abstract class TagsBinding extends ViewDataBinding {
    public final TextView leftText;
    public final TextView rightText;
    public final FlowLayout tagsLayout;
    public final TextView titleText;
    protected PieChartViewModel viewModel;

    /**
     * The views are stored as passed; localFieldCount sizes the observable table in
     * ViewDataBinding.
     */
    protected TagsBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, FlowLayout tagsLayout, TextView leftText, TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.tagsLayout = tagsLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }
}
