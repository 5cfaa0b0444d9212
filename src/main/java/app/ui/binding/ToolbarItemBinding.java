/*
 * Binds a toolbar row to a dashboard view model: the title text follows the view model's screen
 * title, and three click listeners route taps to closing the drawer, opening time tracking or
 * opening settings. Each listener is a ClickHandler built with this binding as its listener and a
 * source id that _internalCallbackOnClick switches on. Setting the view model sets bit 0x1 and a
 * full invalidation sets 0x2; executeBindings refreshes the title for either bit but attaches
 * listeners only for 0x2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class ToolbarItemBinding extends ImageActionBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mTitleView;
    /**
     * Bit 0x1 marks a view model change and 0x2 a full invalidation; starting at -1 keeps the
     * binding pending until the first pass.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mSecondButtonListener;
    private final View.OnClickListener mThirdButtonListener;
    private final View.OnClickListener mFirstButtonListener;

    public ToolbarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModel(app.ui.base.DashboardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        java.lang.String viewModelScreenTitle = null;
        // mViewModel is read once into a local so the whole pass works with one view model even if
        // setViewModel runs meanwhile.
        app.ui.base.DashboardViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelScreenTitle = viewModel.getScreenTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the null title is still passed to the adapter, replacing any text
            // left from an earlier view model.
            TextViewBindingAdapter.setText(this.mTitleView, viewModelScreenTitle);
        }
        // Listeners are attached only on a full invalidation, which the constructor requests; a
        // view model change alone (0x1) leaves them in place, which is enough because they read
        // mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mFirstButtonListener);
            this.imageView.setOnClickListener(mSecondButtonListener);
            this.titleTextView.setOnClickListener(mThirdButtonListener);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((app.ui.base.DashboardViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // Each case reads mViewModel when the click happens, so a click with no view model set
        // does nothing, and ids other than 1 to 3 match no case and are ignored.
        switch (sourceId) {
            case 1: {
                app.ui.base.DashboardViewModel viewModel = mViewModel;
                boolean viewModelBoolean = false;
                if (viewModel != null) {
                    viewModelBoolean = true;
                }
                if (viewModelBoolean) {
                    viewModel.closeDrawer();
                }
                break;

            }
            case 2: {
                app.ui.base.DashboardViewModel viewModel = mViewModel;
                boolean viewModelBoolean = false;
                if (viewModel != null) {
                    viewModelBoolean = true;
                }
                if (viewModelBoolean) {
                    viewModel.openTimeTracking();
                }
                break;

            }
            case 3: {
                app.ui.base.DashboardViewModel viewModel = mViewModel;
                boolean viewModelBoolean = false;
                if (viewModel != null) {
                    viewModelBoolean = true;
                }
                if (viewModelBoolean) {
                    viewModel.openSettings();
                }
                break;

            }
        }
    }

    @Override
    public void setViewModel(app.ui.base.DashboardViewModel ViewModel) {
        // Slot 0 ties change signals from this view model to onChangeViewModel; the resulting 0x1
        // bit refreshes only the title on the next pass.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 17 that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private ToolbarItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is a relative layout, 1 an image button, 3 an image view and 4 a text view, all
        // handed to the superclass, while index 2 is kept here as the title view; the count 5 in
        // the public constructor sizes this array.
        super(bindingComponent, root, 1, (ImageButton) bindings[1], (ImageView) bindings[3], (TextView) bindings[4],
                (RelativeLayout) bindings[0]);
        this.mTitleView = (TextView) bindings[2];
        this.mTitleView.setTag(null);
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.titleTextView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These ids must match the cases in _internalCallbackOnClick: 1 is the action button, 2 the image
        // view and 3 the title view.
        mSecondButtonListener = new ClickHandler(this, 2);
        mThirdButtonListener = new ClickHandler(this, 3);
        mFirstButtonListener = new ClickHandler(this, 1);
        // invalidateAll sets bit 0x2 so the first pass attaches the three listeners created above
        // and sets the title.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is accepted; a non-null value of another type makes the cast throw
        // ClassCastException.
        if (17 == variableId) {
            setViewModel((app.ui.base.DashboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
