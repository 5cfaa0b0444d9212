/*
 * Binds the contact search screen to a ContactListViewModel. Six observable slots feed dirtyFlags:
 * slots 0 to 4 are the adapter state, the empty flag, the loading flag, the refresh counter and
 * the search query, and slot 5 is the view model itself. executeBindings re-reads and re-registers
 * each observable when its own bit, the view model bit 0x20 or the full-pass bit 0x40 is set. It
 * then pushes the values into the list, the visibilities and the search field. Typed text flows
 * the other way, through an inverse listener into searchQuery, and a tap on emptyIcon calls
 * clearSearch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui2.ViewExtensionsKt;
import app.item.ListBinder;
import app.item.ListItem;
import contact.list.ContactListViewModel;

public class SearchListScreenBinding extends SearchListBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four views are located by id, at slots 9 to 12. Slots 0 to 8 are found by mapBindings
     * without this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.troi.app.R.id.toolbarWrapper, 9);
        sViewsWithIds.put(com.troi.app.R.id.toolbar, 10);
        sViewsWithIds.put(com.troi.app.R.id.constraintLayoutCompanySearch, 11);
        sViewsWithIds.put(com.troi.app.R.id.cardView, 12);
    }
    // Writes the text typed into the search field back to viewModel.searchQuery
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // searchInput.getText()
            java.lang.String searchInputgetText = TextViewBindingAdapter.getTextString(SearchListScreenBinding.this.searchInput);
            ContactListViewModel viewModel = SearchListScreenBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchQuery
            androidx.databinding.ObservableField<String> viewModelSearchQuery = null;
            // viewModel.searchQuery != null
            boolean viewModelSearchQueryJavaLangObjectNull = false;

            // If either the view model or its searchQuery field is null, the typed text is dropped
            // rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchQuery = viewModel.getSearchQuery();

                viewModelSearchQueryJavaLangObjectNull = (viewModelSearchQuery) != (null);
                if (viewModelSearchQueryJavaLangObjectNull) {

                    // This binding observes searchQuery as field 4. If the value changes, bit 0x10
                    // is set, and the next pass writes this text back to searchInput through
                    // TextViewBindingAdapter.setText.
                    viewModelSearchQuery.set(((java.lang.String) (searchInputgetText)));
                }
            }
        }
    };
    // 0x1 items, 0x2 empty, 0x4 loading, 0x8 progress, 0x10 query, 0x20 viewModel, 0x40 invalidate all
    private long dirtyFlags = -1;
    @androidx.annotation.NonNull
    private final RelativeLayout root;
    @androidx.annotation.NonNull
    private final ProgressBar progressBar;
    @androidx.annotation.NonNull
    private final TextView statusText2;
    @androidx.annotation.NonNull
    private final View.OnClickListener clickCallback;

    public SearchListScreenBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Thirteen slots: 0 root, 1 progress bar, 2 searchInput, 3 emptyIcon, 4 emptyText, 5
        // statusText, 6 countText, 7 statusText2, 8 the list, and 9 to 12 the views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots, matching the six ids handled in onFieldChange. The arguments follow the
        // base constructor's order, so statusText comes from slot 5 and countText from slot 6.
        super(bindingComponent, root, 6
            , (XRecyclerView) bindings[8], (CardView) bindings[12], (ConstraintLayout) bindings[11], (ImageView) bindings[3], (TextView) bindings[4], (EditText) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (Toolbar) bindings[10], (CardView) bindings[9]
            );
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        this.emptyIcon.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.statusText2 = (TextView) bindings[7];
        this.statusText2.setTag(null);
        this.emptyText.setTag(null);
        this.searchInput.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone satisfies every mask in executeBindings, including 0x7f. A full pass
            // therefore refreshes each view and attaches the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId)
        {
            case 17 :
            {
                setViewModel((ContactListViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@androidx.annotation.Nullable ContactListViewModel ViewModel) {
        // Uses slot 5. Bit 0x20 is part of every per-value mask, so setting the view model also
        // makes the next pass re-read and re-register slots 0 to 4.
        updateRegistration(5, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot id maps to one bit: slot n sets 1 << n. For example, slot 3 sets 0x8 and slot
        // 5 sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeQuery((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModel((ContactListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableField<ListItem> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(androidx.databinding.ObservableBoolean Empty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(androidx.databinding.ObservableInt Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuery(androidx.databinding.ObservableField<String> Query, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ContactListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListItem viewModelAdapterState = null;
        boolean viewModelEmptyVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelEmptyVisible = null;
        boolean viewModelEmptyVisibleInverse = false;
        ContactListViewModel viewModel = this.viewModel;
        java.lang.String viewModelSearchQueryGet = null;
        // viewModel.adapterState
        androidx.databinding.ObservableField<ListItem> viewModelAdapterState1 = null;
        androidx.databinding.ObservableField<String> viewModelSearchQuery = null;
        androidx.databinding.ObservableBoolean viewModelLoadingVisible = null;
        androidx.databinding.ObservableInt viewModelProgress = null;
        int viewModelProgressGet = 0;
        boolean viewModelLoadingVisibleGet = false;

        // Each inner mask is one value's bit plus 0x60, the view model and full-pass bits: 0x61
        // for items, 0x62 for empty, 0x64 for loading, 0x68 for progress and 0x70 for the query.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapterState
                        viewModelAdapterState1 = viewModel.getAdapterState();
                    }
                    // Re-registering moves slot 0 to whatever field the view model now returns. A
                    // null field drops the old listener.
                    updateRegistration(0, viewModelAdapterState1);

                    if (viewModelAdapterState1 != null) {
                        // read viewModel.adapterState.get()
                        viewModelAdapterState = viewModelAdapterState1.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyVisible
                        viewModelEmptyVisible = viewModel.getEmptyVisible();
                    }
                    updateRegistration(1, viewModelEmptyVisible);

                    if (viewModelEmptyVisible != null) {
                        // read viewModel.emptyVisible.get()
                        viewModelEmptyVisibleGet = viewModelEmptyVisible.get();
                    }

                    // read !viewModel.emptyVisible.get()
                    viewModelEmptyVisibleInverse = !viewModelEmptyVisibleGet;
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    updateRegistration(2, viewModelLoadingVisible);

                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.get()
                        viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // Slot 3 is filled from getRefreshEvents, and its int value later drives
                        // the progress bar.
                        viewModelProgress = viewModel.getRefreshEvents();
                    }
                    updateRegistration(3, viewModelProgress);

                    if (viewModelProgress != null) {
                        viewModelProgressGet = viewModelProgress.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchQuery
                        viewModelSearchQuery = viewModel.getSearchQuery();
                    }
                    updateRegistration(4, viewModelSearchQuery);

                    if (viewModelSearchQuery != null) {
                        // read viewModel.searchQuery.get()
                        viewModelSearchQueryGet = viewModelSearchQuery.get();
                    }
            }
        }
        // A null view model or field passes a null adapter state to ListBinder.bind.
        if ((dirtyFlags & 0x61L) != 0) {
            ListBinder.bind(this.recyclerView, viewModelAdapterState, null);
        }
        // Example: emptyVisible turns true and flags are 0x2. Only this block runs, passing false
        // for recyclerView and true for statusText2, countText and statusText.
        if ((dirtyFlags & 0x62L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.recyclerView, viewModelEmptyVisibleInverse, false);
            ViewExtensionsKt.setVisibilityOrHide(this.statusText2, viewModelEmptyVisibleGet, false);
            ViewExtensionsKt.setVisibilityOrHide(this.countText, viewModelEmptyVisibleGet, false);
            ViewExtensionsKt.setVisibilityOrHide(this.statusText, viewModelEmptyVisibleGet, false);
        }
        // Both listeners are attached only on the full pass, once per invalidateAll rather than on
        // each value change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.emptyIcon.setOnClickListener(clickCallback);
            // The three text-change callbacks are null. Only the inverse listener is attached, so
            // each edit updates searchQuery.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves the field untouched when its text already matches.
        // Writing the user's own typing back to the field therefore does not loop or move the
        // cursor.
        if ((dirtyFlags & 0x70L) != 0) {
            ViewExtensionsKt.setVisibilityByText(this.emptyIcon, viewModelSearchQueryGet, false);
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchQueryGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Visibility follows the refresh counter's value, which is 0 when no view model or
            // observable is set.
            ViewExtensionsKt.setVisibilityByCount(this.progressBar, viewModelProgressGet, false);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // emptyText's visibility follows loadingVisible, not emptyVisible.
            ViewExtensionsKt.setVisibilityOrHide(this.emptyText, viewModelLoadingVisibleGet, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        ContactListViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // callbackId is not checked, since emptyIcon is the only view using clickCallback. With no
        // view model set, the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearSearch();
        }
    }

}
