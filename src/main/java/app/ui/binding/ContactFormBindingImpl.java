/*
 * Mirrors sixteen form variables (seven strings, six drawables, two Booleans and an int) onto a
 * layout of edit texts, text input layouts and a value view, and copies typed text back. Each
 * setter stores its value in an inherited field, sets one dirty bit, notifies the property id that
 * setVariable routes to it, and requests a rebind. executeBindings takes and clears the bits, then
 * writes only the views whose own bit, or the full-rebind bit 0x10000 set by invalidateAll, is
 * present. Six inverse listeners, attached on a full rebind, feed each edit text's text back
 * through the matching string setter, whose equality check stops the round trip.
 */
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

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactFormBindingImpl extends TextInputFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block with the view ids whose views are mapped by id into binding
     * slots.
     */
    private static final SparseIntArray sViewsWithIds;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These three edit texts are held here; secondEditText, thirdEditText, firstEditText,
     * thirdLayout and valueView come from the supertype through the super call.
     */
    private final EditText nameEdit;
    private final EditText zipEdit;
    private final EditText emailEdit;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneTextWatcher = new InverseBindingListener() {
        // Each watcher feeds its view's text into the setter that executeBindings reads for that
        // same view. The pairs are secondEditText with setPlaceholderText (0x80), thirdEditText
        // with setSuffixText (0x1000), nameEdit with setLabelText (0x10), zipEdit with
        // setHelperText (0x20), emailEdit with setErrorText (0x2) and firstEditText with
        // setPrefixText (0x40). Keep these pairs in step with the setText calls.
        @Override
        public void onChange() {
            // The typed text goes through setPlaceholderText, so text equal to the stored value
            // ends at its equality check without a rebind.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(secondEditText);
            String viewModelContactDataPhoneValue = mPlaceholderText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setPlaceholderText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener addressTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // An edit in thirdEditText lands in mSuffixText and, through bit 0x1000, is written
            // back to the same view on the next pass.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdEditText);
            String viewModelContactDataAddressValue = mSuffixText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setSuffixText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            String viewModelContactDataConfirmValue = mLabelText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setLabelText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener zipTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(zipEdit);
            String viewModelContactDataZipValue = mHelperText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            // zipEdit's edits go to setHelperText, so the value zipEdit shows under bit 0x20 is
            // the one just typed.
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setHelperText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener emailTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEdit);
            String viewModelContactDataEmailValue = mErrorText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setErrorText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener cityTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // firstEditText's edits land in mPrefixText; on the next pass bit 0x40 writes that
            // text back to firstEditText.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstEditText);
            String viewModelContactDataCityValue = mPrefixText;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (ContactFormBindingImpl.this) != (null);
            if (viewModelJavaLangObjectNull) {
                ContactFormBindingImpl.this.setPrefixText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    // =================================================================================================================
    // Dirty Flag
    // =================================================================================================================

    private long mDirtyFlags = -1L;

    public ContactFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 14 slots; slots 0, 2, 4 and 5 are kept in this class and the other ten
        // go to the supertype.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setPlaceholderText(String phone) {
        // An unchanged value is not notified again: the form's inverse listeners would write it back
        // into the view model's LiveData, which rebinds and sets it here again, endlessly.
        if (java.util.Objects.equals(this.mPlaceholderText, phone)) return;
        this.mPlaceholderText = phone;
        synchronized(this) {
            // Bit 0x80 is read only by the secondEditText text step in executeBindings.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSuffixIcon(Drawable phoneIcon) {
        // Stores into mLeadingIcon, drawn at the start of secondEditText under bit 0x8. The icon
        // setters have no equality check, so setting the same drawable again still rebinds.
        this.mLeadingIcon = phoneIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setErrorText(String email) {
        if (java.util.Objects.equals(this.mErrorText, email)) return;
        // Feeds emailEdit's text through bit 0x2.
        this.mErrorText = email;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setErrorIcon(Drawable emailIcon) {
        // Drawn at the start of emailEdit under bit 0x800.
        this.mErrorIcon = emailIcon;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setTitleText(String name) {
        // Stores into mNameText, shown in valueView under bit 0x100; no listener writes this value
        // back and no equality check guards it.
        this.mNameText = name;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setIconTint(int maxLength) {
        // Stored in mInputType under bit 0x8000.
        this.mInputType = maxLength;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setHelperText(String password) {
        if (java.util.Objects.equals(this.mHelperText, password)) return;
        // Feeds zipEdit's text through bit 0x20.
        this.mHelperText = password;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setBackgroundIcon(Drawable passwordIcon) {
        // Drawn at the start of zipEdit under bit 0x4000.
        this.mBackgroundIcon = passwordIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLabelText(String confirm) {
        if (java.util.Objects.equals(this.mLabelText, confirm)) return;
        // Feeds nameEdit's text through bit 0x10.
        this.mLabelText = confirm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setStartIcon(Drawable confirmIcon) {
        // Drawn at the start of nameEdit under bit 0x400.
        this.mStartIcon = confirmIcon;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setPrefixText(String zip) {
        if (java.util.Objects.equals(this.mPrefixText, zip)) return;
        // Feeds firstEditText's text through bit 0x40.
        this.mPrefixText = zip;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setTrailingIcon(Drawable zipIcon) {
        // Drawn at the start of firstEditText under bit 0x2000.
        this.mTrailingIcon = zipIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in this class and every local field reports false, so values
        // arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Reading and clearing under the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // field declarations
        Boolean agree = mEnabled;
        // Values are read after the flags are cleared, so a setter that runs during this pass
        // leaves its bit set and the view is written again on the following pass.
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
        String address = mSuffixText;
        Drawable zipIcon = mTrailingIcon;
        Drawable passwordIcon = mBackgroundIcon;
        int maxLength = mInputType;

        // Each mask pairs one variable's bit with 0x10000, so a full rebind pushes every value.
        // For example, 0x10080 rewrites secondEditText after either setPlaceholderText or
        // invalidateAll.
        long dirtyBits = dirtyFlags & 0x10001L;
        // safeUnbox turns a null Boolean into false, so after setEnabled(null) thirdLayout is
        // handled as for false.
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
        // Icon masks are 0x10008 for the leading icon, 0x10200 for the end icon, 0x10400 for the
        // start icon, 0x10800 for the error icon, 0x12000 for the trailing icon and 0x14000 for
        // the background icon.
        long dirtyBits10 = dirtyFlags & 0x10400L;
        long dirtyBits11 = dirtyFlags & 0x10800L;
        long dirtyBits12 = dirtyFlags & 0x11000L;
        long dirtyBits13 = dirtyFlags & 0x12000L;
        long dirtyBits14 = dirtyFlags & 0x14000L;
        long dirtyBits15 = dirtyFlags & 0x18000L;
        // For example, setSuffixIcon alone sets 0x8: 0x8 & 0x10008 is nonzero, every text mask
        // gives zero, and only secondEditText's start drawable is rewritten.
        if (dirtyBits3 != 0) {
            TextViewBindingAdapter.setDrawableStart(secondEditText, phoneIcon);
        }
        // The one editable flag enables or disables all six edit texts together; a null flag
        // disables them.
        if (dirtyBits2 != 0) {
            secondEditText.setEnabled(viewModelAcceptTermsSafeUnbox);
            thirdEditText.setEnabled(viewModelAcceptTermsSafeUnbox);
            nameEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            zipEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            emailEdit.setEnabled(viewModelAcceptTermsSafeUnbox);
            firstEditText.setEnabled(viewModelAcceptTermsSafeUnbox);
        }
        if (dirtyBits7 != 0) {
            // On a full rebind this write comes before the watchers are attached, so
            // phoneTextWatcher does not see it.
            TextViewBindingAdapter.setText(secondEditText, phone);
        }
        // 0x10000 is only set by invalidateAll, so the inverse listeners are attached on a full rebind
        if ((dirtyFlags & 0x10000) != 0) {
            // The null arguments set no before-change, on-change or after-change callback, so only
            // the inverse listener hears edits.
            TextViewBindingAdapter.setTextWatcher(secondEditText, null, null, null, phoneTextWatcher);
            TextViewBindingAdapter.setTextWatcher(thirdEditText, null, null, null, addressTextWatcher);
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameTextWatcher);
            TextViewBindingAdapter.setTextWatcher(zipEdit, null, null, null, zipTextWatcher);
            TextViewBindingAdapter.setTextWatcher(emailEdit, null, null, null, emailTextWatcher);
            TextViewBindingAdapter.setTextWatcher(firstEditText, null, null, null, cityTextWatcher);
        }
        if (dirtyBits9 != 0) {
            TextViewBindingAdapter.setDrawableStart(thirdEditText, addressIcon);
        }
        if (dirtyBits12 != 0) {
            // On a full rebind addressTextWatcher is already attached; if the view then shows the
            // value unchanged, setSuffixText gets the stored value back and stops at its equality
            // check.
            TextViewBindingAdapter.setText(thirdEditText, address);
        }
        if (dirtyBits10 != 0) {
            TextViewBindingAdapter.setDrawableStart(nameEdit, confirmIcon);
        }
        if (dirtyBits4 != 0) {
            TextViewBindingAdapter.setText(nameEdit, confirm);
        }
        if (dirtyBits14 != 0) {
            TextViewBindingAdapter.setDrawableStart(zipEdit, passwordIcon);
        }
        if (dirtyBits5 != 0) {
            TextViewBindingAdapter.setText(zipEdit, password);
        }
        if (dirtyBits11 != 0) {
            TextViewBindingAdapter.setDrawableStart(emailEdit, emailIcon);
        }
        if (dirtyBits1 != 0) {
            TextViewBindingAdapter.setText(emailEdit, email);
        }
        if (dirtyBits13 != 0) {
            TextViewBindingAdapter.setDrawableStart(firstEditText, zipIcon);
        }
        if (dirtyBits6 != 0) {
            TextViewBindingAdapter.setText(firstEditText, zip);
        }
        if (dirtyBits != 0) {
            // Runs under the enabled bit 0x1 or a full rebind; the third argument is fixed at
            // false.
            ViewExtensionsKt.setVisibilityOrHide(thirdLayout, anyViewModelAgreeBoolean, false);
        }
        if (dirtyBits8 != 0) {
            TextViewBindingAdapter.setText(valueView, name);
        }
        if (dirtyBits15 != 0) {
            // The int stored by setIconTint reaches a view only here, where it is applied as the
            // text color.
            valueView.setTextColor(maxLength);
        }
    }

    @Override
    public void setSuffixText(String address) {
        if (java.util.Objects.equals(this.mSuffixText, address)) return;
        // Feeds thirdEditText's text through bit 0x1000.
        this.mSuffixText = address;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setEndIcon(Drawable addressIcon) {
        // Drawn at the start of thirdEditText under bit 0x200.
        this.mEndIcon = addressIcon;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setEditable(Boolean acceptTerms) {
        // Enables or disables all six edit texts together under bit 0x4.
        this.mEditable = acceptTerms;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean agree) {
        // Drives thirdLayout under bit 0x1.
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
            // True while any bit, including 0x10000, awaits executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10000 alone; every mask in executeBindings includes it, so each view is
            // rewritten and the watchers attached.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id routes to the setter that notifies the same id, for example 1 to
        // setPlaceholderText; an unknown id returns false.
        if (16 == variableId) {
            setEnabled((Boolean) variable);
        } else if (3 == variableId) {
            setErrorText((String) variable);
        } else if (15 == variableId) {
            setEditable((Boolean) variable);
        } else if (2 == variableId) {
            setSuffixIcon((Drawable) variable);
        } else if (9 == variableId) {
            setLabelText((String) variable);
        } else if (7 == variableId) {
            setHelperText((String) variable);
        } else if (11 == variableId) {
            setPrefixText((String) variable);
        } else if (1 == variableId) {
            setPlaceholderText((String) variable);
        } else if (5 == variableId) {
            setTitleText((String) variable);
        } else if (14 == variableId) {
            setEndIcon((Drawable) variable);
        } else if (10 == variableId) {
            setStartIcon((Drawable) variable);
        } else if (4 == variableId) {
            setErrorIcon((Drawable) variable);
        } else if (13 == variableId) {
            setSuffixText((String) variable);
        } else if (12 == variableId) {
            setTrailingIcon((Drawable) variable);
        } else if (8 == variableId) {
            setBackgroundIcon((Drawable) variable);
        } else if (6 == variableId) {
            // The value is cast to Integer and unboxed to int, so a null value for id 6 throws
            // NullPointerException.
            setIconTint((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // region Private Helper Methods

    private ContactFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, matching onFieldChange. The supertype takes
        // three edit texts, six text input layouts and a text view from slots 7, 6, 8, 12, 10, 3,
        // 9, 13, 11 and 1.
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
        this.secondEditText.setTag(null);
        this.thirdEditText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameEdit = (android.widget.EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.zipEdit = (android.widget.EditText) bindings[4];
        this.zipEdit.setTag(null);
        this.emailEdit = (android.widget.EditText) bindings[5];
        this.emailEdit.setTag(null);
        // Tags on the inherited views are cleared as well, once they are held.
        this.firstEditText.setTag(null);
        this.thirdLayout.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Runs the first full rebind, which writes every view and attaches the six watchers.
        invalidateAll();
    }

    // endregion

    static {

        // The five ids map to slots 9 to 13, all of them text input layouts handed to the
        // supertype.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textInputLayout_phone, 9);
        sViewsWithIds.put(R.id.textInputLayout_email, 10);
        sViewsWithIds.put(R.id.textInputLayout_zipcode, 11);
        sViewsWithIds.put(R.id.textInputLayout_city, 12);
        sViewsWithIds.put(R.id.textInputLayout_street, 13);

    }

}
