/*
 * Binds a list header item to a row of three text views inside a relative layout, plus a frame
 * that goes to the superclass. Each bit of dirtyFlags marks one source as stale: 0x1 the subtitle
 * observable, 0x2 the title observable, 0x4 the selected flag, 0x8 the view model itself and 0x10
 * a full refresh. Observable changes arrive through onFieldChange, while setViewModel and
 * invalidateAll set bits and ask for a rebind. executeBindings then takes and clears the bits and
 * updates only the views those bits reach. Clicks on two of the views go through ClickHandler back
 * into _internalCallbackOnClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.content.ListHeaderItem;
import callback.ClickHandler;
import app.ui2.ViewExtensionsKt;
import com.troi.app.R;

public class ActionItemBinding extends ContentFrameBinding implements ClickHandler.Listener {
	
	
	private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
static {
    viewIds = new SparseIntArray();
    // Maps the view with id action to slot 4 of the array that mapBindings fills; the private
    // constructor hands that slot to the superclass as its FrameLayout.
    viewIds.put(R.id.action, 4);
}
	
	private final RelativeLayout rootLayout;
    private final TextView first;
	private final TextView second;
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener clickListener1;
	
	/**
	 * Starts at -1, but the constructor's call to invalidateAll replaces it with 0x10 before any
	 * binding runs. Every read and write below holds the lock on this object.
	 */
	private long dirtyFlags = -1;
	
	
	public ActionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Asks mapBindings for five view slots, indices 0 to 4, matching the casts in the private
		// constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
	}
	
	private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 tells the base class how many observable slots to keep; they are the ids 0 to 3
		// used by updateRegistration and onFieldChange.
		super(bindingComponent, root, 4
                , (FrameLayout) bindings[4]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.first = (TextView) bindings[1];
        this.first.setTag(null);
        this.second = (TextView) bindings[2];
        this.second.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        clickListener1 = new ClickHandler(this, 2);
        // Marks everything stale so the first executeBindings pass fills every view.
        invalidateAll();
	}
	
	
	@Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 alone passes every mask tested in
                // executeBindings, so older bits add nothing.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
	
	@Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pending executeBindings pass would change some view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	
	@Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted, the same id setViewModel announces; any other id
        // returns false.
        if (17 == variableId) {
            setViewModel((ListHeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
	
	public void setViewModel(@Nullable ListHeaderItem viewModel) {
        // Registers the new view model in slot 3 so its own change notifications reach
        // onChangeViewModel; this happens before the field is stored and the rebind is requested.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 alone is enough because every mask in executeBindings that reads from the
            // view model includes it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
	
	@Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the subtitle observable and slot 1 the title observable, as set by
        // updateRegistration in executeBindings, whatever the handler names suggest.
        switch (localFieldId) {
            case 0:
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeSecondLabelText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((ListHeaderItem) object, fieldId);
        }
        return false;
    }
	
	private boolean onChangeViewModel(ListHeaderItem viewModel, int localFieldId) {
		// Only a notification with field id 0 marks the view model dirty; any other id returns
		// false and leaves the flags alone.
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
		}
		return false;
}

/**
 * Handles slot 2, filled with viewModel.getSelected(); bit 0x4 reruns the visibility update.
 */
private boolean onChangeVisibilityFlag(ObservableBoolean visibilityFlag, int localFieldId) {
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
		}
		return false;
}

/**
 * Handles slot 0, which executeBindings fills with viewModel.getSubtitle(), so bit 0x1 refreshes
 * the subtitle text.
 */
private boolean onChangeLabelText(ObservableField<String> labelText, int localFieldId) {
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
		}
		return false;
}

/**
 * Handles slot 1, filled with viewModel.getTitle(), so bit 0x2 refreshes the title text.
 */
private boolean onChangeSecondLabelText(ObservableField<String> secondLabelText, int localFieldId) {
		if (localFieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
		}
		return false;
}

@Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so that a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

		ListHeaderItem viewModel = this.viewModel;
        ObservableBoolean visibilityFlag = null;
        ObservableField<String> secondLabelText = null;
        ObservableField<String> titleTitle = null;
        boolean visibilityFlagGetBoolean = false;
        boolean visibilityFlagGet = false;
        String secondLabelTextGet1 = null;
        String titleTitleGet1 = null;
        boolean viewModelGetOnClickJavaLangObjectNull3 = false;

		// 0x1f is the union of all bits; with none set, nothing is read from the view model.
		if ((dirtyFlags & 0x1fL) != 0) {


            // Example: after only the subtitle observable fires, dirtyFlags is 0x1, so 0x19
            // matches while 0x1a, 0x18 and 0x1c do not; the subtitle is re-read and the view first
            // keeps its text.
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.subtitle
                    secondLabelText = viewModel.getSubtitle();
                }
                // Re-registering on each pass makes slot 0 follow whatever observable the view
                // model now returns, so a replaced observable is tracked.
                updateRegistration(0, secondLabelText);


                if (secondLabelText != null) {
                    // read viewModel.subtitle.get()
                    secondLabelTextGet1 = secondLabelText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    // read viewModel.title
                    titleTitle = viewModel.getTitle();
                }
                updateRegistration(1, titleTitle);


                if (titleTitle != null) {
                    // read viewModel.title.get()
                    titleTitleGet1 = titleTitle.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                // read viewModel.getOnClick != null
                viewModelGetOnClickJavaLangObjectNull3 = (viewModel != null ? viewModel.getOnClick() : null) != null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.selected
                    visibilityFlag = viewModel.getSelected();
                }
                updateRegistration(2, visibilityFlag);


                if (visibilityFlag != null) {
                    // read viewModel.selected.get()
                    visibilityFlagGet = visibilityFlag.get();
                }


                // read !viewModel.selected.get()
                visibilityFlagGetBoolean = !visibilityFlagGet;
            }
        }

		if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.first, titleTitleGet1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.second.setFocusable(viewModelGetOnClickJavaLangObjectNull3);
            // The third argument sets clickable together with the listener, matching the focusable
            // value set on the line before.
            ViewBindingAdapter.setOnClick(this.second, clickListener, viewModelGetOnClickJavaLangObjectNull3);
            this.titleView.setFocusable(viewModelGetOnClickJavaLangObjectNull3);
            ViewBindingAdapter.setOnClick(this.titleView, clickListener1, viewModelGetOnClickJavaLangObjectNull3);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.second, secondLabelTextGet1);
            // Both second and titleView show the subtitle text; only first shows the title.
            TextViewBindingAdapter.setText(this.titleView, secondLabelTextGet1);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.second, visibilityFlagGetBoolean, false);
            ViewExtensionsKt.setVisibilityOrHide(this.titleView, visibilityFlagGet, false);
		}
	}
	
	@Override
	public final void _internalCallbackOnClick(int id, View view) {

		switch(id) {

			case 1: {
				// Reads the field once into a local so the null check and the call use the same
				// reference.
				ListHeaderItem viewModel = this.viewModel;
				// localize variables for thread safety
				boolean viewModelIsNotNull = viewModel != null;


				if (viewModelIsNotNull) {



					viewModel.performClick();
				}
				break;
			}
			// Case 2 comes from titleView's listener and does the same as case 1, which comes from
			// second's listener.
			case 2: {
				ListHeaderItem viewModel = this.viewModel;
				// localize variables for thread safety
				boolean viewModelIsNotNull = viewModel != null;


				if (viewModelIsNotNull) {



					viewModel.performClick();
				}
				break;
			}
		}
	}
}
