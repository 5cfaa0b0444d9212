/*
 * Abstract data-binding base for a card form layout. The constructor passes the binding component,
 * root and observed-slot count to ViewDataBinding and keeps the progress bar, input field, toolbar
 * and card view in public final fields for callers. Subclasses keep a
 * CalculationPositionSearchViewModel in presenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.calculation.position.CalculationPositionSearchViewModel;

public abstract class BaseCardFormBinding extends ViewDataBinding {
	protected BaseCardFormBinding(Object bindingComponent, View root, int fieldCount
    , ProgressBar progressBar
    , EditText inputField
    , Toolbar toolbar
    , CardView cardView
    ) {
        super(bindingComponent, root, fieldCount);
        this.progressBar = progressBar;
        this.inputField = inputField;
        this.toolbar = toolbar;
        this.cardView = cardView;
    }

    public final ProgressBar progressBar;
    public final EditText inputField;
    public final Toolbar toolbar;
    public final CardView cardView;

    // variables
    protected CalculationPositionSearchViewModel presenter;
}
