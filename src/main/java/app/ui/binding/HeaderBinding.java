/*
 * Abstract base for a header layout binding. It holds a nullable receipts filter view model and
 * exposes the root layout, subtitle text view, toolbar and card as public final views that a
 * subclass supplies.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.receipts.ReceiptsFilterViewModel;

public abstract class HeaderBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected ReceiptsFilterViewModel viewModel;
	
	@NonNull
	public final RelativeLayout rootLayout;
	@NonNull
    public final TextView subtitleView;
	@NonNull
    public final Toolbar toolbar;
	@NonNull
    public final CardView cardView;
	
	
	/**
	 * The views are stored as given; the ViewDataBinding base takes the component, the root and
	 * the observable slot count.
	 */
	protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RelativeLayout rootLayout, @NonNull TextView subtitleView, @NonNull Toolbar toolbar, @NonNull CardView cardView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.subtitleView = subtitleView;
		this.toolbar = toolbar;
		this.cardView = cardView;
	}
	
	
}
