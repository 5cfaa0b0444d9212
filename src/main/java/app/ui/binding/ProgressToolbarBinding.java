/*
 * Binds a search screen's view model to a toolbar, a search input with a clear button, a result
 * list, a progress bar and a card showing favourites. Six observable slots feed six dirty bits:
 * each onChange handler sets its bit, and setCourse sets the model bit. executeBindings reads only
 * the values whose own bit, model bit or refresh bit is set, then pushes them into the views.
 * Typed text flows back to the model through titleListener, and the clear button calls the model's
 * clearSearch. Every bit change happens under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calculation.position.CalculationPositionSearchViewModel;
import app.item.ListBinder;
import app.item.ListItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;

public class ProgressToolbarBinding extends BaseCardFormBinding implements ClickHandler.Listener {
  /**
   * Bit 0x20 marks the model itself as changed. As in every handler here, only property id 0
   * counts, and other ids return false.
   */
  private boolean onChangeCourse(CalculationPositionSearchViewModel course, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeTitleState(androidx.databinding.ObservableInt study, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeItems(androidx.databinding.ObservableField<ListItem> items, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeSearchText(androidx.databinding.ObservableField<String> searchText, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeHint(androidx.databinding.ObservableField<String> hint, int flag) {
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

  private boolean onChangeFlags(androidx.databinding.ObservableBoolean flags, int flag) {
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

  private final RelativeLayout progressContainer;

  // bindings

  private static final ViewDataBinding.IncludedLayouts sBinding;

  private static final SparseIntArray sIdsBinding;

  private final View.OnClickListener clickListener;

  /**
   * Inverse binding: when the input's text changes, the new text is written into the model's
   * search text field. If the model or that field is null, the edit is not stored anywhere, though
   * the input keeps showing it.
   */
  private androidx.databinding.InverseBindingListener titleListener = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      String textValue = TextViewBindingAdapter.getTextString(inputField);
      // pushes the edited text back into the presenter's search text
      CalculationPositionSearchViewModel presenterFlags = presenter;
      boolean presenterFlagsJavaLangObjectNull = false;
      androidx.databinding.ObservableField<String> presenterFlagsSearchText = null;

      presenterFlagsJavaLangObjectNull = (presenterFlags) != (null);
      if (presenterFlagsJavaLangObjectNull) {

        presenterFlagsSearchText = presenterFlags.getSearchText();

        presenterFlagsJavaLangObjectNull = (presenterFlagsSearchText) != (null);
        if (presenterFlagsJavaLangObjectNull) {

          // Setting the field fires its change, which marks 0x8 and binds the same text back into
          // the input. See the setText step in executeBindings.
          presenterFlagsSearchText.set(((String) (textValue)));
        }
      }
    }
  };

  /**
   * Bits: 0x1 show-favourites flag, 0x2 hint, 0x4 list config, 0x8 search text, 0x10 progress,
   * 0x20 model, 0x40 full refresh.
   */
  private long dirtyFlags = -1;

  // fields

  private final ImageView clearButton;

  private final XRecyclerView recyclerView;

  static {
    sBinding = null;
    sIdsBinding = null;
  }

  public ProgressToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven views are mapped: root 0, card 1, toolbar 2, input 3, clear button 4, progress bar 5,
    // list 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sBinding, sIdsBinding));
  }
  private ProgressToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The progress bar, input, toolbar and card go to the base binding, which exposes them as
    // fields. The six local field slots match the six observables handled in onFieldChange.
    super(bindingComponent, root, 6
        , (ProgressBar) bindings[5], (EditText) bindings[3], (Toolbar) bindings[2], (CardView) bindings[1]
        );
    this.progressContainer = (RelativeLayout) bindings[0];
    this.progressContainer.setTag(null);
    this.clearButton = (ImageView) bindings[4];
    this.clearButton.setTag(null);
    this.recyclerView = (XRecyclerView) bindings[6];
    this.recyclerView.setTag(null);
    this.progressBar.setTag(null);
    this.inputField.setTag(null);
    this.toolbar.setTag(null);
    this.cardView.setTag(null);
    setRootTag(root);
      // listeners
      clickListener = new ClickHandler(this, 1);
    // clickListener must already exist here, because the refresh bit set by invalidateAll is what
    // makes executeBindings attach it to the clear button.
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the refresh bit is set, yet every section's mask includes 0x40, so every view is
      // rebound.
      dirtyFlags = 0x40L;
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
        return onChangeFlags((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeHint((androidx.databinding.ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeItems((androidx.databinding.ObservableField<ListItem>) object, fieldId);
      case 3 :
        return onChangeSearchText((androidx.databinding.ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeTitleState((androidx.databinding.ObservableInt) object, fieldId);
      case 5 :
        return onChangeCourse((CalculationPositionSearchViewModel) object, fieldId);
    }
    return false;
  }

  public void setCourse(CalculationPositionSearchViewModel Course) {
      // Slot 5 watches the model itself, so a whole-object change notification from it is handled
      // like calling this setter again.
      updateRegistration(5, Course);
    super.presenter = Course;
    synchronized(this) {
      dirtyFlags |= 0x20L;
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
    int titleStateCount = 0;
    java.lang.String toolbarTitle = null;
    boolean flagsShowFavorites = false;
    ListItem adapterConfig = null;
    java.lang.String searchTextValue = null;
    java.lang.String searchHint = null;
    CalculationPositionSearchViewModel Course = super.presenter;
    androidx.databinding.ObservableField<ListItem> searchAdapterConfig = null;
    androidx.databinding.ObservableField<String> searchSearchHint = null;
    androidx.databinding.ObservableBoolean flagsShowFavoritesInt0 = null;
    androidx.databinding.ObservableInt titleState = null;
    androidx.databinding.ObservableField<String> searchSearchText1 = null;

    // Each mask combines the model bit 0x20, the refresh bit 0x40 and the section's own bit, so a
    // section re-reads its value when its own observable fires or when the model is replaced. For
    // example, a progress change sets 0x10. 0x10 & 0x70 is nonzero while 0x10 & 0x61 is zero, so
    // only the progress section runs.
    if ((dirtyFlags & 0x61L) != 0) {

        if (Course != null) {
          flagsShowFavoritesInt0 = Course.getShowFavorites();
        }
        // Re-registering after each read makes slot 0 follow the current model's flag. The slot is
        // handed null when there is no model.
        updateRegistration(0, flagsShowFavoritesInt0);


        if (flagsShowFavoritesInt0 != null) {
          flagsShowFavorites = flagsShowFavoritesInt0.get();
        }
    }
    if ((dirtyFlags & 0x62L) != 0) {

        if (Course != null) {
          searchSearchHint = Course.getSearchHint();
        }
        updateRegistration(1, searchSearchHint);


        if (searchSearchHint != null) {
          searchHint = searchSearchHint.get();
        }
    }
    if ((dirtyFlags & 0x64L) != 0) {

        if (Course != null) {
          searchAdapterConfig = Course.getAdapterConfig();
        }
        updateRegistration(2, searchAdapterConfig);


        if (searchAdapterConfig != null) {
          adapterConfig = searchAdapterConfig.get();
        }
    }
    // The toolbar title is a plain value with no observable slot, so it refreshes only when the
    // model is replaced or everything is invalidated.
    if ((dirtyFlags & 0x60L) != 0) {

        if (Course != null) {
          toolbarTitle = Course.getToolbarTitle();
        }
    }
    if ((dirtyFlags & 0x68L) != 0) {

        if (Course != null) {
          searchSearchText1 = Course.getSearchText();
        }
        updateRegistration(3, searchSearchText1);


        if (searchSearchText1 != null) {
          searchTextValue = searchSearchText1.get();
        }
    }
    if ((dirtyFlags & 0x70L) != 0) {

        if (Course != null) {
          titleState = Course.getProgress();
        }
        updateRegistration(4, titleState);


        if (titleState != null) {
          titleStateCount = titleState.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x40L) != 0) {
      // Listeners are attached only on a full refresh, which the constructor triggers once.
      this.clearButton.setOnClickListener(clickListener);
      TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, titleListener);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      ViewExtensionsKt.setVisibilityByText(this.clearButton, searchTextValue, false);
      // The adapter's setText leaves the input alone when the text is unchanged, so the round trip
      // from titleListener does not rewrite what the user is typing.
      TextViewBindingAdapter.setText(this.inputField, searchTextValue);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      ListBinder.bind(this.recyclerView, adapterConfig, null);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      ViewExtensionsKt.setVisibilityByCount(this.progressBar, titleStateCount, true);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.inputField.setHint(searchHint);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.toolbar.setTitle(toolbarTitle);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      // The card is shown or hidden from the favourites flag, which stays false when there is no
      // model or no flag.
      ViewExtensionsKt.setVisibilityOrHide(this.cardView, flagsShowFavorites, false);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    CalculationPositionSearchViewModel Course = presenter;
    boolean presenterJavaLangObjectNull = false;

    presenterJavaLangObjectNull = (Course) != (null);
    if (presenterJavaLangObjectNull) {

      // Any click routed here clears the search. The source id is not checked, and nothing happens
      // without a model.
      Course.clearSearch();
    }
  }
  // Property lookup
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      // 17 is the only variable id accepted. Any other id returns false and leaves the model as it
      // is.
      setCourse((CalculationPositionSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
