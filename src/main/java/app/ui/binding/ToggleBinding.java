/*
 * Abstract base holding a nullable small list header view model; it declares no views and passes
 * its constructor arguments straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.content.SmallListHeaderItem;

public abstract class ToggleBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected SmallListHeaderItem viewModel;
	
	
	protected ToggleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
