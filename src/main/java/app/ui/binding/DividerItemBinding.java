/*
 * Binds a list row with a title, subtitle and divider to a DividerViewModel. Two observable slots
 * feed dirtyFlags: slot 0 holds the view model and slot 1 its subtitleVisible ObservableBoolean.
 * executeBindings re-registers slot 1 on each pass, so the listener follows whatever instance the
 * view model currently returns. Each pass sets the title and the subtitle visibility, and a full
 * pass also sets the row click listener. A tap calls onClick on the current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui2.ViewExtensionsKt;
import divider.DividerViewModel;

public class DividerItemBinding extends DividerTextBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the divider is located by id, at slot 3. Slots 1 and 2 are the title and subtitle.
        sViewsWithIds.put(R.id.divider2, 3);
    }
    @androidx.annotation.NonNull
    private final ConstraintLayout root;
    @androidx.annotation.NonNull
    private final View.OnClickListener clickCallback;
    // 0x1 viewModel, 0x2 subtitle visibility, 0x4 invalidate all
    private long dirtyFlags = -1;

    public DividerItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DividerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local slots. The ternaries pass null through for any view slot that mapBindings left
        // empty.
        super(bindingComponent, root, 2
            , bindings[3] != null ? (View) bindings[3] : null, bindings[1] != null ? (TextView) bindings[1] : null, bindings[2] != null ? (TextView) bindings[2] : null
            );
        this.titleText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit. It satisfies both the 0x5 and 0x7 masks in
            // executeBindings, so every view is updated.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId)
        {
            case 17 :
            {
                setViewModel((DividerViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@androidx.annotation.Nullable DividerViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DividerViewModel) object, fieldId);
            case 1 :
                // Slot 1 is the subtitleVisible observable registered in executeBindings, and its
                // changes set bit 0x2.
                return onChangeSelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DividerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        java.lang.String viewModelTitle = null;
        boolean viewModelSelectedGet = false;
        DividerViewModel viewModel = this.viewModel;

        // Mask 0x7 means any bit is set. Mask 0x5 means the view model changed or everything was
        // invalidated, which are the only cases where the title can differ.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }

                    // Read on every pass, so the registration below always matches the view
                    // model's current observable. A null view model registers null, which drops
                    // the old listener.
                    if (viewModel != null) {
                        // read viewModel.subtitleVisible
                        viewModelSelected = viewModel.getSubtitleVisible();
                    }
                    updateRegistration(1, viewModelSelected);

                    if (viewModelSelected != null) {
                        // read viewModel.subtitleVisible.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
        }
        // Example: when only subtitleVisible changes, flags are 0x2. Since 0x2 & 0x5 is 0, the
        // title is left as it was while the subtitle visibility is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model or no observable, viewModelSelectedGet stays false, and false is
            // what gets passed on.
            ViewExtensionsKt.setVisibilityOrHide(this.subtitleText, viewModelSelectedGet, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        DividerViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read at tap time, and if none is set the tap is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }

}
