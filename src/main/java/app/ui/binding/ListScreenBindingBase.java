/*
 * Abstract data-binding base for a list screen. It keeps final references to a recycler view, a
 * toolbar and a card view, passed in once by a subclass constructor, plus a protected slot for the
 * bound CalculationPositionListViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import app.calculation.position.CalculationPositionListViewModel;

public abstract class ListScreenBindingBase extends ViewDataBinding {

    protected CalculationPositionListViewModel viewModel;

    public final XRecyclerView recyclerView;

    public final Toolbar toolbar;

    public final CardView cardView;

    protected ListScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, XRecyclerView recyclerView, Toolbar toolbar, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }
}
