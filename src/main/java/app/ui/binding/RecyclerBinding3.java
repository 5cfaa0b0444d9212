package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.intent.FallbackDispatcher;

/**
 * Holds a single RecyclerView for a FallbackDispatcher. mItem is never assigned in this class.
 */
public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected FallbackDispatcher mItem;

    protected RecyclerBinding3(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
