/*
 * Binds a feature menu item to a card. The root frame's background tint follows the item's
 * observable background color, and one view's visibility follows its observable selected flag. The
 * title, icon text and checkable flag are read as plain values. Three observable slots are used:
 * slot 0 for selected, slot 1 for the item itself and slot 2 for background, mapped to dirty bits
 * 0x1, 0x2 and 0x4, with 0x8 as the full rebind. A click on the root frame calls the item's
 * onClick through ClickHandler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import callback.ClickHandler;
import app.timetracking.menu.FeatureItem;
import app.ui2.ViewExtensionsKt;

public class MotivationBinding extends NameValueBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final FrameLayout mRootFrame;
    @NonNull
    private final TextView mTitle;
    @NonNull
    private final View mboundView4;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback0;

    /**
     * Bit 0x1 is selected, 0x2 the item, 0x4 background and 0x8 a full rebind. The masks in
     * executeBindings combine the item and full bits with each field's own bit.
     */
    private long mDirtyFlags = -1L;

    public MotivationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MotivationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        this.valueText.setTag(null);
        this.nameText.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mTitle = (TextView) bindings[2];
        this.mTitle.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Case labels are slot numbers: slot 0 holds selected and slot 2 background, so their
        // handlers set bits 0x1 and 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((ObservableBoolean) viewModel, fieldId);
            case 1:
                return onChangeMotivationState((FeatureItem) viewModel, fieldId);
            case 2:
                return onChangeCountState((ObservableInt) viewModel, fieldId);
        }
        return false;
    }

    private boolean onChangeMotivationState(FeatureItem Motivation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountState(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean Loading, int fieldId) {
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
            setViewModel((FeatureItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FeatureItem ViewModel) {
        // Registering the item in slot 1 means its own whole-object notification sets 0x2, which
        // re-reads every value in executeBindings.
        updateRegistration(1, ViewModel);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeatureItem viewModel = mViewModel;
        boolean viewModelCheckable = false;
        int viewModelBackgroundF = 0;
        String viewModelTitle = null;
        boolean viewModelSelectedF = false;
        String viewModelIcon = null;
        ObservableBoolean viewModelSelected = null;
        ObservableInt viewModelBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xa: title, icon and checkable are plain values that are not observed, so only
            // an item change or a full rebind refreshes them.
            if ((dirtyFlags & 0xaL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.checkable
                    viewModelCheckable = viewModel.getCheckable();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                // Moves slot 0 onto the current selected field, or clears it when there is no
                // item, in which case selected stays false.
                updateRegistration(0, viewModelSelected);


                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedF = viewModelSelected.get();
                }
            }
            // Mask 0xe covers the item, the full rebind or a background notification (0x4). A
            // missing item or field leaves the color at 0, and that value becomes the tint list
            // set on the root frame.
            if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                }
                updateRegistration(2, viewModelBackground);


                if (viewModelBackground != null) {
                    // read viewModel.background.get()
                    viewModelBackgroundF = viewModelBackground.get();
                }
        }}
        if ((dirtyFlags & 0xaL) != 0) {
            // With no item, checkable is false and both texts are set to null.
            ViewExtensionsKt.setVisibilityOrHide(this.valueText, viewModelCheckable, false);
            TextViewBindingAdapter.setText(this.nameText, viewModelIcon);
            TextViewBindingAdapter.setText(this.mTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mRootFrame.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelBackgroundF));
        }
        // The root's click listener is fixed, so it is attached only on the full-rebind bit the
        // constructor sets.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRootFrame.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs on mask 0xb, so a selected notification (0x1) updates only this view.
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView4, viewModelSelectedF, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FeatureItem viewModel = mViewModel;


        // The item is read at click time, and the single source id is not checked. With no item
        // bound, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }

}
