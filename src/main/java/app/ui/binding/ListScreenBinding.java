/*
 * Abstract base for a contact list screen layout. It holds a floating button, a recycler view,
 * title and subtitle text views, a toolbar and a card as public finals, plus a nullable contact
 * list view model for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtezo.core.recyclerview.XRecyclerView;

import app.contacts3.ContactListViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
	
	// variables
	@Nullable
    protected ContactListViewModel viewModel;
	
	@NonNull
    public final FloatingActionButton floatingButton;
	@NonNull
    public final XRecyclerView recyclerView;
	@NonNull
    public final TextView subtitleView;
	@NonNull
    public final Toolbar toolbar;
	@NonNull
    public final TextView titleView;
	@NonNull
    public final CardView cardView;
	
	
	/**
	 * The parameter order puts titleView before toolbar, unlike the field declarations, so callers
	 * must pass the views in this order. The component, root and slot count go to ViewDataBinding.
	 */
	protected ListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull FloatingActionButton floatingButton, @NonNull XRecyclerView recyclerView, @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull Toolbar toolbar, @NonNull CardView cardView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.floatingButton = floatingButton;
		this.recyclerView = recyclerView;
		this.subtitleView = subtitleView;
		this.titleView = titleView;
		this.toolbar = toolbar;
		this.cardView = cardView;
	}
	
	
}
