/*
 * Binds a ReceiptFormViewModel to a row with a back button, an amount layout, an editable amount
 * field, an icon, a label and a switch. The amount goes both ways: the model's amount observable
 * fills mInputText, and textWatcher copies edits back into that observable. The reference input is
 * handed to loadImage for the icon. The reference and payment visibility ints show or hide the
 * icon and the back button, and the date text fills the label. Observable changes set bits in
 * dirtyFlags through onFieldChange, and executeBindings refreshes only the views whose masks are
 * hit. Clicks are routed by id to openHelp or pickDate.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.galtezo.troi.util.views.NetGrossSwitch;
import com.troi.app.R;
import kotlin.Unit;
import receipts.form.ReceiptFormViewModel;
import kotlin.jvm.functions.Function1;
import app.ui2.ViewExtensionsKt;

public class NetGrossSwitchRowBinding extends NetGrossBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only these three views, which carry no binding expression, are looked up by id into slots 7
     * to 9. mapBindings fills the other slots of the 10-entry array.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.description_wrapper, 7);
        viewsWithIds.put(R.id.header_title, 8);
        viewsWithIds.put(R.id.divider, 9);
    }

    /**
     * The inverse side of the amount binding, run after the text in mInputText changes. It writes
     * the string into getAmountInput, which raises field id 4 and sends the same text back through
     * setText; the adapter skips equal text, which ends the loop. Nothing is written when the
     * model or its observable is null.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String userInput = TextViewBindingAdapter.getTextString(mInputText);
            // localize variables for thread safety
            ReceiptFormViewModel model = mModel;
            ObservableField<String> modelB0 = null;

            boolean modelJavaLangObjectNull = false;

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelB0 = model.getAmountInput();

                boolean modelB0JavaLangObjectNull = false;

                modelB0JavaLangObjectNull = (modelB0) != (null);
                if (modelB0JavaLangObjectNull) {
                    modelB0.set(userInput);
                }
            }
        }
    };
    private final RelativeLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;
    private final ImageView iconView;
    private final TextView labelText;
    /**
     * Bits: 0x1 reference input, 0x2 reference visibility, 0x4 date text, 0x8 payment visibility,
     * 0x10 amount, 0x20 model replaced, 0x40 full rebind.
     */
    private long dirtyFlags;

    public NetGrossSwitchRowBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 10, includes, viewsWithIds));
    }

    private NetGrossSwitchRowBinding(DataBindingComponent bindingComponent, View root_,
                                     Object[] bindings) {
        // 6 is the number of local field ids handled by onFieldChange. Of the 10 mapped slots,
        // indices 0, 2 and 4 stay in fields of this class and the rest go to the base class.
        super(bindingComponent, root_, 6
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[3]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[7]
                , (View) bindings[9]
                , (TextView) bindings[8]
                , (NetGrossSwitch) bindings[6]
        );
        this.dirtyFlags = -1l;
        this.mBackButton.setTag(null);
        this.mAmountLayout.setTag(null);
        this.mInputText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.mSwitch.setTag(null);
        setRootTag(root_);
        // listeners
        this.firstClickListener = new ClickHandler(this, 3);
        this.secondClickListener = new ClickHandler(this, 1);
        this.thirdClickListener = new ClickHandler(this, 2);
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
            // 0x40 alone gates attaching the click listeners and textWatcher. They are attached on
            // the first pass and after each invalidateAll, never on a partial rebind.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 reference input, 1 reference visibility, 2
        // date text, 3 payment visibility, 4 amount, 5 the model. Each handler accepts only
        // fieldId 0 and returns true to request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVisibilityInt((ObservableInt) object, fieldId);
            case 2:
                return onChangeLabelText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeFlagInt((ObservableInt) object, fieldId);
            case 4:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModel((ReceiptFormViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInputText(ObservableField<String> inputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityInt(ObservableInt visibilityInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabelText(ObservableField<String> labelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagInt(ObservableInt flagInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ReceiptFormViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copied and cleared under the lock, so a change reported mid-binding sets bits for
            // the next pass instead of being wiped out.
            this.dirtyFlags = 0;
        }
        ReceiptFormViewModel viewModel = mModel;
        String inputTextF;
        String labelTextF;
        String titleTextF;
        int visibilityIntF;
        Function1<NetGrossSwitch.SwitchPosition, Unit> netGrossSwitchSwitchListener;
        int flagIntF;
        View.OnFocusChangeListener onFocusChangeListener;

        // Example: the date text changes, so dirtyFlags is 0x4. Only the 0x64 blocks run, reading
        // getDateText again and resetting the label.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> inputText = null;
                if (viewModel != null) {
                    inputText = viewModel.getReferenceInput();
                }
                updateRegistration(0, inputText);
                if (inputText != null) {
                    inputTextF = inputText.get();
                } else {
                    inputTextF = null;
                }
            } else {
                inputTextF = null;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ObservableInt visibilityInt = null;
                if (viewModel != null) {
                    visibilityInt = viewModel.getReferenceVisibility();
                }
                updateRegistration(1, visibilityInt);
                if (visibilityInt != null) {
                    visibilityIntF = visibilityInt.get();
                } else {
                    // A missing observable yields 0, which is View.VISIBLE, so the icon is shown
                    // when the model or observable is null.
                    visibilityIntF = 0;
                }
            } else {
                visibilityIntF = 0;
            }

            // The focus and switch listeners are plain getters. They are re-read only when the
            // model is replaced or everything is rebound.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                netGrossSwitchSwitchListener = viewModel.getNetGrossListener();
                onFocusChangeListener = viewModel.getFocusListener();
            } else {
                netGrossSwitchSwitchListener = null;
                onFocusChangeListener = null;
            }

            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> labelText = null;
                if (viewModel != null) {
                    labelText = viewModel.getDateText();
                }
                updateRegistration(2, labelText);
                if (labelText != null) {
                    labelTextF = labelText.get();
                } else {
                    labelTextF = null;
                }
            } else {
                labelTextF = null;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt flagInt = null;
                if (viewModel != null) {
                    flagInt = viewModel.getPaymentVisibility();
                }
                updateRegistration(3, flagInt);
                if (flagInt != null) {
                    flagIntF = flagInt.get();
                } else {
                    flagIntF = 0;
                }
            } else {
                flagIntF = 0;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<String> titleText = null;
                if (viewModel != null) {
                    titleText = viewModel.getAmountInput();
                }
                updateRegistration(4, titleText);
                if (titleText != null) {
                    titleTextF = titleText.get();
                } else {
                    titleTextF = null;
                }
            } else {
                titleTextF = null;
            }
        } else {
            titleTextF = null;
            inputTextF = null;
            netGrossSwitchSwitchListener = null;
            labelTextF = null;
            onFocusChangeListener = null;
            visibilityIntF = 0;
            flagIntF = 0;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            this.mBackButton.setOnClickListener(this.secondClickListener);
            this.mAmountLayout.setOnClickListener(this.firstClickListener);
            // Only the InverseBindingListener is given and the before, on and after callbacks are
            // null, so each text change just notifies textWatcher.
            TextViewBindingAdapter.setTextWatcher(this.mInputText, null, null, null, this.textWatcher);
            this.iconView.setOnClickListener(this.thirdClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The payment visibility int goes straight into setVisibility, so the model must hold
            // one of View's visibility constants.
            this.mBackButton.setVisibility(flagIntF);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The adapter skips text equal to what is already shown, so an amount that textWatcher
            // just wrote is not reapplied.
            TextViewBindingAdapter.setText(this.mInputText, titleTextF);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mInputText.setOnFocusChangeListener(onFocusChangeListener);
            this.mSwitch.setSwitchListener(netGrossSwitchSwitchListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.iconView.setVisibility(visibilityIntF);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The reference string, which may be null, is passed to loadImage for the icon.
            ViewExtensionsKt.loadImage(this.iconView, inputTextF);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelTextF);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids 1 and 2, the back button and the icon, both open help. Id 3, the amount layout,
        // calls pickDate. With a null model any click does nothing.
        switch (sourceId) {
            case 1: {
                ReceiptFormViewModel model = mModel;
                if (model != null) {
                    model.openHelp();
                }
                break;
            }
            case 2: {
                ReceiptFormViewModel model = mModel;
                if (model != null) {
                    model.openHelp();
                }
                break;
            }
            case 3: {
                ReceiptFormViewModel model = mModel;
                if (model != null) {
                    model.pickDate();
                }
                break;
            }
            default: {
            }
        }
    }

    @Override
    public void setModel(ReceiptFormViewModel Model) {
        // Id 5 watches the model object. Registering here moves that listener from the old model
        // to the new one.
        updateRegistration(5, Model);
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        // 17 is the variable id that setVariable routes to setModel.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setModel((ReceiptFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
