/*
 * Binds one calculation-position row. The title field and the favourite flag are observed, and the
 * subtitle is read again only when the view model changes. Observers and setViewModel only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and refreshes just the views whose masks they hit. Clicks on the root and on the
 * favourite button go through two ClickHandler instances to _internalCallbackOnClick, which
 * forwards them to the current view model. The constructor has to end with invalidateAll so the
 * first pass sets every view and both listeners.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.calculation.position.CalculationPositionItemViewModel;
import callback.ClickHandler;
import com.troi.app.R;

/**
 * Row binding for a CalculationPositionItemViewModel. It shows the title, subtitle and favourite
 * icon, and sends row and favourite clicks to the view model through _internalCallbackOnClick.
 */
public class CalculationPositionBinding extends TitleContainerBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression, keyed to their slot in the bindings
     * array; every other slot comes from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    // Dirty bits: 1 favourite, 2 title, 4 view model, 8 full rebind
    private long mDirtyFlags = -1L;

    static {
        // textWrapper takes slot 4, the last of the five slots counted in the public constructor.
        sViewsWithIds.put(R.id.textWrapper, 4);
    }

    public CalculationPositionBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for five views in slot order: 0 root, 1 title, 2 subtitle, 3 favourite button, 4
        // text wrapper. The private constructor casts them in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Only variable id 17 is accepted, the same id setViewModel announces. Any other id returns
     * false so the caller learns this layout has no such variable, and an object of the wrong type
     * under id 17 fails with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (17 != variableId) {
            return false;
        }
        setViewModel((CalculationPositionItemViewModel) variable);
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while views
        // are being set raises fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String iconFontFavButton = null;
        String titleText = null;
        CalculationPositionItemViewModel viewModel = this.viewModel;
        String subtitle = null;
        String positionFavouriteIconContentDescription = null;
        ObservableField<String> title = null;
        boolean favourite = false;
        ObservableBoolean favouriteState = null;
        // Mask 15 covers every bit, and the inner masks narrow it: 13 for the favourite bit, 14
        // for the title bit, 12 for view-model or full rebinds only. For example, a favourite
        // toggle leaves dirtyFlags at 1, so only the icon and its description are recomputed,
        // while the title and subtitle are skipped.
        if ((15 & dirtyFlags) != 0) {
            long j;
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    favouriteState = viewModel.getFavorite();
                }
                // Re-registers local field 0 on the flag object now in use. With a null or
                // replaced view model this drops the old observer, so an earlier flag no longer
                // marks this row dirty.
                updateRegistration(0, favouriteState);
                if (favouriteState != null) {
                    favourite = favouriteState.get();
                }
                if ((dirtyFlags & 13) != 0) {
                    if (favourite) {
                        j = dirtyFlags | 32;
                        dirtyFlags = j | 128;
                    } else {
                        j = dirtyFlags | 16;
                        dirtyFlags = j | 64;
                    }
                }
                // Icon font glyphs for the favourite and the non-favourite state
                iconFontFavButton = favourite ? "\ue221" : "\ue168";
                // Both branches read from the button's resources and differ only in the string id
                // picked by the flag.
                Resources resources;
                int descriptionId;
                if (favourite) {
                    resources = this.favouriteButton.getResources();
                    descriptionId = R.string.calculation_position_is_favourite_content_description;
                } else {
                    resources = this.favouriteButton.getResources();
                    descriptionId = R.string.calculation_position_no_favourite_content_description;
                }
                positionFavouriteIconContentDescription = resources.getString(descriptionId);
            }
            // The title is an observable field, so it is refreshed on its own change bit 2 as well
            // as on view-model and full rebinds.
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    title = viewModel.getExtraPath();
                }
                updateRegistration(1, title);
                if (title != null) {
                    titleText = title.get();
                }
            }
            // The subtitle is a plain value and is not observed. A later change reaches the view
            // only after the view model reports a change, setViewModel runs or invalidateAll runs.
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.getKNumber();
                }
            }
        }
        // With a null view model, favourite stays false, so the button shows the non-favourite
        // glyph and description.
        if ((13 & dirtyFlags) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.favouriteButton.setContentDescription(positionFavouriteIconContentDescription);
            }
            TextViewBindingAdapter.setText(this.favouriteButton, iconFontFavButton);
        }
        // The listeners depend on no data, so they are attached only on a full rebind (bit 8),
        // which the constructor triggers through invalidateAll.
        if ((8 & dirtyFlags) != 0) {
            this.favouriteButton.setOnClickListener(this.mCallback5);
            this.mboundView0.setOnClickListener(this.mCallback4);
        }
        if ((14 & dirtyFlags) != 0) {
            // A null view model or title field gives null text here, which empties the title view.
            TextViewBindingAdapter.setText(this.mboundView1, titleText);
        }
        if ((12 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, subtitle);
        }
    }

    /**
     * Returns true while any bit is set, including the -1 start value before the first pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is assigned rather than OR-ed in. It lies inside every mask in executeBindings
            // (15, 13, 14, 12 and 8), so the next pass refreshes all views and listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the slots given to updateRegistration: 0 the favourite flag, 1 the
        // title field, 2 the view model. Each handler returns true only after marking its dirty
        // bit.
        switch (localFieldId) {
            case 0:
                return onFavouriteChange((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChange((ObservableField) object, fieldId);
            case 2:
                return onViewModelChange((CalculationPositionItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFavouriteChange(ObservableBoolean favourite, int fieldId) {
        // Reacts only to field id 0, the whole-object change signal an observable sends. Other ids
        // return false and leave the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onTitleChange(ObservableField<String> title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onViewModelChange(CalculationPositionItemViewModel viewModel, int fieldId) {
        // Field id 0 means the view model reported that all its properties changed. Bit 4 then
        // makes the next pass re-read the flag, title and subtitle.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Source id 1 is the row click and calls selectPosition; source id 2 is the favourite button
     * and calls toggleFavorite. The view model is read once into a local, so the null check and
     * the call see the same object. Without a view model the click is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModel = false;
        switch (sourceId) {
            case 1:
                CalculationPositionItemViewModel calculationPositionItemViewModel = this.viewModel;
                if (calculationPositionItemViewModel != null) {
                    viewModel = true;
                }
                if (viewModel) {
                    calculationPositionItemViewModel.selectPosition();
                    return;
                }
                return;
            case 2:
                CalculationPositionItemViewModel calculationPositionItemViewModel2 = this.viewModel;
                if (calculationPositionItemViewModel2 != null) {
                    viewModel = true;
                }
                if (viewModel) {
                    calculationPositionItemViewModel2.toggleFavorite();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setViewModel(CalculationPositionItemViewModel viewModel) {
        // The new view model is registered as local field 2 before it is stored, so the previous
        // one stops notifying this binding. Then bit 4 is set, variable 17 is announced and a
        // rebind is requested.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    private CalculationPositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three observable local fields: favourite, title and view model. Slot 3 becomes
        // the favourite button and slot 4 the text wrapper held by the superclass.
        super(bindingComponent, root, 3, (TextView) bindings[3], (LinearLayout) bindings[4]);
        // Clearing each tag removes the binding marker the layout put on that view.
        this.favouriteButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so the library can find the binding from the view later.
        setRootTag(root);
        // The ids 1 and 2 must stay in step with the cases in _internalCallbackOnClick.
        this.mCallback4 = new ClickHandler(this, 1);
        this.mCallback5 = new ClickHandler(this, 2);
        // Starts with a full rebind so the first frame shows data and has its click listeners.
        invalidateAll();
    }
}
