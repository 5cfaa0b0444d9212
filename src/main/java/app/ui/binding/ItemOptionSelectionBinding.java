/*
 * Shows an OptionItem's text in one TextView and switches its font style by the item's selected
 * observable. setViewModel watches the item in slot 1, and executeBindings watches the selected
 * flag in slot 0. Flipping the selection therefore marks bit 0x1 and reruns only the font-style
 * step. The text is read only for a new item or on a full rebind. Like the other handlers, each
 * change only ORs a bit into mDirtyFlags under the lock, and executeBindings clears the mask
 * before it touches the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.option.OptionItem;
import app.ui2.ViewExtensionsKt;

/**
 * Binds an OptionItem to one row of an option list: its text, set in the medium font while the
 * option is selected. The list handles the clicks. Dirty bits: 0x1 selected (slot 0), 0x2 the item
 * (slot 1), 0x4 full rebind.
 */
public class ItemOptionSelectionBinding extends TitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemOptionSelectionBinding(DataBindingComponent bindingComponent, View root) {
        // Two bound views: 0 the row and 1 the text, which the base class keeps as titleView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemOptionSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is the selected flag, 1 the item.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Leaves 0x4, which passes both masks in executeBindings, so the first pass sets both the
        // text and the style.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((OptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(OptionItem viewModel) {
        // Slot 1 follows the item, so a later whole-item change marks 0x2 through
        // onChangeViewModel.
        updateRegistration(1, viewModel);
        this.titleViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((OptionItem) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 sets 0x1; any other id returns false and marks nothing.
     */
    private boolean onChangeViewModelSelected(ObservableBoolean viewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(OptionItem viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionItem viewModel = titleViewModel;
        String viewModelText = null;
        ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // The text is a plain value, read again only on a new item or a full rebind.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                }
            }
            // Unlike the text, the selected observable is looked up on every pass, even one caused
            // only by 0x1, so slot 0 is registered again each time.
            if (viewModel != null) {
                viewModelSelected = viewModel.getSelected();
            }
            // Slot 0 follows the selected flag of the current item; a null item reads as not
            // selected.
            updateRegistration(0, viewModelSelected);
            if (viewModelSelected != null) {
                viewModelSelectedGet = viewModelSelected.get();
            }
        }
        // Example: selecting the option sets 0x1. That bit fails the 0x6 test, so the text stays,
        // and passes 0x7, so only the font style changes.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null item or a null selected flag passes false here.
            ViewExtensionsKt.setFontStyle(this.titleView, viewModelSelectedGet);
        }
    }
}
