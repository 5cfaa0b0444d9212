/*
 * Abstract base that only holds a nullable custom period selection view model and passes its
 * constructor arguments unchanged to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dashboard.timeperiod.CustomPeriodSelection;

public abstract class ViewModelBinding extends ViewDataBinding {

	// variables
	@Nullable
    protected CustomPeriodSelection viewModel;

	protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

}
