/*
 * Binds one model to a MaterialButton inside a LinearLayout, giving the button its label and its
 * click action. setViewModel stores the model in the inherited header field, registers it as
 * observable slot 0 and raises bit 0x1. invalidateAll raises bit 0x2. executeBindings later
 * consumes both bits: either bit sets the button text, and only 0x2 attaches the click listener.
 * Clicks come back through _internalCallbackOnClick, which reads header at click time rather than
 * using a value captured while binding. dirtyFlags is guarded by the instance monitor because
 * setters and change callbacks write it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionButtonBinding extends HeaderBinding2 implements callback.ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = null;
    // views

    @androidx.annotation.NonNull
    private final android.widget.LinearLayout layout;
    @androidx.annotation.NonNull
    private final com.google.android.material.button.MaterialButton button;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener clickListener;

    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * Asks mapBindings for a two-slot array: slot 0 holds the root LinearLayout and slot 1 the
     * button, matching the casts in the private constructor.
     */
    public ActionButtonBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable local fields; only id 0, the view model, is
        // used.
        super(bindingComponent, root, 1
        );
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.button = (com.google.android.material.button.MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones starting value; 0x2 alone is enough
            // because both checks in executeBindings (0x3 and 0x2) include it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Any other id returns false, so the caller can tell the variable has no slot here; a
        // non-null value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        // 17 is the binding variable id of the view model
        if (17 == variableId) {
            setViewModel((app.dravofen.DeleteRecordItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@androidx.annotation.Nullable app.dravofen.DeleteRecordItem ViewModel) {
        // Moves observation slot 0 to the new model, dropping the listener on the previous one; a
        // null model leaves the slot unwatched.
        updateRegistration(0, ViewModel);
        this.header = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 17 changed, then schedules a pass rather
        // than binding at once.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((app.dravofen.DeleteRecordItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(app.dravofen.DeleteRecordItem ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelDeleteLabel = null;
        app.dravofen.DeleteRecordItem viewModel = header;

        // Example: after setViewModel alone, dirtyFlags is 0x1, so 0x1 & 0x3 is nonzero and the
        // label is re-read and set, while 0x1 & 0x2 is zero and the listener is not reattached. A
        // null model leaves the label null, and null still reaches setText.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deleteLabel
                    viewModelDeleteLabel = viewModel.getDeleteLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, viewModelDeleteLabel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        app.dravofen.DeleteRecordItem viewModel = header;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onClick != null
        boolean viewModelOnClickJavaLangObjectNull = false;
        // viewModel.onClick
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnClick = null;
        // viewModel.onClick.invoke
        kotlin.Unit viewModelOnClickInvoke = null;


        // A null model, or a model whose getOnClick returns null, makes the click a no-op; the
        // Unit returned by invoke is discarded.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnClick = viewModel.getOnClick();

            viewModelOnClickJavaLangObjectNull = (viewModelOnClick) != (null);
            if (viewModelOnClickJavaLangObjectNull) {


                viewModelOnClickInvoke = viewModelOnClick.invoke();
            }
        }
    }
}
