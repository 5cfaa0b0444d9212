/*
 * Binds the track-editing view model to a floating-action-button layout, whose four other views
 * are located by id and passed to the base class without bound values. The view model itself is
 * registered in observable slot 0, so a whole-object notification from it sets bit 0x1, just as
 * setViewModel does, and re-reads editTrackData. executeBindings consumes mDirtyFlags. The click
 * listener is attached once, on the full-rebind bit, and clicks come back to
 * _internalCallbackOnClick through ClickHandler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.dravofen.EditTrackData;
import app.dravofen.EditTrackViewModel;
import app.ui2.ViewExtensionsKt;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.troi.app.R;

/**
 * Shows the view model's remaining hours in subtitleText and forwards clicks on floatingButton to
 * the view model's navigateToTrackHours.
 */
public class ChainFabBinding extends LottieFabBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 3 to 6 are looked up by these ids. Index 0 is the root, and 1 and 2, the button
        // and subtitle, come from tags on the views.
        sViewsWithIds.put(R.id.chain_head, 3);
        sViewsWithIds.put(R.id.lottie_animation, 4);
        sViewsWithIds.put(R.id.motivation_text, 5);
        sViewsWithIds.put(R.id.fab_block, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback2;

    /**
     * Bit 0x1 is a view model change or notification, and 0x2 is the full rebind set by
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChainFabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChainFabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (FloatingActionButton) bindings[1]
                , (LinearLayout) bindings[6]
                , (LottieAnimationView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        this.floatingButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((EditTrackViewModel) viewModel, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(EditTrackViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((EditTrackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable EditTrackViewModel ViewModel) {
        // Moves slot 0 from the old view model to the new one, or clears it for null, so only the
        // current view model's notifications dirty the binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditTrackData viewModelEditTrackData = null;
        // Stays null when the view model or its editTrackData is null, and setRemainingHours then
        // receives null.
        Double viewModelEditTrackDataRemainingHours = null;
        EditTrackViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.editTrackData
                viewModelEditTrackData = viewModel.getEditTrackData();
            }
            if (viewModelEditTrackData != null) {
                // read viewModel.editTrackData.remainingHours
                viewModelEditTrackDataRemainingHours = viewModelEditTrackData.getRemainingHours();
            }
        }
        // The listener never changes, so it is attached only on the full-rebind bit, which the
        // constructor's invalidateAll sets once.
        if ((dirtyFlags & 0x2L) != 0) {
            this.floatingButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setRemainingHours(this.subtitleText, viewModelEditTrackDataRemainingHours);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        EditTrackViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read at click time, so the latest setViewModel decides the target.
        // With none bound, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateToTrackHours();
        }
    }

}
