/*
 * Abstract base for a layout with two text views, label and secondLabel, exposed as public finals,
 * plus a nullable label view model that subclasses fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.label.LabelViewModel;

public abstract class TwoLabelBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected LabelViewModel viewModel;
	
	@NonNull
    public final TextView label;
	@NonNull
    public final TextView secondLabel;
	
	
	protected TwoLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView label, @NonNull TextView secondLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.label = label;
		this.secondLabel = secondLabel;
	}
	
	
}
