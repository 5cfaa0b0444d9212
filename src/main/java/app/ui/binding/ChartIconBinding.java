/*
 * Binds a ChartStyleItem to a single image view. The item's ChartStyle supplies the big icon
 * resource and a localised name used as the content description, and a click on the image calls
 * selectStyle on the item. Bit 0x1 marks a new or changed view model and 0x2 a full refresh. Both
 * bits redo the image and description, while the click listener is attached only on a full
 * refresh. Changes set bits in dirtyFlags under the instance lock, and executeBindings applies
 * them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.data.model.ChartStyle;

import app.chart.ChartStyleItem;
import callback.ClickHandler;
import app.ui2.ViewExtensionsKt;

public class ChartIconBinding extends ImageBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    static {
        // With no id map, the one slot that mapBindings fills is cast to the ImageView in the
        // private constructor.
        viewIds = null;
    }

    // listeners
    private final android.view.View.OnClickListener mCallback4;
    // bits of the bindings waiting to be refreshed
    private long dirtyFlags = -1L;

    public ChartIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    /**
     * Only property id 0 on the item sets 0x1. Other ids return false and trigger no rebind.
     */
    private boolean onViewModelChanged(ChartStyleItem ChartStyleItem, int localFieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChartStyleItem ChartStyleItem = mViewModel;

		// style
        ChartStyle ChartStyleItemStyleGetter = null;

        // icon
        int modelImageGetLocalisedName1 = 0;
        // localised name
        String modelCssImage2 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (ChartStyleItem != null) {
                    // read model.style
                    ChartStyleItemStyleGetter = (ChartStyle) ChartStyleItem.getItem();
                }

                // With no item or no style, the name stays null and icon id 0 is passed to
                // setImageResourceId.
                if (ChartStyleItemStyleGetter != null) {
                    // read model.style.localisedName
                    modelCssImage2 = ChartStyleItemStyleGetter.getLocalisedName();
                    // read model.style.bigIconRes
                    modelImageGetLocalisedName1 = ChartStyleItemStyleGetter.getBigIconRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setContentDescription first appeared in API level 4, hence the guard. The icon
            // is still set on older builds.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imageView.setContentDescription(modelCssImage2);
            }
            ViewExtensionsKt.setImageResourceId(this.imageView, modelImageGetLocalisedName1);
        }
        // Only a full refresh (0x2) attaches the listener. The click reads mViewModel when it
        // happens, so a later setViewModel needs no reattach.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        ChartStyleItem modelJavaLangObjectNull1 = mViewModel;

        // A click with no view model set is ignored.
        modelJavaLangObjectNull = (modelJavaLangObjectNull1) != (null);
        if (modelJavaLangObjectNull) {
            modelJavaLangObjectNull1.selectStyle();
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
            // Setting only 0x2 is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int ChartStyleItemlocalFieldId) {
        switch(localFieldId) {
            case 0 :
                return onViewModelChanged((ChartStyleItem) object, ChartStyleItemlocalFieldId);

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
                setViewModel((ChartStyleItem) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ChartStyleItem ChartStyleItem) {
        // Registers the item in slot 0 before storing it, so its property changes arrive in
        // onViewModelChanged.
        updateRegistration(0, ChartStyleItem);

        this.mViewModel = ChartStyleItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private ChartIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[0]
            );
        this.imageView.setTag(null);

        setRootTag(root);
        mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
