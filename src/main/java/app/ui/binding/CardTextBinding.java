/*
 * Binds a card row with a button to a ButtonTextViewModel. The constructor collects the layout's
 * views, passes them to the base binding and asks for a first pass. executeBindings then does one
 * thing: it attaches the click listener to actionButton. A tap reaches _internalCallbackOnClick,
 * which calls onClick on whatever view model is set at that moment. Setters and change callbacks
 * set dirtyFlags bits under the instance lock, and executeBindings takes and clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import details.ButtonTextViewModel;
import callback.ClickHandler;

public class CardTextBinding extends ButtonTextBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
    }
    @androidx.annotation.NonNull
    private final RelativeLayout itemLayout;
    @androidx.annotation.NonNull
    private final View.OnClickListener clickCallback;
    // 0x1 viewModel, 0x2 invalidate all
    private long dirtyFlags = -1;

    public CardTextBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: 0 is the root layout, 1 the button, and 2 and 3 the text views mapped by id
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (Button) bindings[1]
            , (TextView) bindings[2]
            );
        this.itemLayout = (RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.itemLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        clickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, because bit 0x2 alone makes
            // executeBindings redo all of its work.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId)
        {
            case 17 :
            {
                setViewModel((ButtonTextViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@androidx.annotation.Nullable ButtonTextViewModel ViewModel) {
        // Moves the slot 0 change listener to the new view model, so its changes arrive in
        // onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ButtonTextViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ButtonTextViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, and returning true makes the base class
        // schedule a rebind. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // A new view model alone (bit 0x1) needs no view update, since the click path reads
        // this.viewModel at the moment of the tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        ButtonTextViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // callbackId is not checked. With no view model set, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }

}
