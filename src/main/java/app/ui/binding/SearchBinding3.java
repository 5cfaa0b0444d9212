/*
 * Abstract binding that holds a single edit-text view and a protected CalculationPositionItem
 * field for a subclass to bind; it adds no behaviour of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dravofen.CalculationPositionItem;

import com.galtezo.troi.util.views.UnFocusOnClickOutsideEditText;

public abstract class SearchBinding3 extends ViewDataBinding {
    public final UnFocusOnClickOutsideEditText mSearchText;
    protected CalculationPositionItem mViewModel;

    protected SearchBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , UnFocusOnClickOutsideEditText mSearchText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSearchText = mSearchText;
    }

}
