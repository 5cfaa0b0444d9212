/*
 * Shows a CalendarViewModel's text in a subtitle TextView and sends clicks on the RelativeLayout
 * container to the model's onClick. Observable callbacks and setViewModel only set bits in
 * dirtyFlags under the object lock. executeBindings later takes and clears those bits and updates
 * only the views whose masks match. The private constructor wires the views from mapBindings,
 * creates the click listener and calls invalidateAll, so the first pass binds everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import calendar.CalendarViewModel;
import callback.ClickHandler;

/**
 * Binds a CalendarViewModel. Dirty bits: 1 text observable, 2 view model, and 4, which only
 * invalidateAll sets.
 */
public class CalendarItemBinding3 extends CaptionBinding implements ClickHandler.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.view.View.OnClickListener clickListener;
    private final android.widget.RelativeLayout container;
    private final android.widget.TextView subtitleText;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
     * pass runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.troi.app.R.id.calendar, 2);
    }

    public CalendarItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalendarViewModel viewModel = this.mViewModel;

        String text = null;

        // Mask 7 covers all three bits, so a new text, a new model or a full rebind each re-read
        // the text. With a null model the text stays null, and the subtitle still receives it.
        if ((dirtyFlags & 7L) != 0) {
            androidx.databinding.ObservableField<String> textObs = viewModel != null ? viewModel.getText() : null;
            // Re-registers local field 0 against the current observable, so swapping the model
            // moves the text listener to the new model's field.
            updateRegistration(0, textObs);
            if (textObs != null) {
                text = textObs.get();
            }
        }
        // Runs only on a full rebind, so the listener is attached once per invalidateAll.
        if ((dirtyFlags & 4L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only variable id accepted, and it is the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false.
        if (17 == variableId) {
            setViewModel((CalendarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(CalendarViewModel viewModel) {
        // Local field 1 watches the model itself. A later fieldId 0 change on it sets the same bit
        // 2 through onViewModelChanged.
        updateRegistration(1, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChanged((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onViewModelChanged((CalendarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onTextChanged(androidx.databinding.ObservableField<String> observable, int fieldId) {
        // Only fieldId 0, the id notifyChange reports, marks the text dirty. Other ids return
        // false and schedule no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(CalendarViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The model is read at click time, so a click before setViewModel, or after a null model
        // is set, does nothing. sourceId is not checked.
        CalendarViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }

    /**
     * bindings has 3 slots: 0 the container, 1 the subtitle text, and 2 the R.id.calendar view
     * passed to the superclass. Two local fields match onFieldChange cases 0 and 1.
     */
    private CalendarItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (android.widget.TextView) bindings[2]);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }
}
