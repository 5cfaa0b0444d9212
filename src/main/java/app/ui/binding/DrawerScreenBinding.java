/*
 * Keeps the main drawer screen's views in step with a CheckInViewModel. Setting the model
 * registers it as local field 5. Executing the bindings registers five of its observables as
 * fields 0 to 4. A change on any of them sets one bit in mDirtyFlags and schedules a rebind.
 * executeBindings then clears the flags and refreshes only the views whose mask shares a bit with
 * them. Clicks on the icon, title and action button come back by source id through
 * _internalCallbackOnClick, and the icon's own state is written back into the model's running
 * indicator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.data.observable.ObservableValue;
import app.model.timer.CheckInViewModel;
import app.ui2.ViewExtensionsKt;
import callback.ClickHandler;
import com.google.android.material.button.MaterialButton;
import com.galtezo.troi.util.views.AnimatedVectorImageView;
import com.troi.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import viewstate.SwipeBindings;

public class DrawerScreenBinding extends MainDrawerBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids place five views that take no bindings at slots 6 to 10 of the array
        // mapBindings fills. Slots 0 to 5 hold the bound views, and the private constructor casts
        // both groups by index.
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.drawer_layout, 7);
        sViewsWithIds.put(R.id.toolbarWrapper, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.fragment_container, 10);
    }
    // views
    private final android.widget.FrameLayout mRootFrame;
    private final android.widget.LinearLayout mContentLayout;
    private final TextView mTitleText;
    private final MaterialButton mActionButton;
    private final android.widget.ProgressBar mLoadingBar;
    // listeners
    private final View.OnClickListener mToggleClick;
    private final View.OnClickListener mNextClick;
    private final View.OnClickListener mBackClick;
    // writes the icon state back into model.runningIndicator
    private androidx.databinding.InverseBindingListener mStateChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the state the icon now shows. With no model or no indicator the value is
            // dropped. Setting the ObservableInt reports a change under local field 0, so the next
            // rebind sets the icon to the value it already holds.
            int state = SwipeBindings.getState(animatedIcon);
            CheckInViewModel model = DrawerScreenBinding.this.model;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                androidx.databinding.ObservableInt modelRunningIndicator = model.getRunningIndicator();
                if ((modelRunningIndicator) != (null)) {
                    modelRunningIndicator.set(state);
                }
            }
        }
    };

    public DrawerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout under root and fills 11 slots, which the private
        // constructor splits between the parent's fields and this class's own views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DrawerScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local field ids this binding may register, 0 to 5 as routed in
        // onFieldChange. The casts must follow the slot order mapBindings produced.
        super(bindingComponent, root, 6
            , (AnimatedVectorImageView) bindings[3]
            , (CoordinatorLayout) bindings[6]
            , (DrawerLayout) bindings[7]
            , (FrameLayout) bindings[10]
            , (Toolbar) bindings[9]
            , (CardView) bindings[8]
            );
        this.animatedIcon.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.mContentLayout = (LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        this.mActionButton = (MaterialButton) bindings[4];
        this.mActionButton.setTag(null);
        this.mLoadingBar = (ProgressBar) bindings[5];
        this.mLoadingBar.setTag(null);
        // setRootTag links the root view to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mToggleClick = new ClickHandler(this, 2);
        // Each ClickHandler carries the id that picks a case in _internalCallbackOnClick: 2 for
        // the icon (toggleTracking), 3 for the action button (runPendingAction) and 1 for the
        // title (openCheckInScreen). These ids and the switch must change together.
        mNextClick = new ClickHandler(this, 3);
        mBackClick = new ClickHandler(this, 1);
        // runs bindings on object creation
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only flag 6 (0x40) is set, but every mask in executeBindings contains it (0x61,
            // 0x62, 0x64, 0x68, 0x70 and 0x40), so the next pass refreshes every view and attaches
            // the listeners. During construction this also replaces the all-ones initial value.
            mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // before the next frame merge into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was ignored.
        if (17 == variableId) {
            setViewModel((CheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CheckInViewModel model_) {
        // Registering under local field 5 routes the model's own notifications to onChangeModel. A
        // null model drops that registration.
        updateRegistration(5, model_);
        this.model = model_;
        synchronized(this) {
            // Bit 0x20 is in all five observable masks, so a new model makes executeBindings fetch
            // and re-register every observable from it. It is not in mask 0x40, so the listeners
            // are not attached again.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the local field id an observable was registered under. An unknown id
        // returns false, which tells the caller that no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeModelRunningIndicator((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeModelTitleText((ObservableValue) object, fieldId);
            case 2:
                return onChangeModelButtonsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeModelBusy((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeModelLoadingCounter((androidx.databinding.ObservableInt) object, fieldId);
            case 5:
                return onChangeModel((CheckInViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(CheckInViewModel model, int fieldId) {
        // Only a whole-object notification (field id 0) marks the model dirty. Any other field id
        // returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelLoadingCounter(androidx.databinding.ObservableInt modelLoadingCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Among the masks, bit 0x10 appears only in 0x70, so only the loading bar is
                // refreshed.
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelRunningIndicator(androidx.databinding.ObservableInt modelRunningIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 appears only in mask 0x61, so only the icon state is refreshed.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelButtonsEnabled(androidx.databinding.ObservableBoolean modelButtonsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 appears only in mask 0x64, which drives the action button's visibility.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTitleText(ObservableValue<String> modelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 appears only in mask 0x62, which sets the title text.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelBusy(androidx.databinding.ObservableBoolean modelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x8 appears only in mask 0x68, which drives the content layout.
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a setViewModel call during this pass cannot mix two models.
        CheckInViewModel model = this.model;
        // field declarations
        int modelRunningIndicatorF = 0;
        boolean modelButtonsEnabledF = false;
        boolean modelBusyF = false;
        String modelTitleTextF = null;
        int modelLoadingCounterF = 0;

        // modelRunningIndicator
        androidx.databinding.ObservableInt modelRunningIndicator = null;
        // Mask 0x61 is the indicator (0x1), the model (0x20) and a full rebind (0x40). Fetching
        // again and re-registering under id 0 moves the listener onto the new model's observable.
        // With no model, the icon gets state 0.
        if ((dirtyFlags & 0x61L) != 0) {
            modelRunningIndicator = model == null ? null : model.getRunningIndicator();
            updateRegistration(0, modelRunningIndicator);
            modelRunningIndicatorF = modelRunningIndicator != null ? modelRunningIndicator.get() : 0;
        }
        // modelTitleText
        ObservableValue<String> modelTitleText = null;
        if ((dirtyFlags & 0x62L) != 0) {
            modelTitleText = model == null ? null : model.getElapsedText();
            updateRegistration(1, modelTitleText);
            modelTitleTextF = modelTitleText != null ? modelTitleText.get() : null;
        }
        // modelButtonsEnabled
        androidx.databinding.ObservableBoolean modelButtonsEnabled = null;
        if ((dirtyFlags & 0x64L) != 0) {
            modelButtonsEnabled = model == null ? null : model.getButtonsEnabled();
            updateRegistration(2, modelButtonsEnabled);
            modelButtonsEnabledF = modelButtonsEnabled != null ? modelButtonsEnabled.get() : false;
        }
        // modelBusy
        androidx.databinding.ObservableBoolean modelBusy = null;
        if ((dirtyFlags & 0x68L) != 0) {
            modelBusy = model == null ? null : model.getBusy();
            updateRegistration(3, modelBusy);
            modelBusyF = modelBusy != null ? modelBusy.get() : false;
        }
        // modelLoadingCounter
        androidx.databinding.ObservableInt modelLoadingCounter = null;
        if ((dirtyFlags & 0x70L) != 0) {
            modelLoadingCounter = model == null ? null : model.getLoadingCounter();
            updateRegistration(4, modelLoadingCounter);
            modelLoadingCounterF = modelLoadingCounter != null ? modelLoadingCounter.get() : 0;
        }
        // Listeners are attached only on a full rebind (0x40), at construction or through
        // invalidateAll, and not on each model change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.animatedIcon.setOnClickListener(mToggleClick);
            SwipeBindings.setStateListener(this.animatedIcon, mStateChangeListener);
            this.mTitleText.setOnClickListener(mBackClick);
            this.mActionButton.setOnClickListener(mNextClick);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.animatedIcon.setState(modelRunningIndicatorF);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.mContentLayout, modelBusyF, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, modelTitleTextF);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.mActionButton, modelButtonsEnabledF, false);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewExtensionsKt.setVisibilityByCount(this.mLoadingBar, modelLoadingCounterF, false);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CheckInViewModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // sourceId is the id each ClickHandler was built with. A click with no model does nothing,
        // and an id outside 1 to 3 is ignored.
        switch(sourceId) {
            case 1: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.openCheckInScreen();
                }
                break;
            }
            case 2: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.toggleTracking();
                }
                break;
            }
            case 3: {
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {
                    model.runPendingAction();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.runningIndicator
        flag 1 (0x2L): model.titleText
        flag 2 (0x4L): model.buttonsEnabled
        flag 3 (0x8L): model.busy
        flag 4 (0x10L): model.loadingCounter
        flag 5 (0x20L): model
        flag 6 (0x40L): null
    flag mapping end*/
}
