/*
 * Binds a stats layout to a ProfitPurchasingViewModel by observing the item and its purchasing and
 * profit observable fields, then writing the two strings into activeView and doneView. Slots 0, 1
 * and 2 map to bits 0x1, 0x2 and 0x4, and 0x8 marks a full invalidation. Each text update runs
 * only when its own field, the item or the whole binding is dirty, and the mask is touched only
 * under this object's monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.chart.ProfitPurchasingViewModel;

import com.troi.app.R;

public class TextItemBinding2 extends StatsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no expressions go to slots 3 and 4, after the root at 0 and the two bound
     * text views at 1 and 2, which is why mapBindings allocates 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.textView7, 4);
    }
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    public TextItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 for the purchasing value, 1 for the item and
        // 2 for the profit value.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mRoot = ((LinearLayout) bindings[0]);
        this.mRoot.setTag(null);
        this.activeView.setTag(null);
        this.doneView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x8 alone matches both update masks, 0xb and 0xe, so a full invalidation refreshes
            // both texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPurchasingValueChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onItemChanged((ProfitPurchasingViewModel) object, fieldId);
            case 2 :
                return onProfitValueChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onPurchasingValueChanged(ObservableField<String> purchasingValue, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; other ids are
        // ignored and request no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChanged(ProfitPurchasingViewModel item, int fieldId) {
        // An item-wide change sets 0x2, which both masks include, so both fields are re-read and
        // re-registered.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onProfitValueChanged(ObservableField<String> profitValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        // Snapshots and clears the mask under the lock, so a change that arrives during binding
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> purchasingValue = null;
        java.lang.String profitValueGet = null;
        java.lang.String purchasingValueGet = null;
        ProfitPurchasingViewModel item = this.mItem;
        ObservableField<String> profitValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x8|0x2|0x1, meaning full invalidation, an item change or a purchasing
            // change. Re-registering slot 0 moves observation to the current item's field, or
            // drops it when the item is null, in which case the text becomes null.
            if ((dirtyFlags & 0xbL) != 0) {

                if (item != null) {
                    // read item.purchasingValue
                    purchasingValue = item.getPurchasingValue();
                }
                updateRegistration(0, purchasingValue);

                if (purchasingValue != null) {
                    // read item.purchasingValue.get()
                    purchasingValueGet = purchasingValue.get();
                }
            }

            // 0xe is 0x8|0x4|0x2. Example: profitValue.set("12") sets 0x4; 0x4 & 0xb is 0, so
            // activeView is left alone, while 0x4 & 0xe is non-zero, so doneView gets the new
            // text.
            if ((dirtyFlags & 0xeL) != 0) {

                if (item != null) {
                    // read item.profitValue
                    profitValue = item.getProfitValue();
                }
                updateRegistration(2, profitValue);

                if (profitValue != null) {
                    // read item.profitValue.get()
                    profitValueGet = profitValue.get();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.activeView, purchasingValueGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.doneView, profitValueGet);
        }
    }
    public void setItem(ProfitPurchasingViewModel Item) {
        // Registering the item as slot 1 lets its own id-0 change set 0x2. Marking 0x2 here makes
        // the next bind reread and re-register both fields from the new item.
        updateRegistration(1, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 17 is accepted; any other id returns false.
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((ProfitPurchasingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
