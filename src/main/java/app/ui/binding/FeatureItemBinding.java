/*
 * Binds a feature row to a CalendarViewModel. The row's text comes from the
 * ObservableField<String> returned by getText(), and a tap on the row calls onClick. Slot 1
 * watches the view model and slot 0 watches that field. executeBindings re-reads the field on
 * every pass and moves the slot 0 listener to it, so either a new view model or a new text value
 * ends in setText on nameText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import calendar.CalendarViewModel;

public class FeatureItemBinding extends SingleTextBinding2 implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is located by id, at slot 2. Slot 0 is the root layout and slot 1 the name
        // text.
        sViewsWithIds.put(R.id.feature_icon, 2);
    }
    @androidx.annotation.NonNull
    private final RelativeLayout itemLayout;
    @androidx.annotation.NonNull
    private final TextView nameText;
    @androidx.annotation.NonNull
    private final View.OnClickListener clickCallback;
    // 0x1 name, 0x2 viewModel, 0x4 invalidate all
    private long dirtyFlags = -1;

    public FeatureItemBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeatureItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local slots. The icon is the only view handed to the base class; the layout and the
        // text view are kept here.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            );
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back in _internalCallbackOnClick. It is not checked there, because the row has a
        // single tap target.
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
            // 0x4 also fills the 0x7 mask, so the first pass sets both the text and the click
            // listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId)
        {
            case 17 :
            {
                setViewModel((CalendarViewModel) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@androidx.annotation.Nullable CalendarViewModel ViewModel) {
        // The view model uses slot 1, which leaves slot 0 for the text field registered in
        // executeBindings.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeName((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModel((CalendarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the registered text field reports a change of its whole value (field id 0).
     */
    private boolean onChangeName(androidx.databinding.ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(CalendarViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        CalendarViewModel viewModel = this.viewModel;

        // Any bit causes the text to be re-read. There are no narrower masks because there is only
        // one bound value.
        if ((dirtyFlags & 0x7L) != 0) {
                androidx.databinding.ObservableField<String> viewModelName1 = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName1 = viewModel.getText();
                }
                // A null view model or field registers null, which drops the listener from any
                // previous field.
                updateRegistration(0, viewModelName1);

                if (viewModelName1 != null) {
                    // read viewModel.name.get()
                    viewModelName = viewModelName1.get();
                }
        }
        // The click listener is attached only on a full pass. It keeps working after the view
        // model is swapped, because the tap reads this.viewModel.
        if ((dirtyFlags & 0x4L) != 0) {
            this.itemLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        CalendarViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // With no view model set, the tap does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClick();
        }
    }

}
