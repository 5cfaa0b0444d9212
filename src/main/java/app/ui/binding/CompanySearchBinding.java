/*
 * Drives the company search screen from a ContactSelectionViewModel: an options list in the
 * RecyclerView, an empty state that toggles three texts, a paging count for the progress bar, and
 * a two-way bound search field whose icon clears the search. Observable callbacks, setViewModel
 * and invalidateAll only set bits in dirtyFlags. executeBindings takes those bits and, for each
 * group, re-reads its observable and updates its views. Edits in the search field flow back
 * through searchTextListener into the model's search text and then return as bit 8.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.contacts.ContactSelectionViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;

/**
 * Binds a ContactSelectionViewModel to the company search screen. Dirty bits: 1 options list, 2
 * empty state, 4 paging count, 8 search text, 16 view model, and 32, which only invalidateAll
 * sets.
 */
public class CompanySearchBinding extends ListScreenBinding4 implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Lists the four views that are found by id rather than by binding tag: slots 8 to 11, all
     * handed to the superclass.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    private final TextView emptyText;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ProgressBar progressBar;
    // Two-way binding: pushes the edited search text back into the view model
    private androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(CompanySearchBinding.this.mSearchField);
            ContactSelectionViewModel viewModel = CompanySearchBinding.this.mViewModel;
            // With no model, or a model whose search text observable is null, the typed text is
            // dropped and nothing else stores it.
            boolean not_null = viewModel != null;

            if (not_null) {
                androidx.databinding.ObservableField<String> query = viewModel.getSearchText();
                boolean not_null_ = query != null;
                if (not_null_) {
                    // Setting the field notifies its listener, which sets bit 8. The next pass
                    // then writes this text back into the field and updates the icon from it.
                    query.set(text);
                }
            }
        }
    };
    /**
     * The constructor's invalidateAll call replaces this with 32.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.troi.app.R.id.toolbarWrapper, 8);
        viewsWithIds.put(com.troi.app.R.id.toolbar, 9);
        viewsWithIds.put(com.troi.app.R.id.constraintLayoutCompanySearch, 10);
        viewsWithIds.put(com.troi.app.R.id.cardView, 11);
    }

    public CompanySearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags to 0 under the lock lets changes made during this pass set bits for
        // the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactSelectionViewModel viewModel = this.mViewModel;

        ListItem optionsState = null;
        boolean emptyState = false;
        int pagingCount = 0;
        String searchText = null;

        // 63 is the union of all six bits. Each inner mask joins one observable's bit with 16 (new
        // model) and 32 (full rebind); for example 52 is 32 + 16 + 4, the paging count. So a model
        // swap re-reads every value.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 49L) != 0) {
                androidx.databinding.ObservableField<ListItem> optionsObs = viewModel != null ? viewModel.getOptionsState() : null;
                // Re-registers local field 0 on the current observable, which onItemsChanged
                // handles. With a null model the values stay at null, false and 0, and the views
                // below still receive them.
                updateRegistration(0, optionsObs);
                if (optionsObs != null) {
                    optionsState = optionsObs.get();
                }
            }
            if ((dirtyFlags & 50L) != 0) {
                androidx.databinding.ObservableBoolean emptyObs = viewModel != null ? viewModel.getEmptyState() : null;
                updateRegistration(1, emptyObs);
                if (emptyObs != null) {
                    emptyState = emptyObs.get();
                }
            }
            if ((dirtyFlags & 52L) != 0) {
                androidx.databinding.ObservableInt pagingObs = viewModel != null ? viewModel.getPagingState() : null;
                updateRegistration(2, pagingObs);
                if (pagingObs != null) {
                    pagingCount = pagingObs.get();
                }
            }
            if ((dirtyFlags & 56L) != 0) {
                androidx.databinding.ObservableField<String> searchObs = viewModel != null ? viewModel.getSearchText() : null;
                updateRegistration(3, searchObs);
                if (searchObs != null) {
                    searchText = searchObs.get();
                }
            }
        }
        if ((dirtyFlags & 49L) != 0) {
            // Runs for a new list, a new model or a full rebind. With no model, optionsState is
            // null.
            ListBinder.bind(this.mRecyclerView, optionsState, null);
        }
        if ((dirtyFlags & 32L) != 0) {
            // The clear-search listener and the text watcher are attached only on a full rebind,
            // once per invalidateAll, not on every model change.
            this.mIcon.setOnClickListener(this.clickListener);
            // Only the after-change slot gets a listener; the before-change and on-change slots
            // are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mSearchField, null, null, null, this.searchTextListener);
        }
        if ((dirtyFlags & 56L) != 0) {
            // The icon and the field both follow the search text, including text the user typed
            // that came back through bit 8.
            ViewExtensionsKt.setVisibilityByText(this.mIcon, searchText, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSearchField, searchText);
        }
        if ((dirtyFlags & 52L) != 0) {
            // With no model the count passed here is 0.
            ViewExtensionsKt.setVisibilityByCount(this.progressBar, pagingCount, false);
        }
        if ((dirtyFlags & 50L) != 0) {
            // One empty-state flag drives three views together: the empty text, the subtitle and
            // the title.
            ViewExtensionsKt.setVisibilityOrHide(this.emptyText, emptyState, false);
            ViewExtensionsKt.setVisibilityOrHide(this.mSubtitle, emptyState, false);
            ViewExtensionsKt.setVisibilityOrHide(this.mTitle, emptyState, false);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 32 rather than OR-ing it in. Every mask in executeBindings contains 32, so
            // dropping pending bits skips no update.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only variable id handled, the same id setViewModel passes to
        // notifyPropertyChanged. Other ids return false.
        if (17 == variableId) {
            setViewModel((ContactSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ContactSelectionViewModel viewModel) {
        // Local field 4 watches the model object itself. A fieldId 0 change on it sets bit 16
        // through onViewModelChanged, so every value is re-read.
        updateRegistration(4, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the updateRegistration ids in executeBindings. onFlagChanged handles the
        // empty state and onCountChanged the paging count.
        switch (localFieldId) {
            case 0:
                return onItemsChanged((androidx.databinding.ObservableField<ListItem>) object, fieldId);
            case 1:
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onQueryChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onViewModelChanged((ContactSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(androidx.databinding.ObservableField<ListItem> observable, int fieldId) {
        // Only fieldId 0, the id notifyChange reports, marks the list dirty. A change reported
        // under another property id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onFlagChanged(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(androidx.databinding.ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onQueryChanged(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(ContactSelectionViewModel viewModel, int fieldId) {
        // A whole-model change sets bit 16, which every inner mask in executeBindings includes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at click time, so a click before setViewModel, or after a null model
        // is set, does nothing. sourceId is not checked.
        ContactSelectionViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.clearSearch();
        }
    }

    /**
     * bindings has 12 slots. 0 is the root layout, 1 the progress bar and 6 the empty text. 2 to 5
     * and 7 go to the superclass along with 8 to 11, the ids listed in viewsWithIds. The count of
     * 5 matches onFieldChange cases 0 to 4.
     */
    private CompanySearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (com.galtezo.core.recyclerview.XRecyclerView) bindings[7],
                (androidx.cardview.widget.CardView) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
                (android.widget.ImageView) bindings[3],
                (android.widget.EditText) bindings[2],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[9],
                (androidx.cardview.widget.CardView) bindings[8]);
        this.emptyText = (android.widget.TextView) bindings[6];
        // Clearing each tag removes the binding tag that mapBindings used to locate the view.
        this.emptyText.setTag(null);
        this.mIcon.setTag(null);
        this.mSearchField.setTag(null);
        this.mSubtitle.setTag(null);
        this.mTitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mRecyclerView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll because executeBindings reads clickListener whenever bit 32
        // is set.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
