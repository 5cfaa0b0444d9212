/*
 * Keeps a check-in control layout in step with a check-in view model through data binding. The
 * constructor resolves ten views from the inflated root and invalidates everything. After that,
 * setViewModel and the observable change handlers only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes those bits once, re-reads just the dirty view model
 * properties, re-registers listeners on them, and pushes the values into the text views, the pause
 * button and the toggle. Pause button clicks come back through _internalCallbackOnClick, which
 * forwards to the view model's handlePause. After construction, every read and write of the
 * dirtyFlags field holds the binding's own lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import callback.ClickHandler;

public class CheckInControlBinding2 extends CheckInBinding implements ClickHandler.Listener {
  /**
   * No included sub-layouts, so mapBindings binds only this layout's own views.
   */
  private static final ViewDataBinding.IncludedLayouts includeSpec = null;
  /**
   * Views with no binding expression are found by resource id and stored at these slots of the
   * bindings array: the control at 8 and the seek bar background at 9.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.control, 8);
    viewIds.put(R.id.seekBarBackground, 9);
  }

  // views
  private final LinearLayout rootLayout;
  /**
   * Binding index 2; shows the timer view model's pause text, refreshed by dirty bit 0x10.
   */
  private final android.widget.TextView subtitleText2;
  /**
   * Binding index 3; shows the view model's start time text, refreshed by bit 0x20.
   */
  private final android.widget.TextView titleText4;
  /**
   * Binding index 6; gets the click listener, plus a running or paused label and a visibility,
   * both driven by the timer state.
   */
  private final android.widget.TextView pauseButton;
  /**
   * Binding index 7; shows the view model's remaining time text, refreshed by bit 0x4.
   */
  private final android.widget.TextView statusText;
  // listeners
  private final View.OnClickListener clickListener;
  // runtime
  private long dirtyFlags = -1L;

  public CheckInControlBinding2(DataBindingComponent bindingComponent, View root) {
    // Ten is the size of the bindings array: views 0 to 7 are located by binding tags, and 8 and 9
    // come from viewIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includeSpec, viewIds));
  }

  private CheckInControlBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Eight is the number of observable slots (0 to 7) used by onFieldChange and
    // updateRegistration; the other views are handed to CheckInBinding, which keeps them as
    // fields.
    super(bindingComponent, root, 8
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (com.galtezo.troi.util.views.CheckInToggle) bindings[4]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[5]
    );
    // Clears the binding tag mapBindings used to find this view; every tagged view below gets the
    // same treatment before setRootTag ties the root to this binding.
    this.titleText.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText2 = (android.widget.TextView) bindings[2];
    this.subtitleText2.setTag(null);
    this.titleText4 = (android.widget.TextView) bindings[3];
    this.titleText4.setTag(null);
    this.pauseButton = (android.widget.TextView) bindings[6];
    this.pauseButton.setTag(null);
    this.statusText = (android.widget.TextView) bindings[7];
    this.statusText.setTag(null);
    this.checkInToggle.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new callback.ClickHandler(this, 1);
    // Makes the first executeBindings fill every view and attach the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR. Because 0x100 is part of every mask in
        // executeBindings, this single bit makes each view group rebind and also runs the one-time
        // setup block.
        dirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial all-ones value, means a rebind is still owed.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 17 is the view model variable id; any other id is left unset and reported with false.
    if (17 == variableId) {
      setViewModel((checkin.CheckInViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(checkin.CheckInViewModel ViewModel) {
    // Slot 7 listens to the view model itself, so its change notifications arrive as onFieldChange
    // case 7; passing null drops the previous listener.
    updateRegistration(7, ViewModel);
    this.mModel = ViewModel;
    synchronized(this) {
      // Bit 0x80 is in every property mask, so a new model makes every property be re-read on the
      // next pass.
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration; any other slot is ignored and
    // reported as false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTimerViewModelDuration((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelTimerViewModelState((app.data.observable.ObservableValue<app.model.timer.TimerState>) object, fieldId);
      case 4 :
        return onChangeViewModelTimerViewModelStatus((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeViewModelCaption((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 6 :
        return onChangeViewModelTimerViewModel((app.model.timer.CheckInViewModel) object, fieldId);
      case 7 :
        return onChangeViewModel((checkin.CheckInViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTimerViewModelDuration(androidx.databinding.ObservableField<java.lang.String> ViewModelTimerViewModelDuration, int fieldId) {
    // Only fieldId 0, the whole-object change id, marks the bit; any specific property id marks
    // nothing. Each handler below follows the same rule with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimerViewModelState(app.data.observable.ObservableValue<app.model.timer.TimerState> ViewModelTimerViewModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimerViewModelStatus(androidx.databinding.ObservableField<java.lang.String> ViewModelTimerViewModelStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCaption(androidx.databinding.ObservableField<java.lang.String> ViewModelCaption, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTimerViewModel(app.model.timer.CheckInViewModel ViewModelTimerViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(checkin.CheckInViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change arriving during this pass sets a
    // fresh bit and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelTimerViewModelStatusGet = null;
    java.lang.String viewModelCaptionGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTimerViewModelDuration = null;
    java.lang.String viewModelTimerViewModelDurationGet = null;
    java.lang.String viewModelSubtitleGet = null;
    app.data.observable.ObservableValue<app.model.timer.TimerState> viewModelTimerViewModelState = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTimerViewModelStatus = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
    app.model.timer.CheckInViewModel viewModelTimerViewModel = null;
    app.model.timer.TimerState viewModelTimerViewModelStateGetValue = null;
    boolean viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIAL = false;
    boolean viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIALViewVISIBLEViewGONE = false;
    androidx.databinding.ObservableField<java.lang.String> viewModelCaption = null;
    checkin.CheckInViewModel viewModel = mModel;
    boolean viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueRUNNING = false;
    int checkInToggleProgress = 0;
    java.lang.String pauseButtonText = null;
    java.lang.String viewModelTitleGet = null;

    // 0x1ff covers all nine bits. Values whose group is not dirty stay null, and each setText
    // below runs only under the same mask that read its value.
    if ((dirtyFlags & 0x1ffL) != 0) {


        // Example: subtitle.set(...) sets 0x2. Only 0x182 matches it, since 0x1d9 and the other
        // masks miss it, so only the subtitle is re-read and only subtitleText is updated.
        if ((dirtyFlags & 0x182L) != 0) {
          if (viewModel != null) {
            // read viewModel.subtitle
            viewModelSubtitle = viewModel.getSubtitle();
          }
          // Re-points slot 1 at the current subtitle field, moving the listener if the model or
          // its field object changed; with no model the slot is unregistered.
          updateRegistration(1, viewModelSubtitle);


          if (viewModelSubtitle != null) {
            // read viewModel.subtitle.get()
            viewModelSubtitleGet = viewModelSubtitle.get();
          }
        }
        if ((dirtyFlags & 0x184L) != 0) {
          if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.getRemainingTime();
          }
          // Slot 2 watches the remaining time field returned by the view model.
          updateRegistration(2, viewModelTitle);


          if (viewModelTitle != null) {
            // read viewModel.title.get()
            viewModelTitleGet = viewModelTitle.get();
          }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
          if (viewModel != null) {
            // read viewModel.caption
            viewModelCaption = viewModel.getStartTime();
          }
          updateRegistration(5, viewModelCaption);


          if (viewModelCaption != null) {
            // read viewModel.caption.get()
            viewModelCaptionGet = viewModelCaption.get();
          }
        }
        // Any timer-related bit, or a change of the outer model, makes the timer view model be
        // fetched again before its three properties are checked.
        if ((dirtyFlags & 0x1d9L) != 0) {
          if (viewModel != null) {
            // read viewModel.timerViewModel
            viewModelTimerViewModel = viewModel.getTimerViewModel();
          }
          // Slot 6 watches the timer view model object, so its whole-object change (bit 0x40)
          // refreshes all three timer properties.
          updateRegistration(6, viewModelTimerViewModel);


          // Check-in text group: runs for 0x1 or a parent change, not for state or pause text
          // changes.
          if ((dirtyFlags & 0x1c1L) != 0) {
            if (viewModelTimerViewModel != null) {
              // read viewModel.timerViewModel.duration
              viewModelTimerViewModelDuration = viewModelTimerViewModel.getCheckInText();
            }
            updateRegistration(0, viewModelTimerViewModelDuration);


            if (viewModelTimerViewModelDuration != null) {
              // read viewModel.timerViewModel.duration.get()
              viewModelTimerViewModelDurationGet = viewModelTimerViewModelDuration.get();
            }
          }
          // Example: a timer state change sets 0x8. Of the nested masks only 0x1c8 matches, so the
          // pause button and toggle refresh while the check-in and pause texts are left alone.
          if ((dirtyFlags & 0x1c8L) != 0) {
            if (viewModelTimerViewModel != null) {
              // read viewModel.timerViewModel.state
              viewModelTimerViewModelState = viewModelTimerViewModel.getStateLiveData();
            }
            updateRegistration(3, viewModelTimerViewModelState);


            // A missing timer view model or state leaves the value null, which is unequal to both
            // INITIAL and RUNNING.
            if (viewModelTimerViewModelState != null) {
              // read viewModel.timerViewModel.state.get()
              viewModelTimerViewModelStateGetValue = viewModelTimerViewModelState.get();
            }


            // state == TimerState.INITIAL
            viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIAL = (viewModelTimerViewModelStateGetValue) == (app.model.timer.TimerState.INITIAL);
            // state != TimerState.INITIAL
            viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIALViewVISIBLEViewGONE = (viewModelTimerViewModelStateGetValue) != (app.model.timer.TimerState.INITIAL);
            // state == TimerState.RUNNING
            viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueRUNNING = (viewModelTimerViewModelStateGetValue) == (app.model.timer.TimerState.RUNNING);
          if((dirtyFlags & 0x1c8L) != 0) {
            if(viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIAL) {
                dirtyFlags |= 0x1000L;
            }
            else {
                dirtyFlags |= 0x800L;
            }
          }
          if((dirtyFlags & 0x1c8L) != 0) {
            if(viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueRUNNING) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
          }
            // toggle progress is 0 in the initial state, 1 otherwise
            checkInToggleProgress = viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIAL ? 0 : 1;
            // Worked case: with a null state, progress is 1, the paused label is chosen, and the
            // visibility flag passed below is true.
            pauseButtonText = pauseButton.getResources().getString(viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueRUNNING
                ? R.string.check_in_pause_button_running
                : R.string.check_in_pause_button_paused);
          }
          // Pause text group, driven by 0x10 or a parent change.
          if ((dirtyFlags & 0x1d0L) != 0) {
            if (viewModelTimerViewModel != null) {
              // read viewModel.timerViewModel.status
              viewModelTimerViewModelStatus = viewModelTimerViewModel.getPauseText();
            }
            updateRegistration(4, viewModelTimerViewModelStatus);


            if (viewModelTimerViewModelStatus != null) {
              // read viewModel.timerViewModel.status.get()
              viewModelTimerViewModelStatusGet = viewModelTimerViewModelStatus.get();
            }
          }
        }
    }
    if ((dirtyFlags & 0x1c1L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTimerViewModelDurationGet);
    }
    if ((dirtyFlags & 0x1d0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, viewModelTimerViewModelStatusGet);
    }
    if ((dirtyFlags & 0x1a0L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText4, viewModelCaptionGet);
    }
    // Runs only on a full invalidate: attaches the click listener and sets the toggle's maximum to
    // 1, matching the 0 or 1 progress values.
    if ((dirtyFlags & 0x100L) != 0) {

        this.pauseButton.setOnClickListener(clickListener);
        this.checkInToggle.setMax(1);
    }
    // Label, visibility and progress are applied together because all three come from the same
    // timer state read.
    if ((dirtyFlags & 0x1c8L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pauseButton, pauseButtonText);
        // Passes true whenever the state is anything but INITIAL, including null.
        app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.pauseButton, viewModelTimerViewModelStateGetValueViewModelTimerViewModelStateGetValueINITIALViewVISIBLEViewGONE, false);
        androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.checkInToggle, checkInToggleProgress);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x182L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGet);
    }
  }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current model at click time, so a model set after the listener was attached is
        // the one called.
        checkin.CheckInViewModel viewModel = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked because this binding creates only one ClickHandler; a click with
        // no model bound does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.handlePause();
        }
    }
}
