/*
 * Connects a contact-editing screen and two included details forms to a ContactEditViewModel, in
 * both directions. Values read from the view model's LiveData and observable fields are pushed
 * into text, enabled, clickable and visibility state, while text watchers and property-change
 * listeners copy user edits back into the matching LiveData. Pending work is kept as bits in
 * mDirtyFlags: onFieldChange, setViewModel and invalidateAll set bits under the object lock, and
 * executeBindings takes and clears them, then touches only the views whose bits are set. Clicks
 * and text changes arrive at _internalCallbackOnClick and afterTextChanged as small source ids
 * fixed in the constructor, and those methods call view model actions.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.troi.app.BR;
import com.troi.app.R;

import callback.ChangeHandler;
import callback.ClickHandler;
import app.contact.edit.ContactEditViewModel;
import app.ui2.ViewExtensionsKt;

/**
 * Many fields used here (headerInclude, footerInclude, errorText, emailInput, contentLayout,
 * formContainer, submitText, viewModel) come from CompanyFormBinding. Implementing the two handler
 * interfaces lets each ClickHandler or ChangeHandler built with this and an id call back into the
 * single dispatch methods at the end of the class, so one switch per event kind handles every
 * view.
 */
public class ContactEditBinding extends CompanyFormBinding implements ClickHandler.Listener, ChangeHandler.Callback {

    /**
     * Says which binding slots hold included layouts. It is sized for the 26 slots that
     * mapBindings fills, and only slot 1 (mNameContainer) has includes in it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression get slots 18 to 25 here, so mapBindings can
     * place them in the array even though they carry no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Both includes use the same layout, so only their slot numbers, 16 and 17, tell them
        // apart; the private constructor passes slot 17 first and slot 16 second to the
        // superclass.
        sIncludes.setIncludes(1,
            new String[] {"item_contact_details", "item_contact_details"},
            new int[] {16, 17},
            new int[] {R.layout.item_contact_details, R.layout.item_contact_details});
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the cast in the private constructor; for example,
        // R.id.toolbar lands in slot 19, which is cast to Toolbar, so a mismatch fails with
        // ClassCastException when the binding is built.
        sViewsWithIds.put(R.id.toolbarWrapper, 18);
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.editTextFirstName, 20);
        sViewsWithIds.put(R.id.editTextLastName, 21);
        sViewsWithIds.put(R.id.editTextPosition, 22);
        sViewsWithIds.put(R.id.textView_label_remarks, 23);
        sViewsWithIds.put(R.id.editText_remark, 24);
        sViewsWithIds.put(R.id.editText_add_favorite_text, 25);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    // variables
    private final View.OnClickListener mCallback2;
    /**
     * Change id 1, set as the after-text callback on emailInput; afterTextChanged maps it to
     * updateCanSubmit.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback3;
    /**
     * Click id 5, set on formContainer during the full bind; _internalCallbackOnClick maps it to
     * toggleFavorite.
     */
    private final View.OnClickListener mCallback5;
    /**
     * Click id 4, set on mPhoneContainer through ViewBindingAdapter.setOnClick, which also makes
     * the container clickable only while viewModel.getCanEdit() is true; it leads to
     * openAccessGroupPicker.
     */
    private final View.OnClickListener mCallback6;
    /**
     * Click id 6, set on mSaveButton; it leads to saveContact, and the button is enabled only
     * while viewModel.canSubmit holds true.
     */
    private final View.OnClickListener mCallback7;
    /**
     * Change id 2, set as the after-text callback on mFirstNameInput; like id 1, it leads to
     * updateCanSubmit.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback8;
    // listeners last registered on the person details include
    private InverseBindingListener mFirstNameListener;
    /**
     * These six fields start null, so the first full bind only adds callbacks to footerInclude. At
     * the end of that bind they are set to the matching final callback objects, and each later
     * full bind passes them to setBindingInverseListener as the previous listener, so that a
     * callback is swapped in rather than registered a second time.
     */
    private InverseBindingListener mLastNameListener;
    private InverseBindingListener mPositionListener;
    private InverseBindingListener mPhoneListener;
    private InverseBindingListener mEmailListener;
    private InverseBindingListener mAddressListener;
    /**
     * Each callback listens on footerInclude for one property id, the number given to its
     * constructor, and copies one text value of that include into a private* LiveData of the view
     * model; the constructor pairs them up.
     */
    private final ViewDataBinding.PropertyChangedInverseListener mFirstNameCallback;
    private final ViewDataBinding.PropertyChangedInverseListener mLastNameCallback;
    private final ViewDataBinding.PropertyChangedInverseListener mPositionCallback;
    private final ViewDataBinding.PropertyChangedInverseListener mPhoneCallback;
    private final ViewDataBinding.PropertyChangedInverseListener mEmailCallback;
    private final ViewDataBinding.PropertyChangedInverseListener mAddressCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener mCompanyNameListener;
    /**
     * These listeners go to TextViewBindingAdapter.setTextWatcher as the text-changed hook. Each
     * reads the current text of one view and writes it into one LiveData, which is the reverse of
     * a setText call in executeBindings.
     */
    private InverseBindingListener mTitleListener;
    private InverseBindingListener mCompanyPhoneListener;
    private InverseBindingListener mCompanyEmailListener;
    private InverseBindingListener mCompanyRemarkListener;
    private InverseBindingListener mCompanyAddressListener;

    /**
     * Slot 1. This container holds the two included details forms named in sIncludes.
     */
    @NonNull
    private final LinearLayout mNameContainer;
    /**
     * Slot 10. Its click goes to openAccessGroupPicker, and it is clickable only when
     * viewModel.getCanEdit() is true.
     */
    @NonNull
    private final LinearLayout mPhoneContainer;
    /**
     * Slot 11. Two-way with viewModel.accessGroupDescription (dirty bit 0x4) and enabled by the
     * same canEdit flag as mPhoneContainer.
     */
    @NonNull
    private final TextView mAddButtonLabel;
    /**
     * Slot 14. Its enabled state follows viewModel.canSubmit (bit 0x800), and a null value unboxes
     * to false, which leaves the button disabled.
     */
    @NonNull
    private final Button mSaveButton;
    /**
     * Slot 15. Its visibility goes through ViewExtensionsKt.setVisibilityOrHide and is driven by
     * viewModel.getSaving() (bit 0x40000).
     */
    @NonNull
    private final RelativeLayout mFavoriteContainer;
    /**
     * Slot 4. Two-way with viewModel.secondName (bit 0x40). Its after-text callback, change id 2,
     * also re-runs updateCanSubmit.
     */
    @NonNull
    private final EditText mFirstNameInput;
    /**
     * Slot 5. Two-way with viewModel.position (bit 0x200).
     */
    @NonNull
    private final EditText mLastNameInput;
    /**
     * Slot 7. Only its visibility is bound, taken as an int from viewModel.parentVisibility (bit
     * 0x400000).
     */
    @NonNull
    private final TextView mPositionLabel;
    /**
     * Slot 8. Two-way with viewModel.parentName, whose bit is 0x1000000 and whose mask is
     * 0x7000000.
     */
    @NonNull
    private final TextView mRemarkLabel;
    /**
     * Slot 9. Two-way with viewModel.remark (bit 0x400).
     */
    @NonNull
    private final EditText mRemarkInput;

    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 26-slot array, using the binding
     * tags, sIncludes and sViewsWithIds; each slot then becomes a field through the private
     * constructor.
     */
    public ContactEditBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Casts the slots to view types in the order the superclass takes them, creates every click,
     * change and inverse callback, and ends with invalidateAll so that the first executeBindings
     * is a full bind.
     */
    private ContactEditBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The 26 passed here is the count of local observable ids, 0 to 25, that
        // updateRegistration, updateLiveDataRegistration and onFieldChange use; id 25 is the view
        // model itself.
        super(bindingComponent, root, 26,
            (TextInputFormBinding) bindings[17],
            (TextInputFormBinding) bindings[16],
            (LinearLayout) bindings[6],
            (TextView) bindings[25],
            (TextInputLayout) bindings[20],
            (EditText) bindings[3],
            (TextInputLayout) bindings[21],
            (TextInputLayout) bindings[22],
            (TextInputLayout) bindings[24],
            (TextView) bindings[13],
            (TextView) bindings[12],
            (TextView) bindings[2],
            (TextView) bindings[23],
            (Toolbar) bindings[19],
            (CardView) bindings[18]
        );
        // Makes this binding the container of each include, so their bindings are run from here
        // through the executeBindingsOn calls at the end of executeBindings.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        // The tag on each bound view served only as a lookup marker for mapBindings. Clearing it
        // once the view is held in a field leaves the tag free.
        this.errorText.setTag(null);
        this.mAddButtonLabel = (TextView) bindings[11];
        this.mAddButtonLabel.setTag(null);
        this.mFavoriteContainer = (RelativeLayout) bindings[15];
        this.mFavoriteContainer.setTag(null);
        this.mFirstNameInput = (EditText) bindings[4];
        this.mFirstNameInput.setTag(null);
        this.mLastNameInput = (EditText) bindings[5];
        this.mLastNameInput.setTag(null);
        this.mNameContainer = (LinearLayout) bindings[1];
        this.mNameContainer.setTag(null);
        this.mPhoneContainer = (LinearLayout) bindings[10];
        this.mPhoneContainer.setTag(null);
        this.mPositionLabel = (TextView) bindings[7];
        this.mPositionLabel.setTag(null);
        this.mRemarkInput = (EditText) bindings[9];
        this.mRemarkInput.setTag(null);
        this.mRemarkLabel = (TextView) bindings[8];
        this.mRemarkLabel.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mSaveButton = (Button) bindings[14];
        this.mSaveButton.setTag(null);
        this.emailInput.setTag(null);
        this.contentLayout.setTag(null);
        this.formContainer.setTag(null);
        this.submitText.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        this.mCallback3 = new ChangeHandler(this, 1);
        // Fires when footerInclude reports property id 1 and copies its placeholder text into
        // viewModel.privateCity. The opposite direction is bit 0x100 in executeBindings, which
        // writes privateCity into the same placeholder text.
        this.mFirstNameCallback = new ViewDataBinding.PropertyChangedInverseListener(1) {
            @Override
            public void onChange() {
                // Inverse of viewModel.privateCity
                String callbackArg_0 = footerInclude.getPlaceholderText();
                // The view model is read into a local once. If no view model is set, or the
                // LiveData getter returns null, the edit is dropped without any error.
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPrivateCity = viewModel.getPrivateCity();
                    if (viewModelPrivateCity != null) {
                        // LiveData.setValue must run on the main thread. It notifies the observer
                        // this binding registered under local id 8, which marks bit 0x100 for the
                        // next bind.
                        viewModelPrivateCity.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Property id 3: the footer's error text goes into viewModel.privateMail. The forward path
        // is bit 0x100000, which calls footerInclude.setErrorText.
        this.mLastNameCallback = new ViewDataBinding.PropertyChangedInverseListener(3) {
            @Override
            public void onChange() {
                // Inverse of viewModel.privateMail
                String callbackArg_0 = footerInclude.getErrorText();
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPrivateMail = viewModel.getPrivateMail();
                    if (viewModelPrivateMail != null) {
                        viewModelPrivateMail.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Property id 9: the footer's label text goes into viewModel.privatePhone. The forward
        // path is bit 0x200000, which calls footerInclude.setLabelText.
        this.mPositionCallback = new ViewDataBinding.PropertyChangedInverseListener(9) {
            @Override
            public void onChange() {
                // Inverse of viewModel.privatePhone
                String callbackArg_0 = footerInclude.getLabelText();
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPrivatePhone = viewModel.getPrivatePhone();
                    if (viewModelPrivatePhone != null) {
                        viewModelPrivatePhone.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Property id 7: the footer's helper text goes into viewModel.privateMobile. The forward
        // path is bit 0x1000, which calls footerInclude.setHelperText.
        this.mPhoneCallback = new ViewDataBinding.PropertyChangedInverseListener(7) {
            @Override
            public void onChange() {
                // Inverse of viewModel.privateMobile
                String callbackArg_0 = footerInclude.getHelperText();
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPrivateMobile = viewModel.getPrivateMobile();
                    if (viewModelPrivateMobile != null) {
                        viewModelPrivateMobile.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Property id 11: the footer's prefix text goes into viewModel.privateStreet. The forward
        // path is bit 0x20, which calls footerInclude.setPrefixText.
        this.mEmailCallback = new ViewDataBinding.PropertyChangedInverseListener(11) {
            @Override
            public void onChange() {
                // Inverse of viewModel.privateStreet
                String callbackArg_0 = footerInclude.getPrefixText();
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPrivateStreet = viewModel.getPrivateStreet();
                    if (viewModelPrivateStreet != null) {
                        viewModelPrivateStreet.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Property id 13: the footer's suffix text goes into viewModel.privateZipCode. The forward
        // path is bit 0x1, which calls footerInclude.setSuffixText.
        this.mAddressCallback = new ViewDataBinding.PropertyChangedInverseListener(13) {
            @Override
            public void onChange() {
                // Inverse of viewModel.privateZipCode
                String callbackArg_0 = footerInclude.getSuffixText();
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPrivateZipCode = viewModel.getPrivateZipCode();
                    if (viewModelPrivateZipCode != null) {
                        viewModelPrivateZipCode.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Click id 3, attached to errorText, maps to openCompanySearch in _internalCallbackOnClick.
        this.mCallback2 = new ClickHandler(this, 3);
        // Copies the text of emailInput into viewModel.name. The forward direction, bit 0x80,
        // writes name back into emailInput with setText.
        this.mCompanyNameListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.name
                String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelName = viewModel.getName();
                    if (viewModelName != null) {
                        viewModelName.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Copies the text of mAddButtonLabel into viewModel.accessGroupDescription, which comes
        // back in through bit 0x4.
        this.mTitleListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.accessGroupDescription
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mAddButtonLabel);
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelAccessGroupDescription = viewModel.getAccessGroupDescription();
                    if (viewModelAccessGroupDescription != null) {
                        viewModelAccessGroupDescription.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Copies the text of mFirstNameInput into viewModel.secondName, which comes back in
        // through bit 0x40.
        this.mCompanyPhoneListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.secondName
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mFirstNameInput);
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelSecondName = viewModel.getSecondName();
                    if (viewModelSecondName != null) {
                        viewModelSecondName.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Copies the text of mLastNameInput into viewModel.position, which comes back in through
        // bit 0x200.
        this.mCompanyEmailListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.position
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mLastNameInput);
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelPosition = viewModel.getPosition();
                    if (viewModelPosition != null) {
                        viewModelPosition.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Copies the text of mRemarkLabel into viewModel.parentName, which comes back in through
        // the 0x7000000 test.
        this.mCompanyRemarkListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.parentName
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mRemarkLabel);
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelParentName = viewModel.getParentName();
                    if (viewModelParentName != null) {
                        viewModelParentName.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Copies the text of mRemarkInput into viewModel.remark, which comes back in through bit
        // 0x400.
        this.mCompanyAddressListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.remark
                String callbackArg_0 = TextViewBindingAdapter.getTextString(mRemarkInput);
                ContactEditViewModel viewModel = ContactEditBinding.this.viewModel;
                if (viewModel != null) {
                    MutableLiveData<String> viewModelRemark = viewModel.getRemark();
                    if (viewModelRemark != null) {
                        viewModelRemark.setValue(callbackArg_0);
                    }
                }
            }
        };
        // Click ids 6, 4 and 5 go to the save button, the phone container and the form container.
        // Change id 2 goes to mFirstNameInput. See _internalCallbackOnClick and afterTextChanged for what each id
        // does.
        this.mCallback7 = new ClickHandler(this, 6);
        this.mCallback6 = new ClickHandler(this, 4);
        this.mCallback8 = new ChangeHandler(this, 2);
        this.mCallback5 = new ClickHandler(this, 5);
        // Must come after every callback field is assigned, because the full bind it schedules
        // hands these objects to the views and to footerInclude.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the flags with 0x4000000. That bit appears in every per-value
     * mask in executeBindings and also turns on the initial-bind block, so any bits pending before
     * are covered and none are lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000000L;
        }
        // Both includes are invalidated too, so their own static and bound values are redrawn when
        // executeBindingsOn runs them.
        footerInclude.invalidateAll();
        headerInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit set or either include has unbound
     * changes; the lock guards only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is viewModel, the same id setViewModel reports through
        // notifyPropertyChanged. Any other id returns false so the caller knows it was not
        // handled, and a value of the wrong type throws ClassCastException at the cast.
        if (17 == variableId) {
            setViewModel((ContactEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration(25, ...) moves the observer from the old view model to the new one, or
     * drops it when given null. Bit 0x2000000 is in every per-value mask, so the next bind
     * re-reads and re-registers all 25 sources against the new object. For example, passing null
     * makes every getter be skipped, so the texts become null, canSubmit becomes false and
     * parentVisibility becomes 0.
     */
    public void setViewModel(@Nullable ContactEditViewModel ViewModel) {
        updateRegistration(25, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        // Tells observers of this binding that variable 17 changed, then requests a rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    /**
     * The LiveData registrations here and in both includes observe only while a lifecycle owner is
     * set, so the owner is passed on to the includes as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the number given to updateRegistration or updateLiveDataRegistration, and
     * each handler marks the bit 1 << id. For example, id 11 holds viewModel.canSubmit, so
     * onChangeLoadingFlag sets 0x800. Returning true has the library schedule a rebind; an id with
     * no case returns false and nothing happens.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoteText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubjectText((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeEmailText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeHeaderFormBinding((TextInputFormBinding) object, fieldId);
            case 4 :
                return onChangeHeaderText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeSummaryText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeMessageText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeDetailText((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeCaptionText((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeTooltipText((MutableLiveData<String>) object, fieldId);
            case 11 :
                return onChangeLoadingFlag((MutableLiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeLabelText((MutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeCompanyForm((TextInputFormBinding) object, fieldId);
            case 14 :
                return onChangeCounterText((MutableLiveData<String>) object, fieldId);
            case 15 :
                return onChangeRemarkText((MutableLiveData<String>) object, fieldId);
            case 16 :
                return onChangeToggleEnabled((ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeFieldList((ObservableField<String>) object, fieldId);
            case 18 :
                return onChangeAddressEnabled((ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeBodyText((MutableLiveData<String>) object, fieldId);
            case 20 :
                return onChangeAddressText((MutableLiveData<String>) object, fieldId);
            case 21 :
                return onChangeHintText((MutableLiveData<String>) object, fieldId);
            case 22 :
                return onChangeColorResource((MutableLiveData<Integer>) object, fieldId);
            case 23 :
                return onChangeSubtitleText((MutableLiveData<String>) object, fieldId);
            case 24 :
                return onChangeNameText((MutableLiveData<String>) object, fieldId);
            case 25 :
                return onChangeViewModel((ContactEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderFormBinding(TextInputFormBinding HeaderFormBinding, int fieldId) {
        // Only a whole-object change (BR._all), which is how LiveData and the observable fields
        // here report, marks the bit; other property ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 0 holds viewModel.privateZipCode, so bit 0x1 reaches the footer suffix text through
     * the 0x6000001 test.
     */
    private boolean onChangeNoteText(MutableLiveData<String> NoteText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1 holds viewModel.companyStreet; bit 0x2 drives the header prefix text.
     */
    private boolean onChangeSubjectText(MutableLiveData<String> SubjectText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16 holds the ObservableBoolean from getCanEdit; bit 0x10000 drives whether
     * mPhoneContainer is clickable and whether mAddButtonLabel is enabled.
     */
    private boolean onChangeToggleEnabled(ObservableBoolean ToggleEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 23 holds viewModel.companyMail; bit 0x800000 drives the header error text.
     */
    private boolean onChangeSubtitleText(MutableLiveData<String> SubtitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 holds viewModel.accessGroupDescription; bit 0x4 drives the text of
     * mAddButtonLabel.
     */
    private boolean onChangeEmailText(MutableLiveData<String> EmailText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15 holds viewModel.companyCity; bit 0x8000 drives the header placeholder text.
     */
    private boolean onChangeRemarkText(MutableLiveData<String> RemarkText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 19 holds viewModel.companyZipCode; bit 0x80000 drives the header suffix text.
     */
    private boolean onChangeBodyText(MutableLiveData<String> BodyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5 holds viewModel.privateStreet; bit 0x20 drives the footer prefix text.
     */
    private boolean onChangeSummaryText(MutableLiveData<String> SummaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanyForm(TextInputFormBinding CompanyForm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 holds viewModel.position; bit 0x200 drives the text of mLastNameInput.
     */
    private boolean onChangeCaptionText(MutableLiveData<String> CaptionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7 holds viewModel.name; bit 0x80 drives the text of emailInput.
     */
    private boolean onChangeDetailText(MutableLiveData<String> DetailText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17 holds the ObservableField from getFavoriteLabel; bit 0x20000 drives the text of
     * contentLayout.
     */
    private boolean onChangeFieldList(ObservableField<String> FieldList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12 holds viewModel.privateMobile; bit 0x1000 drives the footer helper text.
     */
    private boolean onChangeLabelText(MutableLiveData<String> LabelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 holds viewModel.privateCity; bit 0x100 drives the footer placeholder text.
     */
    private boolean onChangeTitleText(MutableLiveData<String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10 holds viewModel.remark; bit 0x400 drives the text of mRemarkInput.
     */
    private boolean onChangeTooltipText(MutableLiveData<String> TooltipText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 20 holds viewModel.privateMail; bit 0x100000 drives the footer error text.
     */
    private boolean onChangeAddressText(MutableLiveData<String> AddressText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 22 holds viewModel.parentVisibility; bit 0x400000 drives the visibility of
     * mPositionLabel.
     */
    private boolean onChangeColorResource(MutableLiveData<Integer> ColorResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4 holds viewModel.title; bit 0x10 drives the text of submitText.
     */
    private boolean onChangeHeaderText(MutableLiveData<String> HeaderText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6 holds viewModel.secondName; bit 0x40 drives the text of mFirstNameInput.
     */
    private boolean onChangeMessageText(MutableLiveData<String> MessageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11 holds viewModel.canSubmit; bit 0x800 drives whether mSaveButton is enabled.
     */
    private boolean onChangeLoadingFlag(MutableLiveData<Boolean> LoadingFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 24 holds viewModel.parentName; bit 0x1000000 drives the text of mRemarkLabel.
     */
    private boolean onChangeNameText(MutableLiveData<String> NameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 25 is the view model. Bit 0x2000000 is the same one setViewModel sets, so every
     * value is re-read.
     */
    private boolean onChangeViewModel(ContactEditViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14 holds viewModel.companyPhone; bit 0x4000 drives the header label text.
     */
    private boolean onChangeCounterText(MutableLiveData<String> CounterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 21 holds viewModel.privatePhone; bit 0x200000 drives the footer label text.
     */
    private boolean onChangeHintText(MutableLiveData<String> HintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 18 holds the ObservableBoolean from getSaving; bit 0x40000 drives the visibility of
     * mFavoriteContainer.
     */
    private boolean onChangeAddressEnabled(ObservableBoolean AddressEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under one lock, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactEditViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the view model or a source is null: null
        // text, false flags and a visibility of 0.
        String viewModelRemarkGetValue = null;
        String viewModelCompanyMailGetValue = null;
        String viewModelTitleGetValue = null;
        String viewModelPrivateStreetGetValue = null;
        String viewModelPrivateCityGetValue = null;
        String viewModelPositionGetValue = null;
        String viewModelCompanyCityGetValue = null;
        String viewModelSecondNameGetValue = null;
        String viewModelPrivateMobileGetValue = null;
        String viewModelCompanyZipCodeGetValue = null;
        String viewModelPrivatePhoneGetValue = null;
        String viewModelParentNameGetValue = null;
        String viewModelCompanyStreetGetValue = null;
        boolean viewModelSavingGet = false;
        String viewModelPrivateMailGetValue = null;
        String viewModelAccessGroupDescriptionGetValue = null;
        boolean viewModelCanSubmitGetValue = false;
        String viewModelCompanyPhoneGetValue = null;
        int viewModelParentVisibilityGetValue = 0;
        String viewModelFavoriteLabelGet = null;
        String viewModelNameGetValue = null;
        String viewModelPrivateZipCodeGetValue = null;
        boolean viewModelToggleEnabledGet = false;

        // 0x7ffdff7 covers bits 0 through 26 apart from 0x8 and 0x2000, the two ids typed as
        // TextInputFormBinding in onFieldChange; any other set bit means at least one view model
        // value must be read.
        if ((dirtyFlags & 0x7ffdff7L) != 0) {
            // Each test is the value's own bit OR'd with 0x2000000 (view model replaced) and
            // 0x4000000 (full invalidation). For example, right after setViewModel the flags are
            // 0x2000000, and 0x2000000 & 0x6000001 is non-zero, so privateZipCode is re-read even
            // though its LiveData never fired.
            if ((dirtyFlags & 0x6000001L) != 0) {
                LiveData<String> viewModelPrivateZipCode = null;
                if (viewModel != null) {
                    // read viewModel.privateZipCode
                    viewModelPrivateZipCode = viewModel.getPrivateZipCode();
                }
                // This runs even when viewModel is null, so the observer leaves the previous
                // LiveData under id 0 and does not keep getting updates from an old view model.
                updateLiveDataRegistration(0, viewModelPrivateZipCode);
                if (viewModelPrivateZipCode != null) {
                    viewModelPrivateZipCodeGetValue = viewModelPrivateZipCode.getValue();
                }
            }
            if ((dirtyFlags & 0x6000002L) != 0) {
                LiveData<String> viewModelCompanyStreet = null;
                if (viewModel != null) {
                    // read viewModel.companyStreet
                    viewModelCompanyStreet = viewModel.getCompanyStreet();
                }
                updateLiveDataRegistration(1, viewModelCompanyStreet);
                if (viewModelCompanyStreet != null) {
                    viewModelCompanyStreetGetValue = viewModelCompanyStreet.getValue();
                }
            }
            // Needed both for the text of mAddButtonLabel and, in the reverse direction, for
            // mTitleListener.
            if ((dirtyFlags & 0x6000004L) != 0) {
                LiveData<String> viewModelAccessGroupDescription = null;
                if (viewModel != null) {
                    // read viewModel.accessGroupDescription
                    viewModelAccessGroupDescription = viewModel.getAccessGroupDescription();
                }
                updateLiveDataRegistration(2, viewModelAccessGroupDescription);
                if (viewModelAccessGroupDescription != null) {
                    viewModelAccessGroupDescriptionGetValue = viewModelAccessGroupDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x6000010L) != 0) {
                LiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x6000020L) != 0) {
                LiveData<String> viewModelPrivateStreet = null;
                if (viewModel != null) {
                    // read viewModel.privateStreet
                    viewModelPrivateStreet = viewModel.getPrivateStreet();
                }
                updateLiveDataRegistration(5, viewModelPrivateStreet);
                if (viewModelPrivateStreet != null) {
                    viewModelPrivateStreetGetValue = viewModelPrivateStreet.getValue();
                }
            }
            if ((dirtyFlags & 0x6000040L) != 0) {
                LiveData<String> viewModelSecondName = null;
                if (viewModel != null) {
                    // read viewModel.secondName
                    viewModelSecondName = viewModel.getSecondName();
                }
                updateLiveDataRegistration(6, viewModelSecondName);
                if (viewModelSecondName != null) {
                    viewModelSecondNameGetValue = viewModelSecondName.getValue();
                }
            }
            if ((dirtyFlags & 0x6000080L) != 0) {
                LiveData<String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(7, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x6000100L) != 0) {
                LiveData<String> viewModelPrivateCity = null;
                if (viewModel != null) {
                    // read viewModel.privateCity
                    viewModelPrivateCity = viewModel.getPrivateCity();
                }
                updateLiveDataRegistration(8, viewModelPrivateCity);
                if (viewModelPrivateCity != null) {
                    viewModelPrivateCityGetValue = viewModelPrivateCity.getValue();
                }
            }
            if ((dirtyFlags & 0x6000200L) != 0) {
                LiveData<String> viewModelPosition = null;
                if (viewModel != null) {
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                updateLiveDataRegistration(9, viewModelPosition);
                if (viewModelPosition != null) {
                    viewModelPositionGetValue = viewModelPosition.getValue();
                }
            }
            if ((dirtyFlags & 0x6000400L) != 0) {
                LiveData<String> viewModelRemark = null;
                if (viewModel != null) {
                    // read viewModel.remark
                    viewModelRemark = viewModel.getRemark();
                }
                updateLiveDataRegistration(10, viewModelRemark);
                if (viewModelRemark != null) {
                    viewModelRemarkGetValue = viewModelRemark.getValue();
                }
            }
            if ((dirtyFlags & 0x6000800L) != 0) {
                // canSubmit is the only LiveData<Boolean> here; safeUnbox turns a null LiveData or
                // a null value into false.
                LiveData<Boolean> viewModelCanSubmit = null;
                if (viewModel != null) {
                    // read viewModel.canSubmit
                    viewModelCanSubmit = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(11, viewModelCanSubmit);
                viewModelCanSubmitGetValue = safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x6001000L) != 0) {
                LiveData<String> viewModelPrivateMobile = null;
                if (viewModel != null) {
                    // read viewModel.privateMobile
                    viewModelPrivateMobile = viewModel.getPrivateMobile();
                }
                updateLiveDataRegistration(12, viewModelPrivateMobile);
                if (viewModelPrivateMobile != null) {
                    viewModelPrivateMobileGetValue = viewModelPrivateMobile.getValue();
                }
            }
            if ((dirtyFlags & 0x6004000L) != 0) {
                LiveData<String> viewModelCompanyPhone = null;
                if (viewModel != null) {
                    // read viewModel.companyPhone
                    viewModelCompanyPhone = viewModel.getCompanyPhone();
                }
                updateLiveDataRegistration(14, viewModelCompanyPhone);
                if (viewModelCompanyPhone != null) {
                    viewModelCompanyPhoneGetValue = viewModelCompanyPhone.getValue();
                }
            }
            if ((dirtyFlags & 0x6008000L) != 0) {
                LiveData<String> viewModelCompanyCity = null;
                if (viewModel != null) {
                    // read viewModel.companyCity
                    viewModelCompanyCity = viewModel.getCompanyCity();
                }
                updateLiveDataRegistration(15, viewModelCompanyCity);
                if (viewModelCompanyCity != null) {
                    viewModelCompanyCityGetValue = viewModelCompanyCity.getValue();
                }
            }
            if ((dirtyFlags & 0x6010000L) != 0) {
                // The canEdit flag is an ObservableBoolean, so it is registered with
                // updateRegistration, whose callbacks do not depend on a lifecycle owner, instead
                // of the LiveData variant.
                ObservableBoolean viewModelToggleEnabled = null;
                if (viewModel != null) {
                    // read viewModel.toggleEnabled
                    viewModelToggleEnabled = viewModel.getCanEdit();
                }
                updateRegistration(16, viewModelToggleEnabled);
                if (viewModelToggleEnabled != null) {
                    viewModelToggleEnabledGet = viewModelToggleEnabled.get();
                }
            }
            if ((dirtyFlags & 0x6020000L) != 0) {
                ObservableField<String> viewModelFavoriteLabel = null;
                if (viewModel != null) {
                    // read viewModel.favoriteLabel
                    viewModelFavoriteLabel = viewModel.getFavoriteLabel();
                }
                updateRegistration(17, viewModelFavoriteLabel);
                if (viewModelFavoriteLabel != null) {
                    viewModelFavoriteLabelGet = viewModelFavoriteLabel.get();
                }
            }
            // saving is also an ObservableBoolean; a null source leaves viewModelSavingGet false.
            if ((dirtyFlags & 0x6040000L) != 0) {
                ObservableBoolean viewModelSaving = null;
                if (viewModel != null) {
                    // read viewModel.saving
                    viewModelSaving = viewModel.getSaving();
                }
                updateRegistration(18, viewModelSaving);
                if (viewModelSaving != null) {
                    viewModelSavingGet = viewModelSaving.get();
                }
            }
            if ((dirtyFlags & 0x6080000L) != 0) {
                LiveData<String> viewModelCompanyZipCode = null;
                if (viewModel != null) {
                    // read viewModel.companyZipCode
                    viewModelCompanyZipCode = viewModel.getCompanyZipCode();
                }
                updateLiveDataRegistration(19, viewModelCompanyZipCode);
                if (viewModelCompanyZipCode != null) {
                    viewModelCompanyZipCodeGetValue = viewModelCompanyZipCode.getValue();
                }
            }
            if ((dirtyFlags & 0x6100000L) != 0) {
                LiveData<String> viewModelPrivateMail = null;
                if (viewModel != null) {
                    // read viewModel.privateMail
                    viewModelPrivateMail = viewModel.getPrivateMail();
                }
                updateLiveDataRegistration(20, viewModelPrivateMail);
                if (viewModelPrivateMail != null) {
                    viewModelPrivateMailGetValue = viewModelPrivateMail.getValue();
                }
            }
            if ((dirtyFlags & 0x6200000L) != 0) {
                LiveData<String> viewModelPrivatePhone = null;
                if (viewModel != null) {
                    // read viewModel.privatePhone
                    viewModelPrivatePhone = viewModel.getPrivatePhone();
                }
                updateLiveDataRegistration(21, viewModelPrivatePhone);
                if (viewModelPrivatePhone != null) {
                    viewModelPrivatePhoneGetValue = viewModelPrivatePhone.getValue();
                }
            }
            if ((dirtyFlags & 0x6400000L) != 0) {
                // safeUnbox turns a missing value into 0, which is View.VISIBLE, so mPositionLabel
                // stays shown until parentVisibility holds a value.
                LiveData<Integer> viewModelParentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.parentVisibility
                    viewModelParentVisibility = viewModel.getParentVisibility();
                }
                updateLiveDataRegistration(22, viewModelParentVisibility);
                viewModelParentVisibilityGetValue = safeUnbox(viewModelParentVisibility != null ? viewModelParentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x6800000L) != 0) {
                LiveData<String> viewModelCompanyMail = null;
                if (viewModel != null) {
                    // read viewModel.companyMail
                    viewModelCompanyMail = viewModel.getCompanyMail();
                }
                updateLiveDataRegistration(23, viewModelCompanyMail);
                if (viewModelCompanyMail != null) {
                    viewModelCompanyMailGetValue = viewModelCompanyMail.getValue();
                }
            }
            // 0x7000000 is bit 0x1000000 OR'd with the two shared bits, following the same pattern
            // as the masks above.
            if ((dirtyFlags & 0x7000000L) != 0) {
                LiveData<String> viewModelParentName = null;
                if (viewModel != null) {
                    // read viewModel.parentName
                    viewModelParentName = viewModel.getParentName();
                }
                updateLiveDataRegistration(24, viewModelParentName);
                if (viewModelParentName != null) {
                    viewModelParentNameGetValue = viewModelParentName.getValue();
                }
            }
        }
        // From here each block writes one value read above into a view, using the same mask as its
        // read, so a view is touched only when its source was re-read.
        if ((dirtyFlags & 0x6008000L) != 0) {
            headerInclude.setPlaceholderText(viewModelCompanyCityGetValue);
        }
        // Non-zero only after invalidateAll, which the constructor calls. Icons, strings, tints,
        // listeners and text watchers are therefore installed once per full invalidation and not
        // on every value change.
        long initialBindFlags = dirtyFlags & 0x4000000L;
        if (initialBindFlags != 0) {
            headerInclude.setBackgroundIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_position));
            headerInclude.setEndIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_envelope));
            headerInclude.setTitleText(getRoot().getResources().getString(R.string.contact_edit_label_contact_details_company));
            headerInclude.setIconTint(getColorFromResource(getRoot(), R.color.iconBlue));
            headerInclude.setTrailingIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_phone));
            headerInclude.setStartIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_position));
            headerInclude.setErrorIcon(null);
            // The header gets FALSE for enabled and editable and the footer gets TRUE, and only
            // footerInclude has inverse callbacks registered, so only footer edits flow back into
            // the view model.
            headerInclude.setEnabled(Boolean.FALSE);
            headerInclude.setEditable(Boolean.FALSE);
            // The first argument is the listener recorded by the last full bind, which is null the
            // first time. It is replaced by the new callback so that repeated full binds do not
            // stack duplicate listeners on footerInclude.
            setBindingInverseListener(footerInclude, mFirstNameListener, mFirstNameCallback);
            footerInclude.setBackgroundIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_position));
            setBindingInverseListener(footerInclude, mLastNameListener, mLastNameCallback);
            footerInclude.setEndIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_envelope));
            footerInclude.setTitleText(getRoot().getResources().getString(R.string.contact_edit_label_contact_details_person));
            footerInclude.setIconTint(getColorFromResource(getRoot(), R.color.iconBlue));
            setBindingInverseListener(footerInclude, mPositionListener, mPositionCallback);
            footerInclude.setTrailingIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_phone));
            setBindingInverseListener(footerInclude, mPhoneListener, mPhoneCallback);
            footerInclude.setSuffixIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_phone));
            setBindingInverseListener(footerInclude, mEmailListener, mEmailCallback);
            footerInclude.setStartIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_position));
            setBindingInverseListener(footerInclude, mAddressListener, mAddressCallback);
            footerInclude.setErrorIcon(null);
            footerInclude.setEnabled(Boolean.TRUE);
            footerInclude.setEditable(Boolean.TRUE);
            // The click listeners for errorText, formContainer and mSaveButton are set only here,
            // so only a full invalidation can replace them.
            this.errorText.setOnClickListener(mCallback2);
            // The three nulls come before the after-text callback mCallback3 and the inverse
            // listener. Only emailInput and mFirstNameInput get an after callback, so only edits
            // in those two views lead to updateCanSubmit.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, mCallback3, mCompanyNameListener);
            this.formContainer.setOnClickListener(mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.mAddButtonLabel, null, null, null, mTitleListener);
            this.mSaveButton.setOnClickListener(mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.mFirstNameInput, null, null, mCallback8, mCompanyPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.mLastNameInput, null, null, null, mCompanyEmailListener);
            TextViewBindingAdapter.setTextWatcher(this.mRemarkLabel, null, null, null, mCompanyRemarkListener);
            TextViewBindingAdapter.setTextWatcher(this.mRemarkInput, null, null, null, mCompanyAddressListener);
        }
        if ((dirtyFlags & 0x6800000L) != 0) {
            headerInclude.setErrorText(viewModelCompanyMailGetValue);
        }
        if ((dirtyFlags & 0x6004000L) != 0) {
            headerInclude.setLabelText(viewModelCompanyPhoneGetValue);
        }
        if ((dirtyFlags & 0x6000002L) != 0) {
            headerInclude.setPrefixText(viewModelCompanyStreetGetValue);
        }
        if ((dirtyFlags & 0x6080000L) != 0) {
            headerInclude.setSuffixText(viewModelCompanyZipCodeGetValue);
        }
        if ((dirtyFlags & 0x6000100L) != 0) {
            footerInclude.setPlaceholderText(viewModelPrivateCityGetValue);
        }
        if ((dirtyFlags & 0x6100000L) != 0) {
            footerInclude.setErrorText(viewModelPrivateMailGetValue);
        }
        if ((dirtyFlags & 0x6200000L) != 0) {
            footerInclude.setLabelText(viewModelPrivatePhoneGetValue);
        }
        if ((dirtyFlags & 0x6001000L) != 0) {
            footerInclude.setHelperText(viewModelPrivateMobileGetValue);
        }
        if ((dirtyFlags & 0x6000020L) != 0) {
            footerInclude.setPrefixText(viewModelPrivateStreetGetValue);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            footerInclude.setSuffixText(viewModelPrivateZipCodeGetValue);
        }
        if ((dirtyFlags & 0x6000080L) != 0) {
            // TextViewBindingAdapter.setText returns early when the content is unchanged. That
            // ends the cycle started when mCompanyNameListener writes the same text into name, and
            // it keeps the cursor where it is.
            TextViewBindingAdapter.setText(this.emailInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x6020000L) != 0) {
            TextViewBindingAdapter.setText(this.contentLayout, viewModelFavoriteLabelGet);
        }
        if ((dirtyFlags & 0x6010000L) != 0) {
            // setOnClick sets both the listener and the clickable flag, so while canEdit is false
            // the container does not react to taps; the same flag then enables or disables
            // mAddButtonLabel.
            ViewBindingAdapter.setOnClick(this.mPhoneContainer, this.mCallback6, viewModelToggleEnabledGet);
            this.mAddButtonLabel.setEnabled(viewModelToggleEnabledGet);
        }
        if ((dirtyFlags & 0x6000004L) != 0) {
            TextViewBindingAdapter.setText(this.mAddButtonLabel, viewModelAccessGroupDescriptionGetValue);
        }
        if ((dirtyFlags & 0x6000800L) != 0) {
            // Part of a loop: editing emailInput or mFirstNameInput calls updateCanSubmit, and if
            // the view model changes canSubmit, bit 0x800 brings the new value to this button.
            this.mSaveButton.setEnabled(viewModelCanSubmitGetValue);
        }
        if ((dirtyFlags & 0x6040000L) != 0) {
            // The final false is passed to setVisibilityOrHide unchanged on every bind; only the
            // saving flag varies.
            ViewExtensionsKt.setVisibilityOrHide(this.mFavoriteContainer, viewModelSavingGet, false);
        }
        if ((dirtyFlags & 0x6000040L) != 0) {
            TextViewBindingAdapter.setText(this.mFirstNameInput, viewModelSecondNameGetValue);
        }
        if ((dirtyFlags & 0x6000200L) != 0) {
            TextViewBindingAdapter.setText(this.mLastNameInput, viewModelPositionGetValue);
        }
        if ((dirtyFlags & 0x6400000L) != 0) {
            // The int is passed straight to setVisibility, so parentVisibility must hold one of
            // the View visibility constants.
            this.mPositionLabel.setVisibility(viewModelParentVisibilityGetValue);
        }
        if ((dirtyFlags & 0x7000000L) != 0) {
            TextViewBindingAdapter.setText(this.mRemarkLabel, viewModelParentNameGetValue);
        }
        if ((dirtyFlags & 0x6000400L) != 0) {
            TextViewBindingAdapter.setText(this.mRemarkInput, viewModelRemarkGetValue);
        }
        if ((dirtyFlags & 0x6000010L) != 0) {
            TextViewBindingAdapter.setText(this.submitText, viewModelTitleGetValue);
        }
        // The listeners are recorded only after the registrations above, so the next full bind
        // passes exactly the callbacks that are now attached to footerInclude as the ones to
        // remove.
        if (initialBindFlags != 0) {
            // remember the listeners now registered on the person details include
            mFirstNameListener = mFirstNameCallback;
            mLastNameListener = mLastNameCallback;
            mPositionListener = mPositionCallback;
            mPhoneListener = mPhoneCallback;
            mEmailListener = mEmailCallback;
            mAddressListener = mAddressCallback;
        }
        // Runs the includes after their setters were called in this pass, so footer and header
        // show the new values now instead of on a later frame.
        executeBindingsOn(footerInclude);
        executeBindingsOn(headerInclude);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ContactEditViewModel viewModel = this.viewModel;
        // Ids 3 to 6 come from the ClickHandlers made in the constructor. Any other id is ignored,
        // and with no view model set each click does nothing.
        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.openCompanySearch();
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.openAccessGroupPicker();
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.toggleFavorite();
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.saveContact();
                }
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(int sourceId , Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ContactEditViewModel viewModel = this.viewModel;
        // Ids 1 (emailInput) and 2 (mFirstNameInput) share one action. The text-changed hook in
        // TextViewBindingAdapter fires from onTextChanged, which comes before afterTextChanged, so
        // name or secondName already holds the new text when updateCanSubmit runs.
        switch(sourceId) {
            case 1:
            case 2: {
                if (viewModel != null) {
                    viewModel.updateCanSubmit();
                }
                break;
            }
        }
    }
}
