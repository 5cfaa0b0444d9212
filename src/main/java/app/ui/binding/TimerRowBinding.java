/*
 * Binds a ChartStyleOptionItem to a selectable row. Its name labels the image and firstText, its
 * value fills secondText, its icon resource sets the image, and its selected flag toggles
 * titleText. Changes to the three observables or to the item set bits in dirtyFlags, which
 * executeBindings takes and clears under the lock, updating only the views whose masks match. A
 * tap on the root layout calls performClick on the current item; the listener is attached on the
 * first full pass, which the constructor starts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.panel.ChartStyleOptionItem;
import app.ui2.ViewExtensionsKt;

public class TimerRowBinding extends ImageTextBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includeBindings = null;
    /**
     * With no id map, mapBindings fills all five slots, 0–4, from the layout's binding tags.
     */
    private static final SparseIntArray viewIdMap = null;
    private final RelativeLayout rootLayout;
    private final TextView titleText;
    private final View.OnClickListener clickListener;
    // bits 0-3 mark changed observables, bit 4 requests a full rebind
    private long dirtyFlags = -1L;

    public TimerRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includeBindings, viewIdMap));
    }

    private TimerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching onFieldChange cases 0–3; slot 3 is the item.
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.firstText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Id 1 comes back as callbackRow in _internalCallbackOnClick, which ignores it because this is the only
        // listener.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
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
            // Bit 0x10 alone matches every mask in executeBindings, so it reloads every value and
            // attaches the click listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n raises bit 1<<n: 0 value text, 1 selected flag, 2 name, 3 the item.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeProgress((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLabel((ObservableField) object, fieldId);
            case 3:
                return onChangeTimerModel((ChartStyleOptionItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
        // Only field id 0 counts as a change; other ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimerModel(ChartStyleOptionItem viewModel, int fieldId) {
        // Bit 0x8 lies in masks 0x18 to 0x1c, so an item notification reloads every value but does
        // not reattach the click listener.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int flagIcon = 0;
        boolean flagSelected = false;
        String stringLabel = null;
        // Copies and clears the flags in one locked step, so bits set during the pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> tTitle = null;
        ObservableField<String> tLabel = null;
        ChartStyleOptionItem viewModel = this.viewModel;
        ObservableBoolean tProgress = null;
        String stringTitle = null;
        // Masks pair one change bit with bits 3 and 4. When only the selected flag fires, the
        // flags are 0x2, which only 0x1a matches, so just titleText's visibility is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    tTitle = viewModel.getValue();
                }
                updateRegistration(0, tTitle);

                if (tTitle != null) {
                    stringTitle = tTitle.get();
                }
            }
            // getIconRes is a plain int getter, so it is re-read only on an item change or a full
            // pass, and it stays 0 when no item is bound.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    flagIcon = viewModel.getIconRes();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    tProgress = viewModel.getSelected();
                }
                updateRegistration(1, tProgress);
                if (tProgress != null) {
                    flagSelected = tProgress.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    tLabel = viewModel.getName();
                }
                updateRegistration(2, tLabel);
                if (tLabel != null) {
                    stringLabel = tLabel.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The name doubles as the image's content description, set only when the build SDK
            // check passes, and as firstText's text.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(stringLabel);
            }
            TextViewBindingAdapter.setText(this.firstText, stringLabel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewExtensionsKt.setImageResourceId(this.imageView, flagIcon);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // titleText's visibility follows the selected flag, which is false when no item or
            // flag is bound.
            ViewExtensionsKt.setVisibilityOrHide(this.titleText, flagSelected, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, stringTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackRow, View callbackView) {
        // Reads the item at tap time, so a later setTimerModel needs no new listener; taps with no
        // item bound do nothing.
        ChartStyleOptionItem viewModel = this.viewModel;
        if ((viewModel != null)) {
            viewModel.performClick();
        }
    }

    public void setTimerModel(ChartStyleOptionItem TimerModel) {
        // Registering the item in slot 3 routes its notifications to onChangeTimerModel.
        updateRegistration(3, TimerModel);
        this.viewModel = TimerModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        // Announces variable 17, then schedules a pass in which bit 0x8 reloads every value.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 17 is the only one accepted; any other id returns false.
            case 17: {
                setTimerModel((ChartStyleOptionItem) variable);
                return true;
            }
        }
        return false;
    }

}
