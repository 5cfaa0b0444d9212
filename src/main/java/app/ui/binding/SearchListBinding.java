/*
 * Abstract base for the contact search list screen. It exposes the list, search field, empty-state
 * views, counters, toolbar and cards as public fields. It also holds the ContactListViewModel that
 * SearchListScreenBinding binds to them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import contact.list.ContactListViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel and null until then.
     */
    protected ContactListViewModel viewModel;
    public final XRecyclerView recyclerView;
    public final CardView headerCard;
    public final ConstraintLayout listContainer;
    public final ImageView emptyIcon;
    public final TextView emptyText;
    public final EditText searchInput;
    public final TextView countText;
    public final TextView statusText;
    public final Toolbar toolbar;
    public final CardView footerCard;

    /**
     * Views are stored in argument order. SearchListScreenBinding picks them from its mapBindings
     * array by slot, so each slot must match the parameter in the same position.
     */
    protected SearchListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, XRecyclerView recyclerView, CardView headerCard,
        ConstraintLayout listContainer, ImageView emptyIcon, TextView emptyText, EditText searchInput,
        TextView countText, TextView statusText, Toolbar toolbar, CardView footerCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.headerCard = headerCard;
        this.listContainer = listContainer;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
        this.searchInput = searchInput;
        this.countText = countText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.footerCard = footerCard;
    }
}
