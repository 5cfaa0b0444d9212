/*
 * Binds a search layout to an OptionSelectionViewModel: a two-way text field, a clear button, a
 * hint and a suggestion list. setViewModel and the observables it reads set bits in mDirtyFlags.
 * Each rebind snapshots and clears those bits, and executeBindings refreshes only the views whose
 * mask overlaps the snapshot. Typing flows back through searchTextWatcher into getSearchText(),
 * and the clear button reaches clearSearch() through ClickHandler. Listeners sit in three
 * local-field slots: 0 for the item binding, 1 for the search text and 2 for the view model
 * itself.
 */
package app.ui.binding;

import android.view.View;

import callback.ClickHandler;
import app.search.OptionSelectionViewModel;

public class SearchBinding extends EditTextBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id; mapBindings finds all four views through their layout
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // writes the edited text back into viewModel.getSearchText()
    private androidx.databinding.InverseBindingListener searchTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the EditText content changes and pushes the new text into searchText.
            // That set fires onChangeQuery and a rebind, and TextViewBindingAdapter.setText on
            // that pass leaves the field alone when the content already matches, so the echo does
            // not loop.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SearchBinding.this.inputField);
            OptionSelectionViewModel viewModel = SearchBinding.this.viewModel;
            // With no view model, or no searchText observable, the typed text is simply dropped.
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    viewModelSearchText.set(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8 alone.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView clearButton;
    private final com.galtezo.core.recyclerview.XRecyclerView suggestionList;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 array slots: the root RelativeLayout at 0, the input field at 1, the clear button at 2
        // and the suggestion list at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local-field slots, ids 0 to 2, for the observers that updateRegistration installs.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // mapBindings needed these tags only to find the views; clearing them leaves setTag free
        // for other uses.
        this.rootLayout.setTag(null);
        this.clearButton = (android.widget.ImageView) bindings[2];
        this.clearButton.setTag(null);
        this.suggestionList = (com.galtezo.core.recyclerview.XRecyclerView) bindings[3];
        this.suggestionList.setTag(null);
        this.inputField.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickHandler(this, 1);
        // Sets the all-bindings bit, so the first pass installs the click listener and the text
        // watcher and applies the initial values.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while the views are being
        // updated sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionSelectionViewModel viewModel = this.viewModel;
        // viewModel.getItemBinding()
        androidx.databinding.ObservableField<app.item.ListItem> viewModelItemBinding = null;
        // viewModel.getSearchText()
        androidx.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        // viewModel.getSearchHint()
        java.lang.String viewModelSearchHint = null;
        // viewModel.getSearchText().get()
        java.lang.String viewModelSearchTextValue = null;
        // viewModel.getItemBinding().get()
        app.item.ListItem viewModelItemBindingValue = null;

        // Each mask combines a value's own bit with 0x4 (view model replaced) and 0x8 (all
        // bindings): 0xc for the hint, 0xd for the item binding and 0xe for the search text. For
        // example, a change to the search text alone sets 0x2, which meets 0xe but not 0xc or 0xd,
        // so only the text field and the clear button are refreshed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelSearchHint = viewModel.getSearchHint();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelItemBinding = viewModel.getItemBinding();
                }

                // Points slot 0 at the current observable and drops the listener on any earlier
                // one; a null observable only removes the old listener.
                updateRegistration(0, viewModelItemBinding);

                if (viewModelItemBinding != null) {
                    viewModelItemBindingValue = viewModelItemBinding.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelSearchText = viewModel.getSearchText();
                }

                updateRegistration(1, viewModelSearchText);

                if (viewModelSearchText != null) {
                    viewModelSearchTextValue = viewModelSearchText.get();
                }
            }
        }
        // These listeners do not depend on the view model, so they are installed only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clearButton.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, searchTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The clear button and the text field get the same snapshot; with no view model that
            // snapshot is null.
            app.ui2.ViewExtensionsKt.setVisibilityByText(this.clearButton, viewModelSearchTextValue, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, viewModelSearchTextValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.item.ListBinder.bind(this.suggestionList, viewModelItemBindingValue, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.inputField.setHint(viewModelSearchHint);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot given to updateRegistration; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
            case 1 :
                return onChangeQuery((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((app.search.OptionSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.databinding.ObservableField<app.item.ListItem> Items, int fieldId) {
        // Only fieldId 0 counts as a change; other field ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQuery(androidx.databinding.ObservableField<java.lang.String> Query, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.search.OptionSelectionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * There is only one click source, id 1, so sourceId is not checked; a click before any view
     * model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        OptionSelectionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelNotNull = false;

        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.clearSearch();
        }
    }
    public void setViewModel(app.search.OptionSelectionViewModel viewModel) {
        // Listens to the view model itself in slot 2 before storing it, so its own change
        // notifications also set 0x4.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 17 that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the only accepted variable id; any other id returns false.
        if (17 == variableId) {
            setViewModel((app.search.OptionSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.itemBinding
        flag 1 (0x2L): viewModel.searchText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all bindings
    flag mapping end*/
}
