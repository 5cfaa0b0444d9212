/*
 * Binds a dashboard menu item to a DashboardViewModel held in the inherited itemViewModel field.
 * Each of five views follows one value: titleText shows getInitialsText(), subtitleText
 * getGreeting(), detailText getWeeklyHoursText(), labelText getNameText(), and progressBar
 * getProgressValue(). Observables are registered in slots 0, 1, 2 and 4, and the view model itself
 * in slot 3. Each slot's handler sets one dirty bit, and executeBindings refreshes the views whose
 * mask overlaps the snapshot. getGreeting() is a plain value, so it is re-read only when the view
 * model is replaced or everything is invalidated.
 */
package app.ui.binding;

import android.view.View;

import app.ui.base.DashboardViewModel;
import com.troi.app.R;

public class TimeTrackingMenuBinding extends ProgressItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the profile image is found by id, and it lands in slot 6; slots 0 to 5 come from layout
     * tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.timetracking_menu_profile_image, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.TextView titleText;
    private final android.widget.TextView subtitleText;
    private final android.widget.TextView detailText;

    public TimeTrackingMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 array slots: slots 0, 2, 3 and 6 go to the superclass, and slots 1, 4 and 5 are kept
        // here as the title, subtitle and detail texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TimeTrackingMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local-field slots, ids 0 to 4, shared by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            );
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[5];
        this.detailText.setTag(null);
        // The inherited views also carried mapping tags, and these are cleared just like the ones
        // kept here.
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Sets only the all-bindings bit 0x20 and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the pass sets bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DashboardViewModel viewModel = itemViewModel;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel.getInitialsText()
        androidx.databinding.ObservableField<java.lang.String> viewModelInitialsText = null;
        // viewModel.getGreeting()
        java.lang.String viewModelGreeting = null;
        // viewModel.getWeeklyHoursText()
        androidx.databinding.ObservableField<java.lang.String> viewModelWeeklyHoursText = null;
        // viewModel.getWeeklyHoursText().get()
        java.lang.String viewModelWeeklyHoursTextValue = null;
        // viewModel.getNameText().get()
        java.lang.String viewModelNameTextValue = null;
        // viewModel.getInitialsText().get()
        java.lang.String viewModelInitialsTextValue = null;
        // viewModel.getProgressValue().get()
        int viewModelProgress = 0;
        // viewModel.getNameText()
        androidx.databinding.ObservableField<java.lang.String> viewModelNameText = null;
        // viewModel.getProgressValue()
        androidx.databinding.ObservableInt viewModelProgressValue = null;

        // 0x3f covers all six bits; viewModelNotNull is computed once and reused by every branch
        // below.
        if ((dirtyFlags & 0x3fL) != 0) {
            viewModelNotNull = (viewModel) != (null);

            // Each mask is the value's own bit plus 0x8 (view model replaced) and 0x20 (all
            // bindings): progress 0x29, name 0x2a, weekly hours 0x2c, initials 0x38, and greeting
            // 0x28 with no bit of its own. For example, when the weekly-hours observable changes,
            // slot 2 sets 0x4, and a snapshot of 0x4 meets only 0x2c, so only detailText is
            // rewritten.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModelNotNull) {
                    viewModelProgressValue = viewModel.getProgressValue();
                }

                // Slot 0 now follows the current progress observable; with no view model the old
                // listener is removed and the progress stays 0.
                updateRegistration(0, viewModelProgressValue);

                if (viewModelProgressValue != null) {
                    viewModelProgress = viewModelProgressValue.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModelNotNull) {
                    viewModelNameText = viewModel.getNameText();
                }

                updateRegistration(1, viewModelNameText);

                if (viewModelNameText != null) {
                    viewModelNameTextValue = viewModelNameText.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModelNotNull) {
                    viewModelWeeklyHoursText = viewModel.getWeeklyHoursText();
                }

                updateRegistration(2, viewModelWeeklyHoursText);

                if (viewModelWeeklyHoursText != null) {
                    viewModelWeeklyHoursTextValue = viewModelWeeklyHoursText.get();
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (viewModelNotNull) {
                    viewModelGreeting = viewModel.getGreeting();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelNotNull) {
                    viewModelInitialsText = viewModel.getInitialsText();
                }

                // Uses slot 4, not 3, because slot 3 is held by the view model itself.
                updateRegistration(4, viewModelInitialsText);

                if (viewModelInitialsText != null) {
                    viewModelInitialsTextValue = viewModelInitialsText.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The initials value goes to titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelInitialsTextValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGreeting);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelWeeklyHoursTextValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The name value goes to labelText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelNameTextValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // A missing view model or observable sets the progress to 0.
            this.progressBar.setProgress((int) viewModelProgress);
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
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots as registered in executeBindings and setViewModel: 0 progress, 1 name text, 2
        // weekly hours, 3 view model, 4 initials. Returning true lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDetail((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModel((app.ui.base.DashboardViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.databinding.ObservableInt ViewModelProgress, int fieldId) {
        // Only fieldId 0 counts; other field ids return false and set nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired for slot 1, the getNameText() observable; its bit 0x2 reaches labelText through mask
     * 0x2a.
     */
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired for slot 2, the weekly-hours observable; its bit 0x4 reaches detailText through mask
     * 0x2c.
     */
    private boolean onChangeViewModelDetail(androidx.databinding.ObservableField<java.lang.String> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(app.ui.base.DashboardViewModel ViewModel, int fieldId) {
        // Fired for slot 3, the view model; its bit 0x8 is part of every value mask, so all five
        // views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired for slot 4, the initials observable; its bit 0x10 reaches titleText through mask 0x38.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(app.ui.base.DashboardViewModel viewModel) {
        // Registers the view model in slot 3 before storing it in the inherited itemViewModel.
        updateRegistration(3, viewModel);
        this.itemViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
            setViewModel((app.ui.base.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.progressValue
        flag 1 (0x2L): viewModel.nameText
        flag 2 (0x4L): viewModel.weeklyHoursText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): viewModel.initialsText
        flag 5 (0x20L): all bindings
    flag mapping end*/
}
