/*
 * Binds a tooltip view model to a bubble layout. The root layout's nose position follows the view
 * model's observable arrow position, and the two text views show its title and description.
 * Changes arrive as bits in mDirtyFlags, set by setViewModel, invalidateAll or an arrowPosition
 * notification, and executeBindings consumes and clears them in one pass. Only arrowPosition is
 * observed, so title and description are read again only when the view model is replaced or
 * everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.galtezo.troi.util.views.BubbleNoseLinearLayout;
import tooltip2.TooltipViewModel;

public class BubbleNoseBinding extends HintContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final BubbleNoseLinearLayout mRootLayout;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    /**
     * Bit 0x1 marks an arrowPosition change, 0x2 a new view model and 0x4 a full rebind. The
     * constructor's invalidateAll replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public BubbleNoseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds three bound views: index 0 is the root layout, and 1 and 2 are the title and
        // description text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BubbleNoseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, slot 0, which executeBindings points at arrowPosition.
        super(bindingComponent, root, 1
        );
        this.mRootLayout = (BubbleNoseLinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
                return onChangeNoseState((ObservableInt) viewModel, fieldId);
        }
        return false;
    }

    private boolean onChangeNoseState(ObservableInt Nose, int fieldId) {
        // Only fieldId 0 sets the dirty bit and reports a change. Any other id returns false and
        // leaves the views as they are.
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
            setViewModel((TooltipViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TooltipViewModel ViewModel) {
        // The view model itself is not registered as observable, so later changes to its title or
        // description reach the views only through another setViewModel or invalidateAll.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so bits set while this pass runs are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TooltipViewModel viewModel = mViewModel;
        int viewModelArrowPositionF = 0;
        String viewModelTitle = null;
        String viewModelDescription = null;
        ObservableInt viewModelArrowPosition = null;

        if ((dirtyFlags & 0x7L) != 0) {



            if (viewModel != null) {
                // read viewModel.arrowPosition
                viewModelArrowPosition = viewModel.getArrowPosition();
            }
            // Re-registers slot 0 on whatever arrowPosition the current view model holds, dropping
            // the old one. With no view model it is null and the nose position falls back to 0.
            updateRegistration(0, viewModelArrowPosition);


            if (viewModelArrowPosition != null) {
                // read viewModel.arrowPosition.get()
                viewModelArrowPositionF = viewModelArrowPosition.get();
            }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
        }}
        if ((dirtyFlags & 0x7L) != 0) {
            this.mRootLayout.setNosePosition(viewModelArrowPositionF);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDescription);
        }
    }

}
