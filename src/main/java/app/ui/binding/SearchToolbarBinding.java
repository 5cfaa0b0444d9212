/*
 * Base binding for a search toolbar. It holds the search input, the toolbar and its card, plus an
 * OptionSelectionViewModel for subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import dashboard.optionselection.OptionSelectionViewModel;

public abstract class SearchToolbarBinding extends ViewDataBinding {
    public final CardView cardView;
    public final EditText searchInput;
    public final Toolbar toolbar;
    protected OptionSelectionViewModel viewModel;

    /**
     * The views are stored as passed; localFieldCount sizes the observable table in
     * ViewDataBinding.
     */
    protected SearchToolbarBinding(Object bindingComponent, View root, int localFieldCount, EditText searchInput, Toolbar toolbar, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }
}
