/*
 * Holds a recycler, an action TextView, a toolbar and a card, all fixed at construction, plus the
 * AccessGroupViewModel that AuthorizationListBinding sets and reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import app.authorization.AccessGroupViewModel;

public abstract class ToolbarListBinding2 extends ViewDataBinding {
    public final TextView actionButton;
    public final CardView cardView;
    public final XRecyclerView recyclerView;
    public final Toolbar toolbar;
    protected AccessGroupViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers;
     * AuthorizationListBinding passes 3.
     */
    protected ToolbarListBinding2(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView recyclerView, TextView actionButton, Toolbar toolbar, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }
}
