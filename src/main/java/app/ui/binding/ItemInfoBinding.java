package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui2.ViewExtensionsKt;
import details.DetailViewModel;

/**
 * Binds a DetailViewModel. Bit 1 is the view model and bit 2 is set only by Z.
 */
public class ItemInfoBinding extends DetailBinding3 {

    private static final androidx.databinding.ViewDataBinding.i_2 includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private final android.widget.RelativeLayout container;
    private final android.widget.ImageView icon;
    private long dirtyFlags = -1L;

    public ItemInfoBinding(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected void M() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailViewModel viewModel = this.mViewModel;

        CharSequence title = null;
        int iconResId = 0;
        CharSequence value = null;

        // Title, icon and value come from plain getters, not observables. They are re-read only
        // when bit 1 or 2 is set: after setViewModel, after a fieldId 0 change on the model, or
        // after Z.
        if ((dirtyFlags & 3L) != 0 && viewModel != null) {
            title = viewModel.getTitle();
            iconResId = viewModel.getIconRes();
            value = viewModel.getValue();
        }
        // Also runs with a null view model, which clears both texts and passes icon id 0.
        if ((dirtyFlags & 3L) != 0) {
            p0.e_2.e(this.mTitle, title);
            ViewExtensionsKt.setImageResourceId(this.icon, iconResId);
            p0.e_2.e(this.mValue, value);
        }
    }

    @Override
    public boolean X() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void Z() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        h0();
    }

    @Override
    public boolean o0(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((DetailViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(DetailViewModel viewModel) {
        r0(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        E(17);
        super.h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 given to the superclass.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(DetailViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * viewsWithIds is null, so all 4 slots are bound views: 0 the container, 1 the icon, and 2 and
     * 3 go to the superclass.
     */
    private ItemInfoBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[2]);
        this.mTitle.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.mValue.setTag(null);
        n0(root);
        Z();
    }
}
