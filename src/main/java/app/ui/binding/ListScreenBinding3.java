/*
 * Abstract base for a list screen that holds a ListViewModel and five views: an add button, the
 * list, a title wrapper, a toolbar and the toolbar's card wrapper. ToolbarListBinding resolves
 * these from its mapped views and passes them in the order of this constructor's parameters,
 * casting each array slot to the type of the parameter it fills, so the slot order and the
 * parameter order must stay in step.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.base.ListViewModel;

public abstract class ListScreenBinding3 extends ViewDataBinding {

    protected ListViewModel viewModel;
    // views
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final com.galtezo.core.recyclerview.XRecyclerView recyclerList;
    public final android.widget.LinearLayout titleWrapper;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.cardview.widget.CardView toolbarWrapper;

    protected ListScreenBinding3(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton addButton
        , com.galtezo.core.recyclerview.XRecyclerView recyclerList
        , android.widget.LinearLayout titleWrapper
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.cardview.widget.CardView toolbarWrapper
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.recyclerList = recyclerList;
        this.titleWrapper = titleWrapper;
        this.toolbar = toolbar;
        this.toolbarWrapper = toolbarWrapper;
    }
}
