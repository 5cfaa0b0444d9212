/*
 * Binds a TableHeaderItem's text to one TextView inside a RelativeLayout. The item is the only
 * observed object. setViewModel or a property change with id 0 on it sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings rereads getText and applies it whenever either bit is
 * present. A null item leaves the text null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.chart2.TableHeaderItem;

public class LabelBinding2 extends SingleTextBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    static {
        // With no id map, mapBindings fills two tagged slots: slot 0 is the container and slot 1
        // the text view.
        viewIds = null;
    }

    // views
    private final RelativeLayout container;

    // bits of the bindings waiting to be refreshed
    private long dirtyFlags = -1L;

    public LabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    /**
     * Ids other than 0 return false, so a change reported for a single named property does not
     * rebind.
     */
    private boolean onLabelModelChanged(TableHeaderItem TableHeaderItem, int localFieldId) {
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
        // The flags are copied and cleared under the lock, so changes after this point set new
        // bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TableHeaderItem TableHeaderItem = mViewModel;

        // header text
        String modelFormattedText = null;
        // Both checks use 0x3. There is no per-property split, because only one value is bound.
        if ((dirtyFlags & 0x3L) != 0) {

                if (TableHeaderItem != null) {
                    // read model.headerText
                    modelFormattedText = TableHeaderItem.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, modelFormattedText);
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
            // Setting 0x2 alone is enough, because the single mask 0x3 includes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int TableHeaderItemlocalFieldId) {
        switch(localFieldId) {
            case 0 :
                return onLabelModelChanged((TableHeaderItem) object, TableHeaderItemlocalFieldId);

        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 17 is the only variable accepted. Any other id returns false.
        if (17 == variableId) {
                setViewModel((TableHeaderItem) (variable));
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TableHeaderItem TableHeaderItem) {
        // The slot 0 listener moves to the new item before mViewModel is set. Passing null
        // unregisters the listener, and the next pass sets the text to null.
        updateRegistration(0, TableHeaderItem);

        this.mViewModel = TableHeaderItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private LabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable slot count, and bindings[1] becomes textView.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
