/*
 * Binds a time-tracking model to a RelativeLayout screen. The screen has a progress bar, a list,
 * an empty-state container, an overlay, a label, a floating action button and an included calendar
 * row. setTimeModel keeps the model in the inherited model field under observation slot 6.
 * executeBindings reads five observables from the model and registers each in its own slot, so
 * later changes come back through onFieldChange; it also pushes the selected-date model into the
 * included calendar binding. Each dirty bit selects which views are refreshed, so a change to one
 * observable touches only the views that depend on it. A fab click calls startStopwatch on
 * whatever model is current at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class TimeTrackingBinding extends FabBinding implements callback.ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final IncludedLayouts includes;

    static {
        // Eight slots: 0 to 6 are views of this layout, and the calendar layout included under the
        // root goes into slot 7.
        includes = new IncludedLayouts(8);
        includes.setIncludes(0, new String[]{"item_timetracking_calendar"}, new int[]{7}, new int[]{com.troi.app.R.layout.item_timetracking_calendar});
    }

    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = null;
    // views

    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    private final com.galtezo.core.recyclerview.XRecyclerView listView;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout emptyContainer;
    @androidx.annotation.NonNull
    private final android.view.View overlay;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener clickListener;

    // dirty flag
    private  long dirtyFlags = -1L;
    public TimeTrackingBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private TimeTrackingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable local fields, ids 0 to 6 as dispatched in onFieldChange; slots 5, 7 and
        // 6 go to the superclass as the label, the included row and the fab.
        super(bindingComponent, root, 7
                            , (android.widget.TextView) bindings[5], (app.ui.binding.CalendarBinding) bindings[7]
                            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        );
        this.label.setTag(null);
        // Makes this binding the parent of the included calendar binding.
        setContainedBinding(this.includedRow);
        this.fab.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.listView = (com.galtezo.core.recyclerview.XRecyclerView) bindings[2];
        this.listView.setTag(null);
        this.emptyContainer = (android.widget.FrameLayout) bindings[3];
        this.emptyContainer.setTag(null);
        this.overlay = (android.view.View) bindings[4];
        this.overlay.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included calendar row keeps this binding pending too.
        if (includedRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so a full invalidation refreshes
            // every view; it is also the only bit that reattaches the fab listener.
            dirtyFlags = 0x80L;
        }
        // The calendar child is invalidated as well, so it also rebinds fully.
        includedRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the binding variable id of the view model
        if (17 == variableId) {
            setTimeModel((app.timetracking.TimeTrackingFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimeModel(@androidx.annotation.Nullable app.timetracking.TimeTrackingFragment TimeModel) {
        // Slot 6 follows the new model; the five observables read from it are registered again
        // during the next pass.
        updateRegistration(6, TimeModel);
        this.model = TimeModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id to bit: 0 is the isToday flag (0x1), 1 the isEmpty flag (0x2), 2 the items
        // field (0x4), 3 sets 0x8, 4 the loading counter (0x10), 5 the selected-date model (0x20)
        // and 6 the time model (0x40).
        switch (localFieldId) {
            case 0 :
                return onChangeVisibleFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSomeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeListState((androidx.databinding.ObservableField<app.item.ListItem>) object, fieldId);
            case 3 :
                return onChangeHeaderState((app.ui.binding.CalendarBinding) object, fieldId);
            case 4 :
                return onChangeItemState((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeCalendarModel((app.dravofen.DravoFenCalendarViewModel) object, fieldId);
            case 6 :
                return onChangeTimeModel((app.timetracking.TimeTrackingFragment) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVisibleFlag(androidx.databinding.ObservableBoolean VisibleFlag, int fieldId) {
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

    private boolean onChangeSomeFlag(androidx.databinding.ObservableBoolean SomeFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListState(androidx.databinding.ObservableField<app.item.ListItem> ListState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHeaderState(app.ui.binding.CalendarBinding HeaderState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemState(androidx.databinding.ObservableInt ItemState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCalendarModel(app.dravofen.DravoFenCalendarViewModel CalendarModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTimeModel(app.timetracking.TimeTrackingFragment TimeModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean timeModelHourType = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTimeModelHourTypeF = false;
        app.timetracking.TimeTrackingFragment timeModel = model;
        androidx.databinding.ObservableBoolean timeModelIsEmpty = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTimeModelIsEmptyF = false;
        app.dravofen.DravoFenCalendarViewModel timeModelCalendarModel = null;
        androidx.databinding.ObservableField<app.item.ListItem> timeModelList = null;
        app.item.ListItem timeModelListF = null;
        androidx.databinding.ObservableInt timeModelState = null;
        int androidxDatabindingViewDataBindingSafeUnboxTimeModelStateF = 0;

        // 0xf7 covers every bit except 0x8, so the reads are skipped only when no other bit is
        // set.
        if ((dirtyFlags & 0xf7L) != 0) {

                // Each block below pairs one observable's bit with 0x40 and 0x80 (together 0xc0),
                // so the value is re-read when it changed, when the model was replaced, or after
                // full invalidation.
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (timeModel != null) {
                            // read timeModel.hourType
                            timeModelHourType = timeModel.isToday();
                        }
                        // Registering a null observable drops the listener left by an earlier
                        // model; the unboxed value then keeps its default of false or 0.
                        updateRegistration(0, timeModelHourType);


                        if (timeModelHourType != null) {
                            // read timeModel.hourType.get()
                            androidxDatabindingViewDataBindingSafeUnboxTimeModelHourTypeF = timeModelHourType.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (timeModel != null) {
                            // read timeModel.isEmpty
                            timeModelIsEmpty = timeModel.isEmpty();
                        }
                        updateRegistration(1, timeModelIsEmpty);


                        if (timeModelIsEmpty != null) {
                            // read timeModel.isEmpty.get()
                            androidxDatabindingViewDataBindingSafeUnboxTimeModelIsEmptyF = timeModelIsEmpty.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (timeModel != null) {
                            // read timeModel.list
                            timeModelList = timeModel.getItems();
                        }
                        updateRegistration(2, timeModelList);


                        if (timeModelList != null) {
                            // read timeModel.list.get()
                            timeModelListF = timeModelList.get();
                        }
                }
                // Example: a loading counter change sets 0x10. Since 0x10 & 0xd0 is nonzero, the
                // counter is re-read and the progress bar updated. The masks 0xc1, 0xc2, 0xc4 and
                // 0xe0 all give zero, so the label, fab, overlay, list, empty container and
                // calendar row are left as they are.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (timeModel != null) {
                            // read timeModel.state
                            timeModelState = timeModel.getLoadingCounter();
                        }
                        updateRegistration(4, timeModelState);


                        if (timeModelState != null) {
                            // read timeModel.state.get()
                            androidxDatabindingViewDataBindingSafeUnboxTimeModelStateF = timeModelState.get();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (timeModel != null) {
                            // read timeModel.calendarModel
                            timeModelCalendarModel = timeModel.getSelectedDate();
                        }
                        // The selected-date model is only observed here and passed on; its fields
                        // are bound by the included calendar binding.
                        updateRegistration(5, timeModelCalendarModel);
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The label, fab and overlay receive the same isToday value in the same pass.
            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.label, androidxDatabindingViewDataBindingSafeUnboxTimeModelHourTypeF, false);
            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.fab, androidxDatabindingViewDataBindingSafeUnboxTimeModelHourTypeF, false);
            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.overlay, androidxDatabindingViewDataBindingSafeUnboxTimeModelHourTypeF, false);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Done before executeBindingsOn at the end of this method, so the calendar row binds
            // the new model in this pass.
            this.includedRow.setViewModel(timeModelCalendarModel);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only full invalidation attaches the listener; a model change keeps the listener
            // already set.
            this.fab.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The progress bar is driven by the integer counter through setVisibilityByCount, not
            // by a boolean flag.
            app.ui2.ViewExtensionsKt.setVisibilityByCount(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxTimeModelStateF, false);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            app.item.ListBinder.bind(this.listView, timeModelListF, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            app.ui2.ViewExtensionsKt.setVisibilityOrHide(this.emptyContainer, androidxDatabindingViewDataBindingSafeUnboxTimeModelIsEmptyF, false);
        }
        // Flushes the included row last, so it sees the model set above.
        ViewDataBinding.executeBindingsOn(includedRow);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // timeModel != null
        boolean timeModelJavaLangObjectNull = false;
        // timeModel
        app.timetracking.TimeTrackingFragment timeModel = model;


        // With no model the click does nothing; sourceId is not consulted, so every source takes
        // this path.
        timeModelJavaLangObjectNull = (timeModel) != (null);
        if (timeModelJavaLangObjectNull) {

            timeModel.startStopwatch();
        }
    }
}
