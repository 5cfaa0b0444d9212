/*
 * Binds a CalendarDayItem to a row made of a title, two icons and two plain views. The item is
 * registered as local field 5, and five of its observables as fields 0 to 4. Each change sets one
 * bit of mDirtyFlags and schedules a rebind, and executeBindings refreshes only the views whose
 * mask shares a bit with the flags. The row height and working-hours flag come from plain getters,
 * so they are refreshed only when the item is replaced, reports a whole-object change, or all
 * bindings are invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.dravofen.CalendarDayItem;
import app.ui2.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OverlayBinding extends IconRowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout mRootLayout;
    private final View mDivider;

    public OverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id map is given, so all 6 slots mapBindings fills are bound views, with index 0 being
        // the root layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field ids (0 to 5) this binding may register. Slots 3, 4, 1
        // and 2 become the parent's titleView, dividerView, leftIcon and rightIcon, in that order.
        super(bindingComponent, root, 6
            , (TextView) bindings[3]
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.titleView.setTag(null);
        this.dividerView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDivider = (View) bindings[5];
        this.mDivider.setTag(null);
        setRootTag(root);
        // runs bindings on object creation
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x40 is set, but every mask in executeBindings contains it (0x61, 0x62,
            // 0x60, 0x64, 0x68, 0x70), so one pass refreshes every view.
            mDirtyFlags = 0x40L;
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
            setViewModel((CalendarDayItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CalendarDayItem viewModel_) {
        // Registering under local field 5 routes the item's own notifications to
        // onChangeViewModel. A null item drops that registration.
        updateRegistration(5, viewModel_);
        this.viewModel = viewModel_;
        synchronized(this) {
            // Bit 0x20 is in every mask, including 0x60 for the plain getters, so a new item
            // refreshes the whole row.
            mDirtyFlags |= 0x20L;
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
                return onChangeViewModelLabelTextSize((androidx.databinding.ObservableFloat) object, fieldId);
            case 1:
                return onChangeViewModelLabelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelHoursEdited((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelLabelText((androidx.databinding.ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelShowLabel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModel((CalendarDayItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(CalendarDayItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Only a whole-object notification (field id 0) counts. It re-reads everything,
                // height and working hours included.
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHoursEdited(androidx.databinding.ObservableBoolean viewModelHoursEdited, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 is only in mask 0x64, which drives leftIcon.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLabelVisible(androidx.databinding.ObservableBoolean viewModelLabelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 is only in mask 0x62, which drives dividerView.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLabelTextSize(androidx.databinding.ObservableFloat viewModelLabelTextSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 is only in mask 0x61, which sets the title text size.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLabelText(androidx.databinding.ObservableField<String> viewModelLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x8 is only in mask 0x68, which sets the title text.
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelShowLabel(androidx.databinding.ObservableBoolean viewModelShowLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x10 is only in mask 0x70, which drives rightIcon.
                mDirtyFlags |= 0x10L;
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
            // new bits for a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CalendarDayItem viewModel = this.viewModel;
        // field declarations
        boolean viewModelShowLabel = false;
        float viewModelLabelTextSizeF = 0f;
        boolean viewModelHoursEdited = false;
        boolean viewModelRowVisible = false;
        float viewModelHeight2 = 0f;
        boolean viewModelLabelVisible = false;
        String viewModelLabelText = null;

        // viewModel.labelTextSize
        androidx.databinding.ObservableFloat viewModelLabelTextSize = null;
        // Mask 0x61 is the label size (0x1), the item (0x20) and a full rebind (0x40). Fetching
        // again and re-registering under id 0 follows a replaced item. With no item the size stays
        // 0f.
        if ((dirtyFlags & 0x61L) != 0) {
            viewModelLabelTextSize = viewModel == null ? null : viewModel.getLabelTextSize();
            updateRegistration(0, viewModelLabelTextSize);
            viewModelLabelTextSizeF = viewModelLabelTextSize != null ? viewModelLabelTextSize.get() : 0f;
        }
        // viewModel.labelVisible
        androidx.databinding.ObservableBoolean viewModelLabelVisibleObservable = null;
        if ((dirtyFlags & 0x62L) != 0) {
            viewModelLabelVisibleObservable = viewModel == null ? null : viewModel.getLabelVisible();
            updateRegistration(1, viewModelLabelVisibleObservable);
            viewModelLabelVisible = viewModelLabelVisibleObservable != null ? viewModelLabelVisibleObservable.get() : false;
        }
        // viewModel.height2 and viewModel.rowVisible
        if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
            // This runs only when the item bit or full-rebind bit is set and the item is non-null.
            // A null item leaves the height at 0f and the working-hours flag false.
            viewModelHeight2 = viewModel.getHeight();
            viewModelRowVisible = viewModel.getWorkingHours();
        }
        // viewModel.hoursEdited
        androidx.databinding.ObservableBoolean viewModelHoursEditedObservable = null;
        if ((dirtyFlags & 0x64L) != 0) {
            viewModelHoursEditedObservable = viewModel == null ? null : viewModel.getHoursEdited();
            updateRegistration(2, viewModelHoursEditedObservable);
            viewModelHoursEdited = viewModelHoursEditedObservable != null ? viewModelHoursEditedObservable.get() : false;
        }
        // viewModel.labelText
        androidx.databinding.ObservableField<String> viewModelLabelTextObservable = null;
        if ((dirtyFlags & 0x68L) != 0) {
            viewModelLabelTextObservable = viewModel == null ? null : viewModel.getLabelText();
            updateRegistration(3, viewModelLabelTextObservable);
            viewModelLabelText = viewModelLabelTextObservable != null ? viewModelLabelTextObservable.get() : null;
        }
        // viewModel.showLabel
        androidx.databinding.ObservableBoolean viewModelShowLabelObservable = null;
        if ((dirtyFlags & 0x70L) != 0) {
            viewModelShowLabelObservable = viewModel == null ? null : viewModel.getShowLabel();
            updateRegistration(4, viewModelShowLabelObservable);
            viewModelShowLabel = viewModelShowLabelObservable != null ? viewModelShowLabelObservable.get() : false;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null item or label field leaves the title text null.
            TextViewBindingAdapter.setText(this.titleView, viewModelLabelText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setTextSize(this.titleView, viewModelLabelTextSizeF);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // titleView, the root height and mDivider are all driven by the getters above, so they
            // change only through bits 0x20 or 0x40.
            ViewExtensionsKt.setVisibilityOrHide(this.titleView, viewModelRowVisible, false);
            ViewExtensionsKt.setHeight(this.mRootLayout, viewModelHeight2);
            ViewExtensionsKt.setVisibilityOrHide(this.mDivider, viewModelRowVisible, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // dividerView, leftIcon and rightIcon pass true as the last argument, while titleView
            // and mDivider pass false.
            ViewExtensionsKt.setVisibilityOrHide(this.dividerView, viewModelLabelVisible, true);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.leftIcon, viewModelHoursEdited, true);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.rightIcon, viewModelShowLabel, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.labelTextSize
        flag 1 (0x2L): viewModel.labelVisible
        flag 2 (0x4L): viewModel.hoursEdited
        flag 3 (0x8L): viewModel.labelText
        flag 4 (0x10L): viewModel.showLabel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
