package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.ui2.ViewExtensionsKt;

import com.troi.app.R;

import p0.BindingAdapters;

/**
 * Sixteen independent variables each own one bit from 0x1 to 0x8000, and 0x10000 is the
 * full-rebind bit. No observables are registered: the field count passed to super is 0 and
 * onFieldChange always returns false. Views change only through the setters.
 */
public class ContactFormBindingImpl extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block. The layouts listed there are located by id, not by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final EditText nameEdit;
    private final EditText zipEdit;
    private final EditText emailEdit;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        // Each watcher feeds its view's text into the setter that executeBindings reads for that
        // same view. The pairs are phoneEdit with setPhone (0x80), addressEdit with setAddress
        // (0x1000), nameEdit with setConfirm (0x10), zipEdit with setPassword (0x20), emailEdit
        // with setEmail (0x2) and cityEdit with setZip (0x40). Keep these pairs in step with the
        // setText calls.
        @Override
        public void onChange() {
            String callbackArg_0 = BindingAdapters.getTextString(phoneEdit);
            String viewModelContactDataPhoneValue = mPlaceholderText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener addressTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingAdapters.getTextString(addressEdit);
            String viewModelContactDataAddressValue = mAddressText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingAdapters.getTextString(nameEdit);
            String viewModelContactDataConfirmValue = mLabelText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setConfirm(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener zipTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingAdapters.getTextString(zipEdit);
            String viewModelContactDataZipValue = mHelperText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingAdapters.getTextString(emailEdit);
            String viewModelContactDataEmailValue = mErrorText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener cityTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = BindingAdapters.getTextString(cityEdit);
            String viewModelContactDataCityValue = mPrefixText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setZip(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // =================================================================================================================
    // Dirty Flag
    // =================================================================================================================

    private long mDirtyFlags = -1L;

    public ContactFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen views are mapped. Indices 9 to 13 come from sViewsWithIds, and every index cast
        // in the constructor must be below 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPhone(String phone) {
        // Every setter follows the same order. It stores the value, ORs in its own bit under the
        // lock, notifies its id, then schedules a pass. The id must match the one setVariable
        // dispatches on, here 1.
        this.mPlaceholderText = phone;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setPhoneIcon(Drawable phoneIcon) {
        this.mLeadingIcon = phoneIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEmail(String email) {
        this.mErrorText = email;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setEmailIcon(Drawable emailIcon) {
        this.mErrorIcon = emailIcon;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setName(String name) {
        this.mNameText = name;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setMaxLength(int maxLength) {
        this.mInputType = maxLength;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPassword(String password) {
        this.mHelperText = password;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setPasswordIcon(Drawable passwordIcon) {
        this.mBackgroundIcon = passwordIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setConfirm(String confirm) {
        this.mLabelText = confirm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setConfirmIcon(Drawable confirmIcon) {
        this.mStartIcon = confirmIcon;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setZip(String zip) {
        this.mPrefixText = zip;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setZipIcon(Drawable zipIcon) {
        this.mTrailingIcon = zipIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter called mid-pass marks the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // field declarations
        Boolean agree = mEnabled;
        String email = mErrorText;
        Boolean acceptTerms = mEditable;
        Drawable phoneIcon = mLeadingIcon;
        String confirm = mLabelText;
        String password = mHelperText;
        String zip = mPrefixText;
        String phone = mPlaceholderText;
        String name = mNameText;
        Drawable addressIcon = mEndIcon;
        Drawable confirmIcon = mStartIcon;
        Drawable emailIcon = mErrorIcon;
        String address = mAddressText;
        Drawable zipIcon = mTrailingIcon;
        Drawable passwordIcon = mBackgroundIcon;
        int maxLength = mInputType;

        // Each mask pairs one variable's bit with 0x10000, so a full rebind pushes every value.
        // For example, 0x10080 rewrites phoneEdit after either setPhone or invalidateAll.
        long dirtyBits = dirtyFlags & 0x10001L;
        // safeUnbox turns a null Boolean into false, so an unset agree passes false to
        // setVisibilityOrHide.
        boolean anyViewModelAgreeBoolean = dirtyBits != 0L ? ViewDataBinding.safeUnbox(agree) : false;
        long dirtyBits1 = dirtyFlags & 0x10002L;
        long dirtyBits2 = dirtyFlags & 0x10004L;
        boolean viewModelAcceptTermsSafeUnbox;
        if (dirtyBits2 != 0L) {
            viewModelAcceptTermsSafeUnbox = ViewDataBinding.safeUnbox(acceptTerms);
        } else {
            viewModelAcceptTermsSafeUnbox = false;
        }
        long dirtyBits3 = dirtyFlags & 0x10008L;
        long dirtyBits4 = dirtyFlags & 0x10010L;
        long dirtyBits5 = dirtyFlags & 0x10020L;
        long dirtyBits6 = dirtyFlags & 0x10040L;
        long dirtyBits7 = dirtyFlags & 0x10080L;
        long dirtyBits8 = dirtyFlags & 0x10100L;
        long dirtyBits9 = dirtyFlags & 0x10200L;
        long dirtyBits10 = dirtyFlags & 0x10400L;
        long dirtyBits11 = dirtyFlags & 0x10800L;
        long dirtyBits12 = dirtyFlags & 0x11000L;
        long dirtyBits13 = dirtyFlags & 0x12000L;
        long dirtyBits14 = dirtyFlags & 0x14000L;
        long dirtyBits15 = dirtyFlags & 0x18000L;
        if (dirtyBits3 != 0) {
            BindingAdapters.setDrawable(phoneEdit, phoneIcon);
        }
        if (dirtyBits2 != 0) {
            // acceptTerms (0x4) drives all six edit fields at once. Null or false disables every
            // one of them.
            phoneEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            addressEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            nameEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            zipEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            emailEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            cityEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
        }
        if (dirtyBits7 != 0) {
            BindingAdapters.setText(phoneEdit, phone);
        }
        // 0x10000 is only set by invalidateAll, so the inverse listeners are attached on a full rebind
        if ((dirtyFlags & 0x10000) != 0) {
            BindingAdapters.setTextWatcher(phoneEdit, null, null, null, phoneTextWatcher);
            BindingAdapters.setTextWatcher(addressEdit, null, null, null, addressTextWatcher);
            BindingAdapters.setTextWatcher(nameEdit, null, null, null, nameTextWatcher);
            BindingAdapters.setTextWatcher(zipEdit, null, null, null, zipTextWatcher);
            BindingAdapters.setTextWatcher(emailEdit, null, null, null, emailTextWatcher);
            BindingAdapters.setTextWatcher(cityEdit, null, null, null, cityTextWatcher);
        }
        if (dirtyBits9 != 0) {
            BindingAdapters.setDrawable(addressEdit, addressIcon);
        }
        if (dirtyBits12 != 0) {
            BindingAdapters.setText(addressEdit, address);
        }
        if (dirtyBits10 != 0) {
            BindingAdapters.setDrawable(nameEdit, confirmIcon);
        }
        if (dirtyBits4 != 0) {
            BindingAdapters.setText(nameEdit, confirm);
        }
        if (dirtyBits14 != 0) {
            BindingAdapters.setDrawable(zipEdit, passwordIcon);
        }
        if (dirtyBits5 != 0) {
            BindingAdapters.setText(zipEdit, password);
        }
        if (dirtyBits11 != 0) {
            BindingAdapters.setDrawable(emailEdit, emailIcon);
        }
        if (dirtyBits1 != 0) {
            BindingAdapters.setText(emailEdit, email);
        }
        if (dirtyBits13 != 0) {
            BindingAdapters.setDrawable(cityEdit, zipIcon);
        }
        if (dirtyBits6 != 0) {
            BindingAdapters.setText(cityEdit, zip);
        }
        if (dirtyBits != 0) {
            ViewExtensionsKt.setVisibilityOrHide(optionalInputLayout, anyViewModelAgreeBoolean, false);
        }
        if (dirtyBits8 != 0) {
            BindingAdapters.setText(nameTextView, name);
        }
        if (dirtyBits15 != 0) {
            // The int stored by setMaxLength reaches a view only here, where it is applied as the
            // text color.
            nameTextView.setTextColor(maxLength);
        }
    }

    @Override
    public void setAddress(String address) {
        this.mAddressText = address;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setAddressIcon(Drawable addressIcon) {
        this.mEndIcon = addressIcon;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setAcceptTerms(Boolean acceptTerms) {
        this.mEditable = acceptTerms;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setAgree(Boolean agree) {
        this.mEnabled = agree;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, so any pending individual bits are dropped. 0x10000 alone
            // matches every mask above.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setAgree((Boolean) variable);
        } else if (3 == variableId) {
            setEmail((String) variable);
        } else if (15 == variableId) {
            setAcceptTerms((Boolean) variable);
        } else if (2 == variableId) {
            setPhoneIcon((Drawable) variable);
        } else if (9 == variableId) {
            setConfirm((String) variable);
        } else if (7 == variableId) {
            setPassword((String) variable);
        } else if (11 == variableId) {
            setZip((String) variable);
        } else if (1 == variableId) {
            setPhone((String) variable);
        } else if (5 == variableId) {
            setName((String) variable);
        } else if (14 == variableId) {
            setAddressIcon((Drawable) variable);
        } else if (10 == variableId) {
            setConfirmIcon((Drawable) variable);
        } else if (4 == variableId) {
            setEmailIcon((Drawable) variable);
        } else if (13 == variableId) {
            setAddress((String) variable);
        } else if (12 == variableId) {
            setZipIcon((Drawable) variable);
        } else if (8 == variableId) {
            setPasswordIcon((Drawable) variable);
        } else if (6 == variableId) {
            setMaxLength((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // region Private Helper Methods

    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 0 means no observable slots. Indices 7, 6, 8, 12, 10, 3, 9, 13, 11 and 1 go
        // to super. Index 0 and indices 2, 4 and 5 are held here, so each index is used exactly
        // once.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[7]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[8]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (android.widget.TextView) bindings[1]
        );
        // The tags were only needed by mapBindings to find the views, so they are cleared.
        this.phoneEdit.setTag(null);
        this.addressEdit.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.zipEdit = (android.widget.EditText) bindings[4];
        this.zipEdit.setTag(null);
        this.emailEdit = (android.widget.EditText) bindings[5];
        this.emailEdit.setTag(null);
        this.cityEdit.setTag(null);
        this.optionalInputLayout.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x10000, which attaches the watchers on the first
        // pass.
        invalidateAll();
    }

    // endregion

    static {

        // Maps layout ids to binding indices 9 to 13. These must match the indices cast to
        // TextInputLayout in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textInputLayout_phone, 9);
        sViewsWithIds.put(R.id.textInputLayout_email, 10);
        sViewsWithIds.put(R.id.textInputLayout_zipcode, 11);
        sViewsWithIds.put(R.id.textInputLayout_city, 12);
        sViewsWithIds.put(R.id.textInputLayout_street, 13);

    }

}
