/*
 * Binds a time-tracking menu view model to a list of favourites and to two included layouts, a
 * header and a profile section, which receive the same model. The parent tracks its own dirty
 * bits. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to
 * both included bindings so they stay in step. executeBindings first updates its own views and
 * hands the model to the children, then runs the children's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;
import com.troi.app.R;

import app.item.ListBinder;
import app.item.ListItem;
import app.timetracking.menu.TimetrackingMenuViewModel;

public class MenuBinding extends BaseListItemBinding {
  /**
   * Bit 0x2 is set for the whole-model change id 0 only. The favourites handler below follows the
   * same id rule and sets 0x1.
   */
  private boolean onChangeItem(TimetrackingMenuViewModel list, int flag) {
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

  private boolean onChangeItems(androidx.databinding.ObservableField<ListItem> items, int flag) {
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

  private final LinearLayout menuContainer;

  private final ImageActionBinding headerBinding;
  private final ProgressItemBinding profileBinding;
  // bindings

  private static final ViewDataBinding.IncludedLayouts sBinding;

  private static final SparseIntArray sIdsBinding;

  /**
   * Bits: 0x1 favourites field, 0x2 view model, 0x4 full refresh.
   */
  private long dirtyFlags = -1;

  // fields

  private final XRecyclerView recyclerView;

  static {
    // Four views are mapped: the root container at 0 and the recycler view at 1. The two included
    // layouts are nested under view 0, and their bindings land at indices 2 and 3.
    sBinding = new ViewDataBinding.IncludedLayouts(4);
    sBinding.setIncludes(0, new String[]{"layout_menu_header", "layout_menu_profile"}, new int[]{2, 3}, new int[]{R.layout.layout_menu_header, R.layout.layout_menu_profile});
    sIdsBinding = null;
  }

  public MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sBinding, sIdsBinding));
  }
  private MenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observable slots: 0 for the favourites field and 1 for the view model.
    super(bindingComponent, root, 2);
    this.headerBinding = (ImageActionBinding) bindings[2];
    setContainedBinding(this.headerBinding);
    this.menuContainer = (LinearLayout) bindings[0];
    this.menuContainer.setTag(null);
    this.profileBinding = (ProgressItemBinding) bindings[3];
    setContainedBinding(this.profileBinding);
    this.recyclerView = (XRecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    // Children are invalidated too, so a full refresh reaches the header and profile views as
    // well.
    headerBinding.invalidateAll();
    profileBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (profileBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItems((androidx.databinding.ObservableField<ListItem>) object, fieldId);
      case 1 :
        return onChangeItem((TimetrackingMenuViewModel) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    profileBinding.setLifecycleOwner(lifecycleOwner);
  }

  public void setViewModel(TimetrackingMenuViewModel ViewModel) {
      updateRegistration(1, ViewModel);
    super.listModel = ViewModel;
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
    ListItem itemsF = null;
    TimetrackingMenuViewModel viewModel = super.listModel;
    androidx.databinding.ObservableField<ListItem> items = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          items = viewModel.getFavourites();
        }
        updateRegistration(0, items);


        if (items != null) {
          itemsF = items.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
        // Children get the model only when it was replaced or everything was invalidated. A change
        // to the favourites field alone (0x1) skips this step and only rebinds the list.
        headerBinding.setViewModel(viewModel);
        profileBinding.setViewModel(viewModel);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        ListBinder.bind(this.recyclerView, itemsF, null);
    }
    // This runs after the model is handed over, so the children bind the new model in this same
    // pass rather than waiting for a later one.
    executeBindingsOn(headerBinding);
    executeBindingsOn(profileBinding);
  }
  // Property lookup
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((TimetrackingMenuViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
