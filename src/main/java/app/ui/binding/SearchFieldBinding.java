/*
 * Binds a CalculationPositionItem to a search row made of an editable field, a caption, a
 * clickable button row and an icon. The item's K-number text is bound both ways to the field
 * through nameWatcher. Its picker value is bound both ways to the field's tooltip through
 * zipWatcher and setupTooltip. The item's host exposes a loading flag, and while that flag is set
 * the field and the button row are neither clickable nor focusable. Observable changes set bits in
 * dirtyFlags through onFieldChange, executeBindings refreshes only the views whose masks are hit,
 * and clicks go through _internalCallbackOnClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import com.galtezo.troi.util.views.UnFocusOnClickOutsideEditText;
import app.dravofen.BillingHourEditViewModel;
import app.dravofen.CalculationPositionItem;
import tooltip2.TooltipExtensionsKt;
import tooltip2.TooltipViewModel;
import app.ui2.ViewExtensionsKt;

public class SearchFieldBinding extends SearchBinding3 implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Runs when the text in mSearchText changes and writes the new string into getKNumberText.
     * That raises field id 2 and sends the text back through setText, which skips equal text. Does
     * nothing if the item or the observable is null.
     */
    private InverseBindingListener nameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String tempSearchText = TextViewBindingAdapter.getTextString(mSearchText);
            // localize variables for thread safety
            CalculationPositionItem item = mViewModel;
            ObservableField<String> itemS = null;

            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemS = item.getKNumberText();

                boolean itemSJavaLangObjectNull = false;

                itemSJavaLangObjectNull = (itemS) != (null);
                if (itemSJavaLangObjectNull) {
                    itemS.set(tempSearchText);
                }
            }
        }
    };
    /**
     * Runs through the listener installed by setBindingListener and copies the getTooltipId value
     * into the item's picker value. That raises field id 3, so setupTooltip runs again with the
     * new value. Does nothing if the item or the observable is null.
     */
    private InverseBindingListener zipWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            int tempPickerValue = TooltipExtensionsKt.getTooltipId(mSearchText);
            // localize variables for thread safety
            CalculationPositionItem item = mViewModel;
            ObservableInt itemW = null;

            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemW = item.getPickerValue();

                boolean itemWJavaLangObjectNull = false;

                itemWJavaLangObjectNull = (itemW) != (null);
                if (itemWJavaLangObjectNull) {
                    itemW.set(tempPickerValue);
                }
            }
        }
    };
    private final LinearLayout rowContainer;
    private final LinearLayout buttonRow;
    private final View.OnClickListener firstClickListener;
    private final ImageView searchIcon;
    private final TextView captionText;
    private final View.OnClickListener secondClickListener;
    /**
     * Bits: 0x1 host loading, 0x2 host replaced, 0x4 K-number text, 0x8 picker value, 0x10 item
     * replaced, 0x20 K-number input, 0x40 full rebind.
     */
    private long dirtyFlags;

    public SearchFieldBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private SearchFieldBinding(DataBindingComponent bindingComponent, View root_,
                               Object[] bindings) {
        // 6 is the count of local field ids, 0 to 5. Of the 5 mapped views, only bindings[3], the
        // edit field, goes to the base class.
        super(bindingComponent, root_, 6
                , (UnFocusOnClickOutsideEditText) bindings[3]
        );
        this.dirtyFlags = -1l;
        this.mSearchText.setTag(null);
        this.rowContainer = (LinearLayout) bindings[0];
        this.rowContainer.setTag(null);
        this.buttonRow = (LinearLayout) bindings[1];
        this.buttonRow.setTag(null);
        this.captionText = (TextView) bindings[2];
        this.captionText.setTag(null);
        this.searchIcon = (ImageView) bindings[4];
        this.searchIcon.setTag(null);
        setRootTag(root_);
        // listeners
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every mask below, so assigning it alone rebinds every view and reattaches
            // the watchers.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 loading, 1 host, 2 K-number text, 3 picker
        // value, 4 the item, 5 K-number input. Only fieldId 0 marks a bit and returns true.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeHost((BillingHourEditViewModel) object, fieldId);
            case 2:
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangePickerValue((ObservableInt) object, fieldId);
            case 4:
                return onChangeItem((CalculationPositionItem) object, fieldId);
            case 5:
                return onChangeCaptionText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHost(BillingHourEditViewModel host, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNameText(ObservableField<String> nameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePickerValue(ObservableInt pickerValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItem(CalculationPositionItem item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCaptionText(ObservableField<String> captionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 4 watches the item. 0x10 is in every mask except the watcher block, so a new item
     * re-reads and re-registers each of its observables.
     */
    public void setViewModel(CalculationPositionItem ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock, so a change reported mid-binding sets bits for
            // another pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CalculationPositionItem item = mViewModel;
        UnFocusOnClickOutsideEditText.OnUnFocusListener unFocusListener;
        TextView.OnEditorActionListener onEditorActionListener;
        String nameTextF;
        String captionTextF;
        TooltipViewModel tooltipOptions;
        int pickerValueF;
        boolean hostNotLoading;

        if ((dirtyFlags & 0x7fL) != 0) {

            // The listeners are plain getters, read again only when the item is replaced or
            // everything is rebound.
            if ((dirtyFlags & 0x50L) != 0 && item != null) {
                unFocusListener = item.getUnFocusListener();
                onEditorActionListener = item.getEditorActionListener();
            } else {
                unFocusListener = null;
                onEditorActionListener = null;
            }

            // 0x53 joins the loading, host and item bits, so a new host or a toggled flag both
            // re-read the chain. Example: loading flips to true, dirtyFlags is 0x1, hostNotLoading
            // becomes false and the field and button row are disabled. With no host or no loading
            // flag, hostNotLoading is true.
            if ((dirtyFlags & 0x53L) != 0) {
                BillingHourEditViewModel host = null;
                if (item != null) {
                    host = item.getHost();
                }
                // Registering the host as id 1 means that swapping it re-runs this block, which
                // moves the id 0 registration to the new host's loading flag.
                updateRegistration(1, host);

                ObservableBoolean loading = null;
                if (host != null) {
                    loading = host.getLoading();
                }
                updateRegistration(0, loading);

                // the field is only usable while the host is not loading
                hostNotLoading = !(loading != null ? loading.get() : false);
            } else {
                hostNotLoading = false;
            }

            if ((dirtyFlags & 0x54L) != 0) {
                ObservableField<String> nameText = null;
                if (item != null) {
                    nameText = item.getKNumberText();
                }
                updateRegistration(2, nameText);
                if (nameText != null) {
                    nameTextF = nameText.get();
                } else {
                    nameTextF = null;
                }
            } else {
                nameTextF = null;
            }

            if ((dirtyFlags & 0x58L) != 0) {
                ObservableInt pickerValue;
                if (item != null) {
                    pickerValue = item.getPickerValue();
                    // The tooltip options come from the same item as the picker value, so
                    // setupTooltip always receives a matching pair. A null item gives null options
                    // and 0.
                    tooltipOptions = item.getTooltip();
                } else {
                    pickerValue = null;
                    tooltipOptions = null;
                }
                updateRegistration(3, pickerValue);
                pickerValueF = pickerValue != null ? pickerValue.get() : 0;
            } else {
                pickerValueF = 0;
                tooltipOptions = null;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> captionText = null;
                if (item != null) {
                    captionText = item.getKNumberInput();
                }
                updateRegistration(5, captionText);
                if (captionText != null) {
                    captionTextF = captionText.get();
                } else {
                    captionTextF = null;
                }
            } else {
                captionTextF = null;
            }
        } else {
            captionTextF = null;
            unFocusListener = null;
            onEditorActionListener = null;
            hostNotLoading = false;
            pickerValueF = 0;
            nameTextF = null;
            tooltipOptions = null;
        }
        if ((dirtyFlags & 0x53L) != 0) {
            this.mSearchText.setClickable(hostNotLoading);
            this.mSearchText.setFocusable(hostNotLoading);
            this.buttonRow.setFocusable(hostNotLoading);
            // The row's listener is attached either way, but the row is clickable only while
            // hostNotLoading holds, so chooseCalculationPosition cannot fire during loading.
            ViewBindingAdapter.setOnClick(this.buttonRow, this.firstClickListener, hostNotLoading);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.mSearchText, nameTextF);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mSearchText.setOnEditorActionListener(onEditorActionListener);
            this.mSearchText.setOnUnFocusListener(unFocusListener);
        }
        // Watchers and the icon listener are attached only on a full rebind, not on partial
        // passes.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewExtensionsKt.addTextWatcher(this.mSearchText, "K-");
            TooltipExtensionsKt.setBindingListener(this.mSearchText, this.zipWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mSearchText, null, null, null, this.nameWatcher);
            this.searchIcon.setOnClickListener(this.secondClickListener);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            TooltipExtensionsKt.setupTooltip(this.mSearchText, tooltipOptions, pickerValueF);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, captionTextF);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 comes from the button row and calls chooseCalculationPosition. Id 2 comes from the
        // search icon and calls resetPickerValue. A null item makes either click a no-op.
        switch (sourceId) {
            case 1: {
                CalculationPositionItem item = mViewModel;
                if (item != null) {
                    item.chooseCalculationPosition();
                }
                break;
            }
            case 2: {
                CalculationPositionItem item = mViewModel;
                if (item != null) {
                    item.resetPickerValue();
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17 is the id that setViewModel also passes to notifyPropertyChanged. Any other id
        // returns false.
        if (17 == variableId) {
            setViewModel((CalculationPositionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
