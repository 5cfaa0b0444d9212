/*
 * Abstract binding base that exposes one label TextView and has a protected TableCellItem slot;
 * the constructor forwards the rest to ViewDataBinding and stores the label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dashboard.chart2.TableCellItem;

public abstract class TextLabelBinding extends ViewDataBinding {
    public final TextView label;
    protected TableCellItem mViewModel;

    protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

}
