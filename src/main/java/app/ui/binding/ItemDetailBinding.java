/*
 * Binds a ConfigurationEntry to a row of three texts, a badge and a clickable root. The icon
 * string fills the first text, the name fills the second and the display name fills the third. The
 * selected flag decides whether the badge is visible. The enabled flag sets the text colours, the
 * first text's alpha and whether the root is clickable. Each observable read from the model is
 * registered under a local field id, and a change to it sets one bit in dirtyFlags through
 * onFieldChange. executeBindings then takes and clears those bits under the lock and refreshes
 * only the views whose masks they hit. A click on the root calls updateIfEnabled on the current
 * model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import callback.ClickHandler;
import com.troi.app.R;
import app.model.settings.ConfigurationEntry;
import app.ui2.ViewExtensionsKt;

public class ItemDetailBinding extends ThreeTextBinding implements ClickHandler.Listener {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;
    private final TextView badgeText;
    /**
     * Pending work as bits: 0x1 display name, 0x2 selected, 0x4 enabled, 0x8 name, 0x10 model
     * replaced, 0x20 full rebind. Every view mask in executeBindings contains 0x30, so a new model
     * or an invalidateAll refreshes every view.
     */
    private long dirtyFlags;

    public ItemDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root_,
                              Object[] bindings) {
        // The 5 passed up is the number of local field ids, 0 to 4, that onFieldChange handles.
        // Indices 1 to 3 of the mapped bindings become the shared first, second and third texts.
        super(bindingComponent, root_, 5
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Starts with every bit set, but invalidateAll below overwrites this with 0x20 alone. That
        // bit is in every mask, so the first pass still binds all views.
        this.dirtyFlags = -1l;
        this.mFirstText.setTag(null);
        this.mSecondText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeText = (TextView) bindings[4];
        this.badgeText.setTag(null);
        this.mThirdText.setTag(null);
        setRootTag(root_);
        // listeners
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x20 left by invalidateAll, counts as pending until
            // executeBindings resets the field to zero.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x20 is in every mask below, so any older partial bits
            // would add nothing.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 display name, 1 selected, 2
        // enabled, 3 name, 4 the model itself. Each handler reacts only to fieldId 0 and then
        // returns true, which asks for a rebind. Any other id, and any unknown localFieldId,
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeVisibilityFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFlagBoolean((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModel((ConfigurationEntry) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSubtitleText(ObservableField<String> subtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibilityFlag(ObservableBoolean visibilityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlagBoolean(ObservableBoolean flagBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(ObservableField<String> titleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(ConfigurationEntry viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock. A change reported while the views are being updated
            // then sets fresh bits for another pass instead of being wiped out.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConfigurationEntry viewModel = mModel;
        boolean flagBooleanF;
        int secondTextColor;
        int thirdTextColor;
        String titleTextF;
        String subtitleTextF;
        boolean visibilityFlagF;
        String viewModelIcon;

        // Each mask below is one field's bit plus 0x30. Example: if only the name changes,
        // dirtyFlags is 0x8, so only the 0x38 blocks run and only the second text is reset.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<String> subtitleText = null;
                if (viewModel != null) {
                    subtitleText = viewModel.getDisplayName();
                }
                // Registering under id 0 replaces whatever was registered there before, so after a
                // model swap the old display-name observable no longer marks this row dirty. A
                // null value leaves nothing registered.
                updateRegistration(0, subtitleText);
                if (subtitleText != null) {
                    subtitleTextF = subtitleText.get();
                } else {
                    subtitleTextF = null;
                }
            } else {
                subtitleTextF = null;
            }

            // The icon is a plain value, not an observable. It is re-read only when the model is
            // replaced or everything is rebound.
            viewModelIcon = (dirtyFlags & 0x30L) != 0 && viewModel != null ? viewModel.getIcon() : null;

            if ((dirtyFlags & 0x32L) != 0) {
                ObservableBoolean visibilityFlag = null;
                if (viewModel != null) {
                    visibilityFlag = viewModel.getSelected();
                }
                updateRegistration(1, visibilityFlag);
                if (visibilityFlag != null) {
                    visibilityFlagF = visibilityFlag.get();
                } else {
                    visibilityFlagF = false;
                }
            } else {
                visibilityFlagF = false;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean flagBoolean = null;
                if (viewModel != null) {
                    flagBoolean = viewModel.getEnabled();
                }
                updateRegistration(2, flagBoolean);
                if (flagBoolean != null) {
                    flagBooleanF = flagBoolean.get();
                } else {
                    flagBooleanF = false;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (flagBooleanF) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // enabled rows use darker text colors
                secondTextColor = flagBooleanF
                        ? getColorFromResource(this.mSecondText, R.color.fullBlack90)
                        : getColorFromResource(this.mSecondText, R.color.fullBlack60);
                thirdTextColor = flagBooleanF
                        ? getColorFromResource(this.mThirdText, R.color.fullBlack)
                        : getColorFromResource(this.mThirdText, R.color.fullBlack60);
            } else {
                // These zero colours are never applied, because the colour setters below run under
                // the same 0x34 mask.
                secondTextColor = 0;
                thirdTextColor = 0;
                flagBooleanF = false;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> titleText = null;
                if (viewModel != null) {
                    titleText = viewModel.getName();
                }
                updateRegistration(3, titleText);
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
            visibilityFlagF = false;
            subtitleTextF = null;
            secondTextColor = 0;
            thirdTextColor = 0;
            viewModelIcon = null;
            flagBooleanF = false;
        }
        // Enabled false also makes the root non-clickable, so taps on a disabled row do not reach
        // updateIfEnabled.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewExtensionsKt.setEnabledAlpha(this.mFirstText, flagBooleanF);
            this.mSecondText.setTextColor(secondTextColor);
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickListener, flagBooleanF);
            this.mThirdText.setTextColor(thirdTextColor);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mFirstText, viewModelIcon);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.mSecondText, titleTextF);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null model or selected observable reads as false here, which is what the badge
            // receives.
            ViewExtensionsKt.setVisibilityOrHide(this.badgeText, visibilityFlagF, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mThirdText, subtitleTextF);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mModel once, so a concurrent setModel cannot swap it between the null check and
        // the call.
        ConfigurationEntry model = mModel;
        if (model != null) {
            model.updateIfEnabled();
        }
    }

    public void setModel(ConfigurationEntry Model) {
        // Id 4 watches the model object itself. Its notifications set 0x10, the same bit set here,
        // which re-reads every observable of the new model.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // 17 is the same variable id that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this binding has no such variable.
        if (17 == variableId) {
            setModel((ConfigurationEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
