/*
 * Binds one tracked-day list item to a TrackingDayItem. The constructor resolves eight views and
 * invalidates; after that, the change handlers and setViewModel only mark bits in dirtyFlags.
 * executeBindings later re-reads just the dirty observable fields, re-registers them, and writes
 * the two date labels, the action button text, the title and the nested list. A click on the
 * action button comes back through _internalCallbackOnClick and calls openEditTrack on whichever
 * model is bound at that moment.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import app.dravofen.TrackingDayItem;
import callback.ClickHandler;

public class TrackDayItemBinding extends RecyclerBinding2 implements ClickHandler.Listener {
  private static final ViewDataBinding.IncludedLayouts includeSpec = null;
  /**
   * Divider views without binding expressions are found by id and stored at binding indexes 6 and
   * 7.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.track_day_top_divider, 6);
    viewIds.put(R.id.track_day_bottom_divider, 7);
  }

  // views
  private final ConstraintLayout rootLayout;
  // listeners
  private final View.OnClickListener clickListener;
  // runtime
  private long dirtyFlags = -1L;

  public TrackDayItemBinding(DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root at 0, tagged views at 1 to 5, and the two dividers from viewIds at 6
    // and 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includeSpec, viewIds));
  }

  private TrackDayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six observable slots, 0 to 5, one per change handler in onFieldChange.
    super(bindingComponent, root, 6
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.galtezo.core.recyclerview.XRecyclerView) bindings[1]
    );
    // Clears the binding tag mapBindings used to locate each tagged view before setRootTag ties
    // the root to this binding.
    this.mFirstLabel.setTag(null);
    this.mSecondLabel.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mActionButton.setTag(null);
    this.mTitle.setTag(null);
    this.mList.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new callback.ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 date header, 0x2 hours-to-track text, 0x4 date label, 0x8 day cell, 0x10 total
        // hours text, 0x20 the item itself, 0x40 full invalidate, which every mask in
        // executeBindings includes.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 17 is accepted; any other id returns false.
    if (17 == variableId) {
      setViewModel((TrackingDayItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(TrackingDayItem ViewModel) {
    // Slot 5 observes the item itself, and bit 0x20 appears in every property mask, so all
    // properties are re-read on the next pass.
    updateRegistration(5, ViewModel);
    this.mModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot number picks the handler; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelDateHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelHoursToTrackText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelDateLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelDayCell((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
      case 4 :
        return onChangeViewModelTotalHoursText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModel((app.dravofen.TrackingDayItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelDateHeader(androidx.databinding.ObservableField<java.lang.String> ViewModelDateHeader, int fieldId) {
    // Only fieldId 0, the whole-object change id, marks the bit; each handler below follows the
    // same rule.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelHoursToTrackText(androidx.databinding.ObservableField<java.lang.String> ViewModelHoursToTrackText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDateLabel(androidx.databinding.ObservableField<java.lang.String> ViewModelDateLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDayCell(androidx.databinding.ObservableField<app.item.ListItem> ViewModelDayCell, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTotalHoursText(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalHoursText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(app.dravofen.TrackingDayItem ViewModel, int fieldId) {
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
      // Takes a snapshot and clears under the lock, so changes arriving during the pass queue
      // another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> viewModelDateHeader = null;
    app.dravofen.TrackingDayItem viewModel = mModel;
    androidx.databinding.ObservableField<java.lang.String> viewModelDateLabel = null;
    java.lang.String viewModelDateLabelGet = null;
    java.lang.String viewModelTotalHoursTextGet = null;
    java.lang.String viewModelDateHeaderGet = null;
    androidx.databinding.ObservableField<app.item.ListItem> viewModelDayCell = null;
    app.item.ListItem viewModelDayCellGet = null;
    java.lang.String viewModelHoursToTrackTextGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelHoursToTrackText = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTotalHoursText = null;

    // 0x7f is all seven bits; values whose group is not dirty stay null and are not written below.
    if ((dirtyFlags & 0x7fL) != 0) {


      // Example: dateHeader.set(...) sets 0x1, which only 0x61 contains, so just mFirstLabel is
      // refreshed.
      if ((dirtyFlags & 0x61L) != 0) {
        if (viewModel != null) {
          // read viewModel.dateHeader
          viewModelDateHeader = viewModel.getDateHeader();
        }
        updateRegistration(0, viewModelDateHeader);


        if (viewModelDateHeader != null) {
          // read viewModel.dateHeader.get()
          viewModelDateHeaderGet = viewModelDateHeader.get();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        if (viewModel != null) {
          // read viewModel.hoursToTrackText
          viewModelHoursToTrackText = viewModel.getHoursToTrackText();
        }
        updateRegistration(1, viewModelHoursToTrackText);


        if (viewModelHoursToTrackText != null) {
          // read viewModel.hoursToTrackText.get()
          viewModelHoursToTrackTextGet = viewModelHoursToTrackText.get();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {
        if (viewModel != null) {
          // read viewModel.dateLabel
          viewModelDateLabel = viewModel.getDateLabel();
        }
        updateRegistration(2, viewModelDateLabel);


        if (viewModelDateLabel != null) {
          // read viewModel.dateLabel.get()
          viewModelDateLabelGet = viewModelDateLabel.get();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {
        if (viewModel != null) {
          // read viewModel.dayCell
          viewModelDayCell = viewModel.getDayCell();
        }
        // Slot 3 watches the day cell field, so replacing its list item triggers a rebind of the
        // nested list.
        updateRegistration(3, viewModelDayCell);


        if (viewModelDayCell != null) {
          // read viewModel.dayCell.get()
          viewModelDayCellGet = viewModelDayCell.get();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {
        if (viewModel != null) {
          // read viewModel.totalHoursText
          viewModelTotalHoursText = viewModel.getTotalHoursText();
        }
        updateRegistration(4, viewModelTotalHoursText);


        if (viewModelTotalHoursText != null) {
          // read viewModel.totalHoursText.get()
          viewModelTotalHoursTextGet = viewModelTotalHoursText.get();
        }
      }
    }
    if ((dirtyFlags & 0x61L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstLabel, viewModelDateHeaderGet);
    }
    if ((dirtyFlags & 0x64L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondLabel, viewModelDateLabelGet);
    }
    // One-time setup on a full invalidate: attaches the click listener.
    if ((dirtyFlags & 0x40L) != 0) {

      this.mActionButton.setOnClickListener(clickListener);
    }
    // The action button also shows the hours-to-track text, set under its own mask, separate from
    // the listener setup.
    if ((dirtyFlags & 0x62L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mActionButton, viewModelHoursToTrackTextGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, viewModelTotalHoursTextGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      // Hands the current day cell, which may be null, to ListBinder along with the nested
      // recycler view and a null third argument.
      app.item.ListBinder.bind(this.mList, viewModelDayCellGet, null);
    }
  }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the model at click time; nothing happens when no model is bound, and sourceId is
        // not checked because only one listener exists.
        app.dravofen.TrackingDayItem viewModel = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.openEditTrack();
        }
    }
}
