/*
 * Abstract base for a layout with an image, a title and an action button inside a relative layout.
 * The constructor sets the four views once as public finals, and subclasses implement setViewModel
 * for the nullable mViewModel field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.base.DashboardViewModel;

public abstract class ImageActionBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected DashboardViewModel mViewModel;
	
	@NonNull
    public final ImageButton actionButton;
	@NonNull
    public final ImageView imageView;
	@NonNull
    public final TextView titleTextView;
	@NonNull
    public final RelativeLayout rootLayout;
	
	
	/**
	 * Forwards the component, root and observable slot count to ViewDataBinding and stores each
	 * view argument unchanged.
	 */
	protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageButton actionButton, @NonNull ImageView imageView, @NonNull TextView titleTextView, @NonNull RelativeLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.imageView = imageView;
		this.titleTextView = titleTextView;
		this.rootLayout = rootLayout;
	}
	
	
	// binding setter
	public abstract void setViewModel(@Nullable DashboardViewModel viewModel);
}
