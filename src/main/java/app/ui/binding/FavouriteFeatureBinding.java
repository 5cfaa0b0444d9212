/*
 * Binds a FavouriteItem to a row. A path label and an id label go into two superclass TextViews, a
 * color int becomes the container's background, and a selected flag drives the arrow; clicks on
 * the container call the model's onSelected. Observable changes and setViewModel set bits in
 * dirtyFlags under the lock. executeBindings takes those bits and updates only the views whose
 * masks match. The private constructor maps the views, creates the click listener and calls
 * invalidateAll, so the first pass binds everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.timetracking.menu.FavouriteItem;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;

/**
 * Binds a FavouriteItem to this row. Dirty bits: 1 path label, 2 selected, 4 id label, 8 view
 * model, 16 background, and 32, which only invalidateAll sets, for a full rebind.
 */
public class FavouriteFeatureBinding extends StatsBinding2 implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Three views, in slots 4 to 6, are found by id rather than by binding tag.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    private final android.widget.FrameLayout featureContainer;
    private final android.view.View featureArrow;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 32
     * before any pass.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.troi.app.R.id.favourite_icon, 4);
        viewsWithIds.put(com.troi.app.R.id.favourite_subtitle, 5);
        viewsWithIds.put(com.troi.app.R.id.feature_arrow, 6);
    }

    public FavouriteFeatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits in one locked step lets a change during this pass schedule
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavouriteItem viewModel = this.mViewModel;

        int background = 0;
        boolean selected = false;
        String subtitle = null;
        String title = null;

        // Each inner mask is one value's bit plus 8 for a new model and 32 for a full rebind; for
        // example 44 is 32 + 8 + 4, the id label. The background's mask 56 is 32 + 16 + 8.
        if ((dirtyFlags & 63L) != 0) {
            if ((dirtyFlags & 41L) != 0) {
                androidx.databinding.ObservableField<String> pathLabel = viewModel != null ? viewModel.getPathLabel() : null;
                // The first argument is the local field id that onFieldChange switches on; 0 here
                // is handled by onTitleChanged.
                updateRegistration(0, pathLabel);
                if (pathLabel != null) {
                    title = pathLabel.get();
                }
            }
            if ((dirtyFlags & 42L) != 0) {
                androidx.databinding.ObservableBoolean selectedObs = viewModel != null ? viewModel.getSelected() : null;
                // Local field ids do not follow bit order: field 3 is the model and field 4 is the
                // background, which sets bit 16.
                updateRegistration(1, selectedObs);
                if (selectedObs != null) {
                    selected = selectedObs.get();
                }
            }
            if ((dirtyFlags & 44L) != 0) {
                androidx.databinding.ObservableField<String> idLabel = viewModel != null ? viewModel.getIdLabel() : null;
                updateRegistration(2, idLabel);
                if (idLabel != null) {
                    subtitle = idLabel.get();
                }
            }
            if ((dirtyFlags & 56L) != 0) {
                androidx.databinding.ObservableInt backgroundObs = viewModel != null ? viewModel.getBackground() : null;
                updateRegistration(4, backgroundObs);
                if (backgroundObs != null) {
                    background = backgroundObs.get();
                }
            }
        }
        if ((dirtyFlags & 44L) != 0) {
            // The id label goes to mValueSecond and the path label to mValueFourth. With a null
            // model both receive null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueSecond, subtitle);
        }
        if ((dirtyFlags & 41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueFourth, title);
        }
        if ((dirtyFlags & 56L) != 0) {
            // The int is turned into a ColorDrawable on each change. A null model gives color 0,
            // which is fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.featureContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(background));
        }
        if ((dirtyFlags & 32L) != 0) {
            // Attached only on a full rebind, so swapping the model keeps the same listener.
            this.featureContainer.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 42L) != 0) {
            // The arrow follows the selected flag, which is false when there is no model.
            ViewExtensionsKt.setVisibilityOrHide(this.featureArrow, selected, false);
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
            // Overwrites any pending bits with 32 alone. Because every mask includes 32, the next
            // pass still re-reads every value.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only id handled, and it matches the id setViewModel reports. Other ids return
        // false.
        if (17 == variableId) {
            setViewModel((FavouriteItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(FavouriteItem viewModel) {
        // Local field 3 is the model itself. A later fieldId 0 change on it sets bit 8 through
        // onViewModelChanged.
        updateRegistration(3, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases match the ids passed to updateRegistration in executeBindings. An unknown id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onSubtitleChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onViewModelChanged((FavouriteItem) object, fieldId);
            case 4:
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<String> observable, int fieldId) {
        // Only fieldId 0, the id notifyChange reports, marks the path label dirty. Other ids
        // return false and schedule nothing.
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

    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(FavouriteItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Despite its name, this handles local field 4, the background observable read in
     * executeBindings, and sets bit 16.
     */
    private boolean onCountChanged(androidx.databinding.ObservableInt observable, int fieldId) {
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
        // The model is read at click time, so with no model the click does nothing. sourceId is
        // not checked.
        FavouriteItem viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onSelected();
        }
    }

    /**
     * bindings has 7 slots. Slot 0 is the container and slot 3 the arrow; 1, 2, 4, 5 and 6 go to
     * the superclass, and 4 to 6 are the slots listed in viewsWithIds. The count of 5 matches
     * local fields 0 to 4 in onFieldChange.
     */
    private FavouriteFeatureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[6]);
        this.mValueSecond.setTag(null);
        this.mValueFourth.setTag(null);
        this.featureContainer = (android.widget.FrameLayout) bindings[0];
        this.featureContainer.setTag(null);
        this.featureArrow = (android.view.View) bindings[3];
        this.featureArrow.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll because executeBindings reads clickListener whenever bit 32
        // is set.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
