/*
 * Binds a FrameModel to a swipeable row with a main label, a delete label, left and right labels
 * and layouts, and routes clicks on three views back to the model. The main label shows one of two
 * fixed strings, chosen by the model's selected state. The delete label shows the title text, and
 * the left and right labels' visibility follows the enabled and visible states. Changes set bits
 * in mDirtyFlags and request a rebind, and executeBindings updates only the views whose bits are
 * set. Click handling reads mViewModel at click time, not during binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import app.frame.FrameModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.ui2.ViewExtensionsKt;

/**
 * Binds a FrameModel to a swipeable row. Dirty bits: 0x1 selectedState, 0x2
 * enabledState, 0x4 visibleState, 0x8 titleText, 0x10 the view model itself, 0x20 full rebind.
 * Observable slots 0–4 in updateRegistration follow the same order.
 */
public class SwipeableButtonsBinding extends FrameGroupBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id at indices 6–9 (the left, right and swipeable frames and the button
     * wrapper); indices 0–5 are located by binding tags, ten views in all.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    static {
        sViews.put(R.id.swipeableLeftView, 6);
        sViews.put(R.id.swipeableRightView, 7);
        sViews.put(R.id.swipeableView, 8);
        sViews.put(R.id.buttonWrapper, 9);
    }

    // views
    private final TextView deleteLabel;
    private final TextView leftLabel;
    private final TextView rightLabel;
    private final RelativeLayout leftLayout;
    private final RelativeLayout rightLayout;
    // click listeners
    private final View.OnClickListener rightClickListener;
    private final View.OnClickListener rightLabelClickListener;
    private final View.OnClickListener mainClickListener;
    // state
    private long mDirtyFlags = -1L;
    public SwipeableButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViews));
    }
    private SwipeableButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass keeps the wrapper (9), the TextView at 2 and the three frames (6–8); the
        // other labels and both layouts stay private to this class.
        super(bindingComponent, root, 5
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[8]
        );
        this.deleteLabel = (TextView) bindings[3];
        this.deleteLabel.setTag(null);
        this.leftLabel = (TextView) bindings[4];
        this.leftLabel.setTag(null);
        this.label.setTag(null);
        this.leftLayout = (RelativeLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.rightLabel = (TextView) bindings[5];
        this.rightLabel.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[1];
        this.rightLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.rightClickListener = new ClickHandler(this, 1);
        // Each handler carries this binding and a source id that _internalCallbackOnClick switches
        // on, so ids must stay distinct across the three handlers.
        this.rightLabelClickListener = new ClickHandler(this, 3);
        this.mainClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x20 attaches the click listeners, so this is the pass that wires them;
            // setViewModel never sets it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) { 
        boolean variableSet = true;
    // Only id 17 is accepted; any other id returns false.
    if (17 == variableId) {
        
        setViewModel((FrameModel) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
    }

    public void setViewModel(FrameModel aViewModel) {
        // Slot 4 watches the model itself, so its whole-object notifications set 0x10 and refresh
        // every model-derived view, though not the listeners.
        updateRegistration(4, aViewModel);
        this.mViewModel = aViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEnabledState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFlag((FrameModel) object, fieldId);
            case 3 :
                return onChangeTitleText((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeVisibleState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only to field id 0, a change to the whole observable, and
     * returns whether it marked a bit.
     */
    private boolean onChangeSelectedState(androidx.databinding.ObservableBoolean model_selectedState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledState(androidx.databinding.ObservableBoolean model_enabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibleState(androidx.databinding.ObservableBoolean model_visibleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.databinding.ObservableField<String> model_titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(FrameModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a change made during this pass sets new bits
            // and triggers another rebind.
            mDirtyFlags = 0;
        }
        java.lang.String modelTitleTextModelGetT = null;
        androidx.databinding.ObservableBoolean modelSelectedState = null;
        boolean modelSelectedStateModelFBoolean = false;
        java.lang.String labelGetArgLabelJavaLangStringSelectedButton = null;
        boolean modelEnabledStateModelFBoolean = false;
        FrameModel model = this.mViewModel;
        androidx.databinding.ObservableBoolean modelEnabledState = null;
        androidx.databinding.ObservableBoolean modelVisibleState = null;
        boolean modelVisibleStateModelFBoolean = false;
        androidx.databinding.ObservableField<String> modelTitleText = null;


        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers the selected state, the model or a full rebind. With no model or
            // observable, the state stays false and the label gets the second string.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.selectedState
                        modelSelectedState = model.getSelectedState();
                    }
                    updateRegistration(0, modelSelectedState);

                if (modelSelectedState != null) {
                    // read model.selectedState.get()
                    modelSelectedStateModelFBoolean = modelSelectedState.get();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= modelSelectedStateModelFBoolean ? 0x80L : 0x40L;
                }


                    // read (model.selectedState.get()) ? "\ue221" : "\ue168"
                    labelGetArgLabelJavaLangStringSelectedButton = modelSelectedStateModelFBoolean ? "\ue221" : "\ue168";
            }
            // 0x32 covers the enabled state, the model or a full rebind; it drives the left label.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (model != null) {
                        // read model.enabledState
                        modelEnabledState = model.getEnabledState();
                    }
                    updateRegistration(1, modelEnabledState);

                if (modelEnabledState != null) {
                    // read model.enabledState.get()
                    modelEnabledStateModelFBoolean = modelEnabledState.get();
                }
            }
            // 0x34 covers the visible state, the model or a full rebind; it drives the right
            // label.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (model != null) {
                        // read model.visibleState
                        modelVisibleState = model.getVisibleState();
                    }
                    updateRegistration(2, modelVisibleState);

                if (modelVisibleState != null) {
                    // read model.visibleState.get()
                    modelVisibleStateModelFBoolean = modelVisibleState.get();
                }
            }
            // 0x38 covers the title text, the model or a full rebind; a null model or field leaves
            // the delete label's text null.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (model != null) {
                        // read model.titleText
                        modelTitleText = model.getTitleText();
                    }
                    updateRegistration(3, modelTitleText);

                if (modelTitleText != null) {
                    // read model.titleText.get()
                    modelTitleTextModelGetT = modelTitleText.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.deleteLabel, modelTitleTextModelGetT);
        }
        // Listeners are set only on a full rebind because they are final and never change. Clicks
        // read mViewModel when they happen, so a new model needs no re-wiring.
        if ((dirtyFlags & 0x20L) != 0) {

            this.label.setOnClickListener(this.mainClickListener);
            this.rightLayout.setOnClickListener(this.rightClickListener);
            this.rightLabel.setOnClickListener(this.rightLabelClickListener);
        }
        // Example: selectedState flips to true and sets 0x1. 0x1 & 0x31 is nonzero, but 0x1 &
        // 0x32, 0x34 and 0x38 are all 0, so only the label text changes.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.label, labelGetArgLabelJavaLangStringSelectedButton);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewExtensionsKt.setVisibilityOrHide(this.leftLabel, modelEnabledStateModelFBoolean, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewExtensionsKt.setVisibilityOrHide(this.rightLabel, modelVisibleStateModelFBoolean, false);
        }
    }
    /**
     * Runs when one of the three ClickHandler instances fires. The model is read at that moment,
     * and a click with no model set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        FrameModel model = this.mViewModel;

        // Source 2 is the main label (toggle), 3 the right label (action) and 1 the right layout
        // (item click), matching the ids given to each ClickHandler and the views they are set on
        // in executeBindings.
        switch(sourceId) {
            case 2: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onToggleClicked();
                }
                break;
            }
            case 3: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onActionClicked();
                }
                break;
            }
            case 1: {

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.onItemClicked();
                }
                break;
            }
        }
    }
}
