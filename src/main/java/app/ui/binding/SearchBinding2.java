/*
 * Binds a period-selection view model to a search input, a clear button and a result list. Besides
 * the model, only the search text is observable, so three bits drive everything. executeBindings
 * re-reads the text on any bit, but re-reads the list adapter and hint only when the model is
 * replaced or fully refreshed. Typed text returns to the model through queryWatcher, and the clear
 * button calls clearSearch on the model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.timeperiod.DefaultPeriodSelection;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;

public class SearchBinding2 extends SearchInputBinding implements ClickHandler.Listener {
  /**
   * Sets 0x2 for the whole-object change id 0 only. Any other property id returns false and causes
   * no rebind.
   */
  private boolean onChangeViewModel(DefaultPeriodSelection course, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeQuery(androidx.databinding.ObservableField<String> query, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private final RelativeLayout searchContainer;

  // bindings

  private static final ViewDataBinding.IncludedLayouts sBinding;

  private static final SparseIntArray sIdsBinding;

  private final View.OnClickListener clickListener;

  /**
   * Copies each edit in the input into the model's search text field. With no model, or with a
   * model whose field is null, the edit is kept only in the view.
   */
  private androidx.databinding.InverseBindingListener queryWatcher = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String textValue = TextViewBindingAdapter.getTextString(searchInput);
      // pushes the edited text back into the view model's search text
      DefaultPeriodSelection courseViewModel = mSearchModel;
      boolean courseViewModelJavaLangObjectNull = false;
      androidx.databinding.ObservableField<String> courseViewModelQuery = null;

      courseViewModelJavaLangObjectNull = (courseViewModel) != (null);
      if (courseViewModelJavaLangObjectNull) {

        courseViewModelQuery = courseViewModel.getSearchText();

        courseViewModelJavaLangObjectNull = (courseViewModelQuery) != (null);
        if (courseViewModelJavaLangObjectNull) {

          courseViewModelQuery.set(((String) (textValue)));
        }
      }
    }
  };

  /**
   * Bits: 0x1 search text field, 0x2 view model, 0x4 full refresh.
   */
  private long dirtyFlags = -1;

  // fields

  private final ImageView clearButton;

  private final XRecyclerView recyclerView;

  static {
    sBinding = null;
    sIdsBinding = null;
  }

  public SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four views are mapped: root 0, input 1, clear button 2, list 3. The input goes to the base
    // binding as searchInput.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sBinding, sIdsBinding));
  }
  private SearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (EditText) bindings[1]);
    this.searchContainer = (RelativeLayout) bindings[0];
    this.searchContainer.setTag(null);
    this.clearButton = (ImageView) bindings[2];
    this.clearButton.setTag(null);
    this.recyclerView = (XRecyclerView) bindings[3];
    this.recyclerView.setTag(null);
    this.searchInput.setTag(null);
    setRootTag(root);
      // listeners
      clickListener = new ClickHandler(this, 1);
    // The click listener is built first, because the refresh bit set here is what later attaches
    // it.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeQuery((androidx.databinding.ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModel((DefaultPeriodSelection) object, fieldId);
    }
    return false;
  }

  public void setViewModel(DefaultPeriodSelection ViewModel) {
      updateRegistration(1, ViewModel);
    super.mSearchModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String queryValue = null;
    DefaultPeriodSelection viewModel = super.mSearchModel;
    java.lang.String viewModelSearchHint = null;
    ListItem viewModelAdapter = null;
    androidx.databinding.ObservableField<String> query = null;

    // Adapter and hint are plain getters with no observable slot, so a text change alone does not
    // re-read them. For example, typing sets 0x1, and 0x1 & 0x6 is zero.
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          viewModelAdapter = viewModel.getAdapter();
          viewModelSearchHint = viewModel.getSearchHint();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          query = viewModel.getSearchText();
        }
        // Re-registers slot 0 on the current model's text field, so edits from the watcher or the
        // model trigger onChangeQuery. When there is no model, the slot is given null.
        updateRegistration(0, query);


        if (query != null) {
          queryValue = query.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {
      this.clearButton.setOnClickListener(clickListener);
      TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, queryWatcher);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      ViewExtensionsKt.setVisibilityByText(this.clearButton, queryValue, false);
      // Unchanged text is not written again, so the watcher's round trip through the model does
      // not disturb the user's typing.
      TextViewBindingAdapter.setText(this.searchInput, queryValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The list and hint follow the model only, and both become null when no model is set.
      ListBinder.bind(this.recyclerView, viewModelAdapter, null);
      this.searchInput.setHint(viewModelSearchHint);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    DefaultPeriodSelection viewModel = mSearchModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      // Clears through the model. Without a model, the click does nothing.
      viewModel.clearSearch();
    }
  }
  // Property lookup
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((DefaultPeriodSelection) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
