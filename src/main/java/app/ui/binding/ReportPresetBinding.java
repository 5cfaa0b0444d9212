/*
 * Binds an ActionViewModel to a preset row. The visible flag shows or hides primaryText, the icon
 * string of the preset's report type is written into secondaryText, and a click on the container
 * calls selectPreset. Bit 0x1 is the view model, 0x2 its visible ObservableBoolean and 0x4 a full
 * refresh. The preset chain is reread only for 0x1 or 0x4, while visibility is reread for any bit.
 * Changes set bits under the instance lock, and executeBindings applies them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.data.dbmodel.DashboardPreset;
import com.galtezo.troi.data.model.ReportType;

import app.action.ActionViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui2.ViewExtensionsKt;

public class ReportPresetBinding extends PrimarySecondaryTextBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    static {
        // With no id map, mapBindings fills three tagged slots: slot 0 is the container, and slots
        // 1 and 2 are the two text views passed to the parent.
        viewIds = null;
    }

    // views
    private final RelativeLayout container;

    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // bits of the bindings waiting to be refreshed
    private long dirtyFlags = -1L;

    public ReportPresetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    /**
     * Slot 0 handler. Only property id 0 on the model sets 0x1.
     */
    private boolean onPresetModelChanged(ActionViewModel ActionViewModel, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 handler for the visible flag. It sets 0x2, which leaves the preset text untouched.
     */
    private boolean onPresetVisibilityChanged(androidx.databinding.ObservableBoolean ActionViewModelvisibility, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionViewModel ActionViewModel = mViewModel;

        // presetVisibility
        androidx.databinding.ObservableBoolean modelPresetVisibility = null;
        boolean modelPresetVisibilityGet = false;

        // icon
        String modelPresetModelPresetComponent3Icon = null;
        // reportType
        ReportType modelPresetModelPresetComponent2 = null;

        // preset
        DashboardPreset modelPresetModelPresetComponent1 = null;

        if ((dirtyFlags & 0x7L) != 0) {

                // Mask 0x5 walks from the model to the preset, its reportType and then the icon,
                // stopping at the first null so the icon stays null. Example: a visibility flip
                // (0x2) skips this block, because 0x2 & 0x5 is 0.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (ActionViewModel != null) {
                            // read model.preset
                            modelPresetModelPresetComponent1 = ActionViewModel.getPreset();
                        }

                        if (modelPresetModelPresetComponent1 != null) {
                            // read model.preset.reportType
                            modelPresetModelPresetComponent2 = modelPresetModelPresetComponent1.getReportType();
                        }

                        if (modelPresetModelPresetComponent2 != null) {
                            // read model.preset.reportType.icon
                            modelPresetModelPresetComponent3Icon = modelPresetModelPresetComponent2.getIcon();
                        }
                }

                if (ActionViewModel != null) {
                    // read model.presetVisibility
                    modelPresetVisibility = ActionViewModel.getVisible();
                }
                // The visible observable is re-registered in slot 1 on every pass, so a new or
                // null one replaces the old listener.
                updateRegistration(1, modelPresetVisibility);

                if (modelPresetVisibility != null) {
                    // read model.presetVisibility.get()
                    modelPresetVisibilityGet = modelPresetVisibility.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x7 matches every bit, so visibility is reapplied on any change. With no model
            // or no observable, the call gets false.
            ViewExtensionsKt.setVisibilityOrHide(this.primaryText, modelPresetVisibilityGet, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // secondaryText receives the report type's icon string as its text.
            TextViewBindingAdapter.setText(this.secondaryText, modelPresetModelPresetComponent3Icon);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full refresh. The click reads mViewModel when it
            // happens, so a model swap needs no reattach.
            this.container.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ActionViewModel modelJavaLangObjectNull1 = mViewModel;

        // A click with no model set does nothing.
        modelJavaLangObjectNull = (modelJavaLangObjectNull1) != (null);
        if (modelJavaLangObjectNull) {
            modelJavaLangObjectNull1.selectPreset();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, because the masks 0x7, 0x5 and 0x4 all include it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int ActionViewModellocalFieldId) {
        switch(localFieldId) {
            case 0 :
                return onPresetModelChanged((ActionViewModel) object, ActionViewModellocalFieldId);
            case 1 :
                return onPresetVisibilityChanged((androidx.databinding.ObservableBoolean) object, ActionViewModellocalFieldId);

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
                setViewModel((ActionViewModel) (variable));
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ActionViewModel ActionViewModel) {
        // Slot 0 moves to the new model before it is stored. The visible observable in slot 1 is
        // re-registered only in the next executeBindings.
        updateRegistration(0, ActionViewModel);

        this.mViewModel = ActionViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private ReportPresetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots, the model and its visible flag. The casts take the text
        // views from slots 2 and 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
