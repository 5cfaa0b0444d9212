/*
 * Binds a contact item to an expandable card made of four text views, a progress bar, a divider
 * and an included child layout whose binding receives the same item. Nine observable slots are
 * used: slot 8 holds the item itself and slots 0 to 7 hold its observable fields, each mapped to
 * one bit of mDirtyFlags, with 0x200 as the full-rebind bit. executeBindings re-reads a field only
 * when its own bit, the item bit or the full bit is set. It finishes every pass by running the
 * included binding's pending work. Clicks come back through ClickHandler with a source id that
 * selects the favorite action or expansion.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import callback.ClickHandler;
import app.contacts4.ContactItem;
import app.ui2.ViewExtensionsKt;
import com.troi.app.R;

public class ContactExpandablesBinding extends DetailCardBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Index 8, a FrameLayout, hosts the included child layout, whose binding is stored at
        // index 9. Index 10 is the name container found by id, making eleven entries in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(8, new String[] {"item_contact_expandables_child"}, new int[] {9}, new int[] {R.layout.item_contact_expandables_child});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_container, 10);
    }

    // views
    @NonNull
    private final View mboundView7;
    @NonNull
    private final FrameLayout mboundView8;
    /**
     * Binding of the included child layout. It shares this binding's lifecycle owner, invalidation
     * and pending state, and it is given the same ContactItem.
     */
    @NonNull
    private final CardGridBinding mboundView9;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final ProgressBar mboundView5;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback2;
    @NonNull
    private final View.OnClickListener mCallback5;
    @NonNull
    private final View.OnClickListener mCallback3;
    @NonNull
    private final View.OnClickListener mCallback4;

    /**
     * Bits 0x1 to 0x80 follow slots 0 to 7 (expanded, iconTint, nameText, expandLabel,
     * favoriteBusy, favoriteLabel, parentName, parentVisibility). 0x100 is the item itself and
     * 0x200 the full rebind, and 0x3ff covers all ten.
     */
    private long mDirtyFlags = -1L;

    public ContactExpandablesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ContactExpandablesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observable slots, 0 to 8, matching the cases in onFieldChange.
        super(bindingComponent, root, 9
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (View) bindings[1]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The progress bar comes from index 3. Its indeterminate tint and visibility are bound in
        // executeBindings.
        this.mboundView5 = (ProgressBar) bindings[3];
        this.mboundView5.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CardGridBinding) bindings[9];
        // Marks the include as contained by this binding. executeBindings then runs it explicitly
        // at its end.
        setContainedBinding(this.mboundView9);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        // Listener numbers run one above their source ids: mCallback2 sends 1, mCallback3 sends 2,
        // mCallback4 sends 3 and mCallback5 sends 4.
        mCallback5 = new ClickHandler(this, 4);
        mCallback3 = new ClickHandler(this, 2);
        mCallback4 = new ClickHandler(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        // The include is invalidated too, so a full rebind also redraws the child layout.
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding is the one that
        // runs it.
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
        // Case labels are slot numbers as used by the updateRegistration calls in executeBindings.
        // Slot 0 holds expanded, slot 4 favoriteBusy, slot 7 parentVisibility and slot 8 the item.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingState((ObservableBoolean) viewModel, fieldId);
            case 1:
                return onChangeTintState((ObservableField) viewModel, fieldId);
            case 2:
                return onChangeSecondaryState((ObservableField) viewModel, fieldId);
            case 3:
                return onChangeSubtitleState((ObservableField) viewModel, fieldId);
            case 4:
                return onChangeExpandedState((ObservableBoolean) viewModel, fieldId);
            case 5:
                return onChangeNameState((ObservableField) viewModel, fieldId);
            case 6:
                return onChangeTitleState((ObservableField) viewModel, fieldId);
            case 7:
                return onChangeIconState((ObservableField) viewModel, fieldId);
            case 8:
                return onChangeItemState((ContactItem) viewModel, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingState(ObservableBoolean Loading, int fieldId) {
        // Every handler below follows this pattern: only fieldId 0 sets its bit and returns true,
        // and other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTintState(ObservableField<Integer> Tint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondaryState(ObservableField<String> Secondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSubtitleState(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpandedState(ObservableBoolean Expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameState(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleState(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconState(ObservableField<Integer> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemState(ContactItem Item, int fieldId) {
        // Bit 0x100 is in every block's mask in executeBindings, so a whole-object notification
        // from the item re-reads all eight fields and re-registers their slots.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setViewModel((ContactItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ContactItem ViewModel) {
        // Slot 8 moves to the new item, or is cleared for null. With null, every value read below
        // stays at its default: null strings, false flags and 0 for colors and visibility.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelParentVisibilityF = null;
        int viewModelParentVisibilityF0 = 0;
        boolean viewModelExpandedF = false;
        String viewModelFavoriteLabelF = null;
        String viewModelExpandLabelF = null;
        boolean viewModelFavoriteBusyF = false;
        boolean viewModelFavoriteBusyF0 = false;
        ObservableField<Integer> viewModelIconTint = null;
        String viewModelParentNameF = null;
        ObservableBoolean viewModelFavoriteBusy = null;
        String viewModelNameTextF = null;
        ObservableBoolean viewModelExpanded = null;
        ObservableField<Integer> viewModelParentVisibility = null;
        ObservableField<String> viewModelNameText = null;
        ObservableField<String> viewModelExpandLabel = null;
        ObservableField<String> viewModelParentName = null;
        Integer viewModelIconTintF = null;
        int viewModelIconTintF0 = 0;
        ContactItem viewModel = mViewModel;
        ObservableField<String> viewModelFavoriteLabel = null;

        // An item or full-rebind change (0x300) enters every inner block, while a single field
        // change enters only its own. For example, a favoriteBusy notification sets 0x10, so only
        // the 0x310 block runs.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Slot 0, bit 0x1: expanded, which drives the view at index 7, the include's
            // FrameLayout and the divider.
            if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.getExpanded();
                }
                // Re-registering on each pass moves slot 0 to the expanded field of the current
                // item. A null argument drops the old registration.
                updateRegistration(0, viewModelExpanded);


                if (viewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    viewModelExpandedF = viewModelExpanded.get();
                }
            }
            // Slot 1, bit 0x2: iconTint. safeUnbox turns a null tint into color 0 for
            // setTextColor and for the progress tint list.
            if ((dirtyFlags & 0x302L) != 0) {



                if (viewModel != null) {
                    // read viewModel.iconTint
                    viewModelIconTint = viewModel.getIconTint();
                }
                updateRegistration(1, viewModelIconTint);


                if (viewModelIconTint != null) {
                    // read viewModel.iconTint.get()
                    viewModelIconTintF = viewModelIconTint.get();
                }


                    // read safeUnbox(viewModel.iconTint.get())
                    viewModelIconTintF0 = ViewDataBinding.safeUnbox(viewModelIconTintF);
            }
            if ((dirtyFlags & 0x304L) != 0) {



                // Slot 2, bit 0x4: nameText, shown in fourthText.
                if (viewModel != null) {
                    // read viewModel.nameText
                    viewModelNameText = viewModel.getNameText();
                }
                updateRegistration(2, viewModelNameText);


                if (viewModelNameText != null) {
                    // read viewModel.nameText.get()
                    viewModelNameTextF = viewModelNameText.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {



                // Slot 3, bit 0x8: expandLabel, shown in firstText.
                if (viewModel != null) {
                    // read viewModel.expandLabel
                    viewModelExpandLabel = viewModel.getExpandLabel();
                }
                updateRegistration(3, viewModelExpandLabel);


                if (viewModelExpandLabel != null) {
                    // read viewModel.expandLabel.get()
                    viewModelExpandLabelF = viewModelExpandLabel.get();
                }
            }
            // Slot 4, bit 0x10: favoriteBusy, whose negation is kept as well. With no item, busy
            // stays false and its negation becomes true.
            if ((dirtyFlags & 0x310L) != 0) {



                if (viewModel != null) {
                    // read viewModel.favoriteBusy
                    viewModelFavoriteBusy = viewModel.getFavoriteBusy();
                }
                updateRegistration(4, viewModelFavoriteBusy);


                if (viewModelFavoriteBusy != null) {
                    // read viewModel.favoriteBusy.get()
                    viewModelFavoriteBusyF = viewModelFavoriteBusy.get();
                }


                    // read !viewModel.favoriteBusy.get()
                    viewModelFavoriteBusyF0 = !viewModelFavoriteBusyF;
            }
            if ((dirtyFlags & 0x320L) != 0) {



                // Slot 5, bit 0x20: favoriteLabel, shown in secondText.
                if (viewModel != null) {
                    // read viewModel.favoriteLabel
                    viewModelFavoriteLabel = viewModel.getFavoriteLabel();
                }
                updateRegistration(5, viewModelFavoriteLabel);


                if (viewModelFavoriteLabel != null) {
                    // read viewModel.favoriteLabel.get()
                    viewModelFavoriteLabelF = viewModelFavoriteLabel.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {



                // Slot 6, bit 0x40: parentName, shown in thirdText.
                if (viewModel != null) {
                    // read viewModel.parentName
                    viewModelParentName = viewModel.getParentName();
                }
                updateRegistration(6, viewModelParentName);


                if (viewModelParentName != null) {
                    // read viewModel.parentName.get()
                    viewModelParentNameF = viewModelParentName.get();
                }
            }
            // Slot 7, bit 0x80: parentVisibility. safeUnbox maps a null value to 0, which is
            // View.VISIBLE, so thirdText is made visible when the field or the item is missing.
            if ((dirtyFlags & 0x380L) != 0) {



                if (viewModel != null) {
                    // read viewModel.parentVisibility
                    viewModelParentVisibility = viewModel.getParentVisibility();
                }
                updateRegistration(7, viewModelParentVisibility);


                if (viewModelParentVisibility != null) {
                    // read viewModel.parentVisibility.get()
                    viewModelParentVisibilityF = viewModelParentVisibility.get();
                }


                    // read safeUnbox(viewModel.parentVisibility.get())
                    viewModelParentVisibilityF0 = ViewDataBinding.safeUnbox(viewModelParentVisibilityF);
            }
        }

        // Click sources: secondText uses id 1 (favorite). fourthText, thirdText and firstText use
        // ids 2, 3 and 4, which all toggle expansion. The listeners never change,
        // so they are set only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.firstText.setOnClickListener(mCallback5);
            this.secondText.setOnClickListener(mCallback2);
            this.thirdText.setOnClickListener(mCallback4);
            this.fourthText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, viewModelExpandLabelF);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, viewModelFavoriteLabelF);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            this.secondText.setTextColor(viewModelIconTintF0);
            // setIndeterminateTintList exists from API 21 on, so older devices get only the text
            // color change.
            if (ViewDataBinding.getBuildSdkInt()>=21) {
                this.mboundView5.setIndeterminateTintList(Converters.convertColorToColorStateList(viewModelIconTintF0));
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The two views get opposite flags: while favoriteBusy is true, secondText receives
            // false and the progress bar true, and the reverse when idle. The third argument also
            // differs between the calls.
            ViewExtensionsKt.setVisibilityOrHide(this.secondText, viewModelFavoriteBusyF0, true);
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView5, viewModelFavoriteBusyF, false);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView7, viewModelExpandedF, false);
            ViewExtensionsKt.setVisibilityOrHide(this.mboundView8, viewModelExpandedF, false);
            ViewExtensionsKt.setVisibilityOrHide(this.divider, viewModelExpandedF, false);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Only an item swap or a full rebind hands the item to the include. A change to a
            // single field does not call it again.
            this.mboundView9.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, viewModelParentNameF);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            this.thirdText.setVisibility(viewModelParentVisibilityF0);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.fourthText, viewModelNameTextF);
        }
        // Runs on every pass, so any pending work in the include is applied in the same pass as
        // this binding's.
        ViewDataBinding.executeBindingsOn(mboundView9);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        ContactItem viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Source id 1 is the favorite action, and ids 2 to 4 all toggle expansion. Each case
        // checks for a null item, so clicks before setViewModel do nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.invokeFavoriteClick()
                    viewModel.invokeFavoriteClick();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.toggleExpanded()
                    viewModel.toggleExpanded();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.toggleExpanded()
                    viewModel.toggleExpanded();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.toggleExpanded()
                    viewModel.toggleExpanded();
                }
                break;
            }
        }
    }

}
