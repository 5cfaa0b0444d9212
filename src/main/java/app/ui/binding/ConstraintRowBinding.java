/*
 * Binds a row of four text views and two dividers inside a ConstraintLayout to a
 * TrackedPositionItem. The model's four string observables and the model itself each own a local
 * slot and a dirty bit, and a change sets that bit. executeBindings takes and clears the bits
 * under a lock, re-reads the matching observables and writes the texts. The root is made clickable
 * and forwards taps to openEditTrack on the current model, which is supplied through
 * setRowViewModel or setVariable(17, ...).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dravofen.TrackedPositionItem;
import callback.ClickHandler;

public class ConstraintRowBinding extends SummaryRowBindingBase
        implements ClickHandler.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 displayPath, 0x2 remark, 0x4 positionLabel, 0x8 billedHoursText, 0x10 the
     * model, 0x20 full invalidation; the -1 start value is replaced by 0x20 in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mClickCallback;
    @NonNull
    private final ConstraintLayout mRoot;

    public ConstraintRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped at indexes 0 to 6; the two dividers at indexes 5 and 6 come from
        // sViewsWithIds, and the rest come through layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ConstraintRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local slots, 0 to 4, match the cases in onFieldChange; bindings[5] and bindings[6]
        // are the divider views found by id.
        super(bindingComponent, root, 5
                , (View) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (TextView) bindings[1]
                );
        // Only tagged views have their tags cleared; the two dividers, located by id, are left
        // alone.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.footerText.setTag(null);
        // After the root is tagged, the click handler is built and invalidateAll sets 0x20, so the
        // first pass fills every text and attaches the listener.
        setRootTag(root);
        // listeners
        mClickCallback = new ClickHandler(this, 1);
        // invalidate all
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step, so a change arriving during the pass sets
        // its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisplayPathGet = null;
        java.lang.String viewModelRemarkGet = null;
        java.lang.String viewModelPositionLabelGet = null;
        ObservableField<String> viewModelDisplayPath = null;
        ObservableField<String> viewModelRemark = null;
        ObservableField<String> viewModelPositionLabel = null;
        // Read once into a local so all reads and the later writes use the same model.
        TrackedPositionItem viewModel = this.viewModel;
        java.lang.String viewModelBilledHoursTextGet = null;
        ObservableField<String> viewModelBilledHoursText = null;

        // 0x3f covers every bit. Each inner mask joins one observable bit with 0x10 (new model)
        // and 0x20 (invalidation); for example, 0x34 = 0x20 | 0x10 | 0x4 for positionLabel.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.displayPath
                    viewModelDisplayPath = viewModel.getDisplayPath();
                }
                // Moves the slot-0 observer to the current displayPath field, or drops it when
                // that is null, so an old model's field stops marking this row dirty.
                updateRegistration(0, viewModelDisplayPath);

                if (viewModelDisplayPath != null) {
                    // read viewModel.displayPath.get()
                    viewModelDisplayPathGet = viewModelDisplayPath.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.getRemark();
                }
                updateRegistration(1, viewModelRemark);

                if (viewModelRemark != null) {
                    // read viewModel.remark.get()
                    viewModelRemarkGet = viewModelRemark.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.positionLabel
                    viewModelPositionLabel = viewModel.getPositionLabel();
                }
                updateRegistration(2, viewModelPositionLabel);

                if (viewModelPositionLabel != null) {
                    // read viewModel.positionLabel.get()
                    viewModelPositionLabelGet = viewModelPositionLabel.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.billedHoursText
                    viewModelBilledHoursText = viewModel.getBilledHoursText();
                }
                updateRegistration(3, viewModelBilledHoursText);

                if (viewModelBilledHoursText != null) {
                    // read viewModel.billedHoursText.get()
                    viewModelBilledHoursTextGet = viewModelBilledHoursText.get();
                }
            }
        }
        // Each text is set only under the mask that read it; a missing model or observable passes
        // null text.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelDisplayPathGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, viewModelRemarkGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, viewModelPositionLabelGet);
        }
        // Only full invalidation attaches the root click listener; a new model needs none because
        // the callback reads the model at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mRoot.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelBilledHoursTextGet);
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
            // Assigns rather than ORs: pending bits become 0x20, which every mask contains, so the
            // next pass rewrites every text.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot mapping: 0 displayPath, 1 remark, 2 positionLabel, 3 billedHoursText, 4 the model
        // itself.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSubtitleObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeDetailObservable((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeFooterObservable((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeRowViewModel((TrackedPositionItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleObservable(ObservableField<String> ViewModelTitleObservable, int fieldId) {
        // Only fieldId 0 marks the slot dirty; other ids return false and leave the flags as they
        // are.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleObservable(ObservableField<String> ViewModelSubtitleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailObservable(ObservableField<String> ViewModelDetailObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterObservable(ObservableField<String> ViewModelFooterObservable, int fieldId) {
        // Example: billedHoursText changes, slot 3 sets 0x8, and the next pass matches only 0x38,
        // so just footerText is re-read and rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRowViewModel(TrackedPositionItem RowViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        TrackedPositionItem viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A tap with no model set does nothing; sourceId is ignored because only one callback
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openEditTrack();
        }
    }
    public void setRowViewModel(@Nullable TrackedPositionItem RowViewModel) {
        // Registering slot 4 before storing the model lets the model's own notifications set 0x10;
        // null drops the previous registration.
        updateRegistration(4, RowViewModel);
        this.viewModel = RowViewModel;
        synchronized(this) {
            // 0x10 is part of all four text masks, so every observable is re-read and
            // re-registered on the new model, but the listener step is skipped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 17 is recognised; any other id returns false.
        if (17 == variableId) {
            setRowViewModel((TrackedPositionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    static {
        sIncludes = null;
        // The two divider ids map to binding indexes 5 and 6, which is how mapBindings finds those
        // views without tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 5);
        sViewsWithIds.put(R.id.bottom_divider, 6);
    }
}
