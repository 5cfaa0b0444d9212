/*
 * Binds an OptionSelectionViewModel to a search screen made of a text field, toolbar, card, clear
 * button and result list. The model is local field 3, and three of its observables are fields 0 to
 * 2. Changes set dirty bits that select which views executeBindings refreshes. Typed text flows
 * back into the model's searchText through mTextListener, and the clear button reaches clearSearch
 * through _internalCallbackOnClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;
import com.galtezo.core.recyclerview.XRecyclerView;
import dashboard.optionselection.OptionSelectionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchBarBinding extends SearchToolbarBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mRootLayout;
    private final ImageView mClearButton;
    private final XRecyclerView mResultList;
    // listeners
    private final View.OnClickListener mClearClick;
    // writes the typed text back into viewModel.searchText
    private androidx.databinding.InverseBindingListener mTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text. With no model or no searchText the edit is not
            // stored. Setting searchText notifies local field 2, so the next rebind also updates
            // the clear button's visibility, while TextViewBindingAdapter.setText skips text equal
            // to what the field already shows.
            String actual = TextViewBindingAdapter.getTextString(searchInput);
            OptionSelectionViewModel viewModel = SearchBarBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.databinding.ObservableField<String> viewModelSearchText = viewModel.getSearchText();
                if ((viewModelSearchText) != (null)) {
                    viewModelSearchText.set(actual);
                }
            }
        }
    };

    public SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is given, so all 6 slots are bound views, with index 0 being the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids (0 to 3). Slots 3, 2 and 1 become the parent's
        // searchInput, toolbar and cardView.
        super(bindingComponent, root, 4
            , (EditText) bindings[3]
            , (Toolbar) bindings[2]
            , (CardView) bindings[1]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mClearButton = (ImageView) bindings[4];
        this.mClearButton.setTag(null);
        this.mResultList = (XRecyclerView) bindings[5];
        this.mResultList.setTag(null);
        this.searchInput.setTag(null);
        this.toolbar.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mClearClick = new ClickHandler(this, 1);
        // runs bindings on object creation
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x10 is set, but every mask contains it (0x19, 0x18, 0x1a, 0x1c, 0x10), so
            // the first pass fills every view and attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Other ids return false and change nothing.
        if (17 == variableId) {
            setViewModel((OptionSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OptionSelectionViewModel viewModel_) {
        // Registering under local field 3 routes the model's own notifications to
        // onChangeViewModel. A null model drops that registration.
        updateRegistration(3, viewModel_);
        this.viewModel = viewModel_;
        synchronized(this) {
            // Bit 0x8 is in every mask except 0x10, so a new model refreshes all views without
            // attaching the listeners again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local field id used in executeBindings or setViewModel. An unknown
        // id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAdditionalToolbarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelListConfig((androidx.databinding.ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelSearchText((androidx.databinding.ObservableField) object, fieldId);
            case 3:
                return onChangeViewModel((OptionSelectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(OptionSelectionViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelListConfig(androidx.databinding.ObservableField<ListItem> viewModelListConfig, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 is only in mask 0x1a, which rebinds the result list.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSearchText(androidx.databinding.ObservableField<String> viewModelSearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 is only in mask 0x1c, which updates the clear button and the field text.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAdditionalToolbarVisible(androidx.databinding.ObservableBoolean viewModelAdditionalToolbarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is only in mask 0x19, which drives the card's visibility.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes arriving mid-pass set
            // new bits for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionSelectionViewModel viewModel = this.viewModel;
        // field declarations
        boolean viewModelAdditionalToolbarVisibleF = false;
        ListItem viewModelListConfigF = null;
        String viewModelSearchHintF = null;
        String viewModelTitleF = null;
        String viewModelSearchTextF = null;

        // viewModel.additionalToolbarVisible
        androidx.databinding.ObservableBoolean viewModelAdditionalToolbarVisible = null;
        // Mask 0x19 is the toolbar flag (0x1), the model (0x8) and a full rebind (0x10).
        // Re-registering under id 0 follows a replaced model, and with no model the card flag is
        // false.
        if ((dirtyFlags & 0x19L) != 0) {
            viewModelAdditionalToolbarVisible = viewModel == null ? null : viewModel.getAdditionalToolbarVisible();
            updateRegistration(0, viewModelAdditionalToolbarVisible);
            viewModelAdditionalToolbarVisibleF = viewModelAdditionalToolbarVisible != null ? viewModelAdditionalToolbarVisible.get() : false;
        }
        // viewModel.searchHint and viewModel.title
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            // Hint and title are plain getters, refreshed only through bits 0x8 or 0x10. With no
            // model both stay null.
            viewModelSearchHintF = viewModel.getSearchHint();
            viewModelTitleF = viewModel.getTitle();
        }
        // viewModel.listConfig
        androidx.databinding.ObservableField<ListItem> viewModelListConfig = null;
        if ((dirtyFlags & 0x1aL) != 0) {
            viewModelListConfig = viewModel == null ? null : viewModel.getListConfig();
            updateRegistration(1, viewModelListConfig);
            viewModelListConfigF = viewModelListConfig != null ? viewModelListConfig.get() : null;
        }
        // viewModel.searchText
        androidx.databinding.ObservableField<String> viewModelSearchText = null;
        if ((dirtyFlags & 0x1cL) != 0) {
            viewModelSearchText = viewModel == null ? null : viewModel.getSearchText();
            updateRegistration(2, viewModelSearchText);
            viewModelSearchTextF = viewModelSearchText != null ? viewModelSearchText.get() : null;
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.mClearButton.setOnClickListener(mClearClick);
            // The three text-watcher callbacks are left null and mTextListener is passed as the
            // change listener, so each edit reaches searchText.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, mTextListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The clear button's visibility is derived from the same text that is written into the
            // field.
            ViewExtensionsKt.setVisibilityByText(this.mClearButton, viewModelSearchTextF, false);
            TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextF);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ListBinder.bind(this.mResultList, viewModelListConfigF, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.searchInput.setHint(viewModelSearchHintF);
            this.toolbar.setTitle(viewModelTitleF);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.cardView, viewModelAdditionalToolbarVisibleF, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        OptionSelectionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The only ClickHandler here is built with id 1, so sourceId is not checked. A click with
        // no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.clearSearch();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getAdditionalToolbarVisible()
        flag 1 (0x2L): viewModel.getListConfig()
        flag 2 (0x4L): viewModel.getSearchText()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
