/*
 * Binds a contact card layout to a ContactItem view model: each of four observable strings from
 * the model fills a text view and decides whether its card, or the divider and extra text views,
 * is shown. Setters and field-change callbacks only set bits in dirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and refreshes only the views
 * whose bits were set. Bit 32 marks a full refresh that also attaches the four click listeners;
 * their callbacks arrive in _internalCallbackOnClick and forward to event methods on the current
 * view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.contacts4.ContactItem;
import app.ui2.ViewExtensionsKt;

public class ContactDetailsBinding extends CardGridBinding implements ClickHandler.Listener {

    /**
     * Pending-change bits: 1, 2, 4 and 8 for local observable ids 0 to 3, 16 for the view model
     * and 32 for a full refresh. It starts at -1, but the constructor's invalidateAll replaces
     * that with 32 before any binding pass runs.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view IDs that carry no binding tag to their slots in the array that mapBindings builds.
     */
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final ConstraintLayout phoneCard;
    private final ConstraintLayout addressCard;
    private final ConstraintLayout emailCard;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener2;

    static {
        viewsWithIds = new SparseIntArray();
        // These four views land at indexes 14 to 17 of the 18-entry array; the tagged views fill
        // the other indexes.
        viewsWithIds.put(com.troi.app.R.id.button_container, 14);
        viewsWithIds.put(com.troi.app.R.id.phone_number_icon, 15);
        viewsWithIds.put(com.troi.app.R.id.textView_icon_phone, 16);
        viewsWithIds.put(com.troi.app.R.id.textView_icon_address, 17);
    }

    public ContactDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Collects the layout's views into an 18-element array, then hands it to the private
        // constructor, which casts each index to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, includes, viewsWithIds));
    }

    private ContactDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The 5 reserves local observable ids 0 to 4, matching the cases of onFieldChange. Each
        // cast must match the view found at that index, or construction throws ClassCastException.
        super(bindingComponent, view, 5, (LinearLayout)objs[14], (CardView)objs[7], (CardView)objs[4], (CardView)objs[1], (View)objs[12], (TextView)objs[11], (TextView)objs[15], (TextView)objs[3], (TextView)objs[9], (TextView)objs[13], (TextView)objs[6], (TextView)objs[17], (TextView)objs[16], (TextView)objs[10]);
        // Clears the tags that mapBindings used to find these views, now that they are held in
        // fields.
        this.mCardFirst.setTag((Object)null);
        this.mCardSecond.setTag((Object)null);
        this.mCardThird.setTag((Object)null);
        this.mDivider.setTag((Object)null);
        this.mTextFirst.setTag((Object)null);
        this.rootLayout = (RelativeLayout)objs[0];
        this.rootLayout.setTag((Object)null);
        this.phoneCard = (ConstraintLayout)objs[2];
        this.phoneCard.setTag((Object)null);
        this.addressCard = (ConstraintLayout)objs[5];
        this.addressCard.setTag((Object)null);
        this.emailCard = (ConstraintLayout)objs[8];
        this.emailCard.setTag((Object)null);
        this.mTextThird.setTag((Object)null);
        this.mTextFourth.setTag((Object)null);
        this.mTextFifth.setTag((Object)null);
        this.mTextSixth.setTag((Object)null);
        this.mTextNinth.setTag((Object)null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        this.setRootTag(view);
        // Each ClickHandler carries the source id that _internalCallbackOnClick switches on, so
        // ids 1 to 4 here must stay in step with those cases.
        this.clickListener3 = new ClickHandler(this, 3);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener2 = new ClickHandler(this, 2);
        // Marks everything dirty so the first binding pass fills every view and attaches the
        // listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs and so drops any other pending bits. Nothing is lost,
            // because bit 32 is part of every mask tested in executeBindings and every section is
            // redone.
            dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted, and it goes to setViewModel. Any other id returns
        // false, so the caller can tell that nothing was set.
        if (17 == variableId) {
            this.setViewModel((ContactItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(ContactItem viewModel) {
        // Observes the new view model under local id 4, so whole-object changes reach
        // onViewModelChanged. This replaces the observation of the previous model.
        this.updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in the masks of all four text sections, so a new model makes each
            // observable string be read and registered again.
            this.dirtyFlags |= 16L;
        }

        // Tells observers of this binding that variable 17 changed, then schedules the pass that
        // applies the new bit.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // The local id is the one passed to updateRegistration, and each case turns it into that
        // section's dirty bit. For example, id 1 sets bit 2, which only the remark mask 50 tests.
        switch (localFieldId) {
            case 0:
                return this.onPhoneChanged((ObservableField<String>) object, bindingId);
            case 1:
                return this.onNameChanged((ObservableField<String>) object, bindingId);
            case 2:
                return this.onAddressChanged((ObservableField<String>) object, bindingId);
            case 3:
                return this.onEmailChanged((ObservableField<String>) object, bindingId);
            case 4:
                return this.onViewModelChanged((ContactItem)object, bindingId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        ContactItem viewModel = this.mViewModel;
        long dirtyFlags;
        String phoneText = null;
        ObservableField<String> phoneProperty = null;
        String remarkText = null;
        boolean phoneTextFlag = false;
        boolean remarkHidden = false;
        ObservableField<String> remarkProperty = null;
        ObservableField<String> mailProperty = null;
        String mailText = null;
        ObservableField<String> addressProperty = null;
        String addressText = null;
        boolean mailHidden = false;
        boolean addressHidden = false;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while the views are being
            // updated sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each mask is 32 + 16 plus one field bit, e.g. 49 = 32 + 16 + 1 for phone. A section is
        // therefore redone on a full refresh, on a new view model, or when its own observable
        // fires; 63 covers all six bits.
        boolean phoneFlag = (dirtyFlags & 49L) != 0L;
        boolean remarkFlag = (dirtyFlags & 50L) != 0L;
        boolean mailFlag = (dirtyFlags & 52L) != 0L;
        boolean addressFlag = (dirtyFlags & 56L) != 0L;
        if ((dirtyFlags & 63L) != 0L) {
            if (phoneFlag) {
                boolean isValid = false;
                if (viewModel != null) {
                    isValid = true;
                }
                if (isValid) {
                    // With no view model the property stays null, and registering null under id 0
                    // stops watching any phone field from an earlier model.
                    phoneProperty = viewModel.getPhoneText();
                }
                this.updateRegistration(0, phoneProperty);
                if (phoneProperty != null) {
                    phoneText = phoneProperty.get();
                }
                // Shown unless the text is empty; a null text counts as not empty.
                phoneTextFlag = phoneText != null;
                if (phoneTextFlag) {
                    phoneTextFlag = phoneText.isEmpty();
                }
                phoneTextFlag = !phoneTextFlag;
            }

            if (remarkFlag) {
                boolean isValid = false;
                if (viewModel != null) {
                    isValid = true;
                }
                if (isValid) {
                    remarkProperty = viewModel.getRemark();
                }
                this.updateRegistration(1, remarkProperty);
                if (remarkProperty != null) {
                    remarkText = remarkProperty.get();
                }
                // Uses the same test as phone: null or non-empty text gives true, and only ""
                // gives false. For example, "" makes isEmpty true, which the negation turns to
                // false.
                remarkHidden = remarkText != null;
                if (remarkHidden) {
                    remarkHidden = remarkText.isEmpty();
                }
                remarkHidden = !remarkHidden;
            }

            if (mailFlag) {
                boolean isValid1 = false;
                if (viewModel != null) {
                    isValid1 = true;
                }
                if (isValid1) {
                    mailProperty = viewModel.getMailText();
                }
                this.updateRegistration(2, mailProperty);
                if (mailProperty != null) {
                    mailText = (String) mailProperty.get();
                }
                mailHidden = mailText != null;
                if (mailHidden) {
                    mailHidden = mailText.isEmpty();
                }
                mailHidden = !mailHidden;
            }

            if (addressFlag) {
                boolean isValid1 = false;
                if (viewModel != null) {
                    isValid1 = true;
                }
                if (isValid1) {
                    addressProperty = viewModel.getAddressText();
                }

                // The address string is watched under local id 3, whose notifications set bit 8,
                // the field bit inside mask 56.
                this.updateRegistration(3, addressProperty);
                if (addressProperty != null) {
                    addressText = (String)addressProperty.get();
                }

                addressHidden = addressText != null;
                if (addressHidden) {
                    addressHidden = addressText.isEmpty();
                }

                addressHidden = !addressHidden;
            }
        }

        // Listeners are attached only on a full refresh; later passes leave them in place on the
        // views.
        if ((dirtyFlags & 32L) != 0L) {
            this.phoneCard.setOnClickListener(this.clickListener1);
            this.addressCard.setOnClickListener(this.clickListener2);
            this.emailCard.setOnClickListener(this.clickListener3);
            this.mTextFifth.setOnClickListener(this.clickListener4);
        }

        // The flag and the text are applied together, so a card's visibility follows the text just
        // set. With no view model the text is null and the flag is true.
        if (addressFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.mCardFirst, addressHidden, false);
            TextViewBindingAdapter.setText((TextView)this.mTextFourth, (CharSequence)addressText);
        }

        if (mailFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.mCardSecond, mailHidden, false);
            TextViewBindingAdapter.setText((TextView)this.mTextSixth, (CharSequence)mailText);
        }

        if (phoneFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.mCardThird, phoneTextFlag, false);
            TextViewBindingAdapter.setText((TextView)this.mTextThird, (CharSequence)phoneText);
        }

        // The one remark flag drives the divider's visibility and both the visibility of
        // mTextFirst and mTextNinth, while mTextFirst also gets the remark text.
        if (remarkFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.mDivider, remarkHidden, false);
            TextViewBindingAdapter.setText((TextView)this.mTextFirst, (CharSequence)remarkText);
            ViewExtensionsKt.setVisibilityOrHide(this.mTextFirst, remarkHidden, false);
            ViewExtensionsKt.setVisibilityOrHide(this.mTextNinth, remarkHidden, false);
        }

    }

    private boolean onPhoneChanged(ObservableField<String> result, int bindingId) {
        // Only notifications with property id 0, which ObservableField.set sends, mark the section
        // dirty and return true to ask for a rebind. Other ids are ignored.
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local id 1 and sets bit 2, which feeds the remark section through mask 50.
     */
    private boolean onNameChanged(ObservableField<String> result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local id 2 and sets bit 4, which the mail mask 52 tests.
     */
    private boolean onAddressChanged(ObservableField<String> result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local id 3 and sets bit 8, which the address mask 56 tests.
     */
    private boolean onEmailChanged(ObservableField<String> result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 16, which all four text masks share, so a whole-object change on the model rereads
     * every string.
     */
    private boolean onViewModelChanged(ContactItem viewModel, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        boolean value = false;

        // sourceId is the id given to the ClickHandler that fired. Each case reads mViewModel at
        // click time, so a click while no model is set does nothing, and a click after
        // setViewModel reaches the new model.
        switch (sourceId) {
            case 1:
                value = false;
                ContactItem viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.emitPhoneEvent();
                }
                break;
            case 2:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.emitMailEvent();
                }
                break;
            case 3:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.emitAddressEvent();
                }
                break;
            case 4:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.emitEditEvent();
                }
        }

    }
}
