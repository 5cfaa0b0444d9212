/*
 * Abstract base holding a nullable button item view model; subclasses supply the views and
 * implement setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dravofen.ButtonItem;

public abstract class PanelBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected ButtonItem viewModel;
	
	
	protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}
	
	// binding setter
	public abstract void setViewModel(@Nullable ButtonItem viewModel);
}
