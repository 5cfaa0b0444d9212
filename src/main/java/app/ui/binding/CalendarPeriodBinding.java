/*
 * Binds a DefaultPeriodItem to a row layout. The period's string resource goes into titleText3,
 * the item's selected ObservableBoolean drives the subtitle's visibility, and a click on the
 * container calls selectPeriod. Setters and observable callbacks set bits in dirtyFlags under the
 * instance lock and request a rebind. executeBindings takes and clears those bits and touches only
 * the views whose mask matches. Bit 0x1 is the selected flag, 0x2 the view model and 0x4 a full
 * refresh.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.data.model.DefaultPeriod;
import com.troi.app.R;

import callback.ClickHandler;
import app.dashboard.timeperiod.DefaultPeriodItem;
import app.ui2.ViewExtensionsKt;

public class CalendarPeriodBinding extends TwoTextBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the calendar view id to slot 3 of the array that mapBindings fills, the slot passed to
     * the parent as the first TextView.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.calendar, 3);
    }

    // views
    private final RelativeLayout container;
    private final TextView titleText3;

    // listeners
    private final android.view.View.OnClickListener mCallback2;
    // bits of the bindings waiting to be refreshed
    private long dirtyFlags = -1L;

    public CalendarPeriodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for four views, and the private constructor then reads slots
        // 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    /**
     * Handler for registration slot 1, the view model. Only property id 0 counts as a change; it
     * sets 0x2, which rereads both the selected flag and the period. Any other id returns false,
     * and nothing is rebound.
     */
    private boolean onPeriodModelChanged(DefaultPeriodItem DefaultPeriodItem, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handler for registration slot 0, the selected ObservableBoolean. Property id 0 sets 0x1, so
     * only the subtitle's visibility is redone.
     */
    private boolean onVisibilityChanged(androidx.databinding.ObservableBoolean DefaultPeriodItemvisibility, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a change that arrives during the
            // view updates sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DefaultPeriodItem DefaultPeriodItem = mViewModel;

		// visibility
        androidx.databinding.ObservableBoolean model = null;

        // visibility.get()
        boolean modelGet = false;
        // period.displayRes
        int modelDisplayRes = 0;

        // Mask 0x7 covers the selected flag, the model and a full refresh. Example: only the
        // ObservableBoolean flips (0x1), so the period is not reread and modelDisplayRes stays 0.
        // The title update below is also skipped, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {

                if (DefaultPeriodItem != null) {
                    // read model.visibility
                    model = DefaultPeriodItem.getSelected();
                }
                // Re-registers slot 0 on every pass, so a replaced ObservableBoolean is watched
                // and a null one is released.
                updateRegistration(0, model);

                if (model != null) {
                    // read model.visibility.get()
                    modelGet = model.get();
                }

                if ((dirtyFlags & 0x6L) != 0) {

                        if (DefaultPeriodItem != null) {
                            // read model.period
                            DefaultPeriod modelPeriod = DefaultPeriodItem.getPeriod();

                            if (modelPeriod != null) {
                                // read model.period.displayRes
                                modelDisplayRes = modelPeriod.getStringRes();
                            }
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.subtitleText, modelGet, true);
        }
        // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first pass and
        // on full refreshes. It reads mViewModel at click time, so a model swap needs no reattach.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText3.setText(modelDisplayRes);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        DefaultPeriodItem modelJavaLangObjectNull1 = mViewModel;

        // A click before any view model is set does nothing.
        modelJavaLangObjectNull = (modelJavaLangObjectNull1) != (null);
        if (modelJavaLangObjectNull) {
            modelJavaLangObjectNull1.selectPeriod();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial -1, means a binding pass is still owed.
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
            // Assigns rather than ORs. 0x4 is part of every mask in executeBindings, so a full
            // refresh redoes all views.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int DefaultPeriodItemlocalFieldId) {
        switch(localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, DefaultPeriodItemlocalFieldId);
            case 1 :
                return onPeriodModelChanged((DefaultPeriodItem) object, DefaultPeriodItemlocalFieldId);

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is handled. Any other id returns false, so the caller knows the
        // value was not applied.
        if (17 == variableId) {
                setViewModel((DefaultPeriodItem) (variable));
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DefaultPeriodItem DefaultPeriodItem) {
        // Moves the slot 1 listener to the new item before storing it, so changes on the old item
        // no longer mark this binding dirty.
        updateRegistration(1, DefaultPeriodItem);

        this.mViewModel = DefaultPeriodItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private CalendarPeriodBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.subtitleText.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleText3 = (TextView) bindings[1];
        this.titleText3.setTag(null);

        setRootTag(root);
        mCallback2 = new ClickHandler(this, 1);
        // Replaces the initial -1 with 0x4 and schedules the first pass, which fills every view
        // and attaches the click listener.
        invalidateAll();
    }
}
