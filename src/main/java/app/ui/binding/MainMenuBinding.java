/*
 * Binds a main-menu layout to a MainMenuViewModel: a user-name string fills the title, four
 * observable booleans show or hide the four menu rows, and the subtitle's visibility is derived
 * from two of those booleans. Setters and observable callbacks only set dirty bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, rereads only the affected
 * properties and updates only their views. A full-refresh bit also attaches five click listeners,
 * whose callbacks come back through _internalCallbackOnClick and call navigation or logout methods
 * on the current view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.menu.MainMenuViewModel;
import app.ui2.ViewExtensionsKt;

public class MainMenuBinding extends SummaryRowBinding implements ClickHandler.Listener {

    /**
     * Bits 1, 2, 4, 8 and 16 belong to local observable ids 0 to 4, bit 32 to the view model and
     * bit 64 to a full refresh. Bits 128 and 256 are never stored here; executeBindings sets them
     * only in its local copy.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final LinearLayout firstItemLayout;
    private final LinearLayout secondItemLayout;
    private final LinearLayout thirdItemLayout;
    private final LinearLayout fourthItemLayout;
    private final TextView titleText;
    private final TextView subtitleText;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener3;

    static {
        viewsWithIds = new SparseIntArray();
        // These four views take indexes 8 to 11 of the 12-entry array from mapBindings, and tagged
        // views fill indexes 0 to 7.
        viewsWithIds.put(com.troi.app.R.id.logo, 8);
        viewsWithIds.put(com.troi.app.R.id.welcome, 9);
        viewsWithIds.put(com.troi.app.R.id.iconWrapper, 10);
        viewsWithIds.put(com.troi.app.R.id.receipts, 11);
    }

    public MainMenuBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }

    private MainMenuBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The 6 reserves local observable ids 0 to 5 for onFieldChange. Each cast must match the
        // view type found at its index.
        super(bindingComponent, view, 6, (LinearLayout)objs[10], (ImageView)objs[8], (TextView)objs[7], (LinearLayout)objs[11], (TextView)objs[9]);
        this.mValue.setTag((Object)null);
        this.rootLayout = (RelativeLayout)objs[0];
        this.rootLayout.setTag((Object)null);
        this.titleText = (TextView)objs[1];
        this.titleText.setTag((Object)null);
        this.subtitleText = (TextView)objs[2];
        this.subtitleText.setTag((Object)null);
        this.firstItemLayout = (LinearLayout)objs[3];
        this.firstItemLayout.setTag((Object)null);
        this.secondItemLayout = (LinearLayout)objs[4];
        this.secondItemLayout.setTag((Object)null);
        this.thirdItemLayout = (LinearLayout)objs[5];
        this.thirdItemLayout.setTag((Object)null);
        this.fourthItemLayout = (LinearLayout)objs[6];
        this.fourthItemLayout.setTag((Object)null);
        this.setRootTag(view);
        // Source ids 1 to 5 must match the cases of _internalCallbackOnClick; executeBindings
        // decides which view gets which listener.
        this.clickListener2 = new ClickHandler(this, 2);
        this.clickListener4 = new ClickHandler(this, 4);
        this.clickListener5 = new ClickHandler(this, 5);
        this.clickListener1 = new ClickHandler(this, 1);
        this.clickListener3 = new ClickHandler(this, 3);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 64 discards other pending bits. This is harmless because 64 is inside
            // every mask that executeBindings tests.
            dirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 17 is taken, and it is passed on to setViewModel; any other id returns false.
        if (17 == variableId) {
            this.setViewModel((MainMenuViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(MainMenuViewModel viewModel) {
        // Watches the model under local id 5. The new model sets bit 32, which every section's
        // mask contains, so all properties are reread.
        this.updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 reporting, 1 time
        // recording, 2 contacts, 3 booking receipts, 4 user name, 5 the model. Each handler sets
        // bit 1 << id.
        switch (localFieldId) {
            case 0:
                return this.onTitleChanged((ObservableBoolean)object, bindingId);
            case 1:
                return this.onSubtitleChanged((ObservableBoolean)object, bindingId);
            case 2:
                return this.onReceiptsCountChanged((ObservableBoolean)object, bindingId);
            case 3:
                return this.onItemCountChanged((ObservableBoolean)object, bindingId);
            case 4:
                return this.onLabelChanged((ObservableField<String>) object, bindingId);
            case 5:
                return this.onViewModelChanged((MainMenuViewModel)object, bindingId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        MainMenuViewModel viewModel = this.mViewModel;
        long dirtyFlags;
        String userNameText = null;
        boolean reportingVisible = false;
        boolean timeRecordingVisible = false;
        boolean contactsVisible = false;
        boolean bookingReceiptsVisible = false;
        boolean timeRecordingHidden = false;
        ObservableBoolean reportingVisibleProperty = null;
        ObservableBoolean timeRecordingVisibleProperty = null;
        ObservableBoolean contactsVisibleProperty = null;
        ObservableBoolean bookingReceiptsVisibleProperty = null;
        ObservableField<String> userNameProperty = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the pass marks itself
            // again for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Each mask combines 64 + 32 with field bits. Mask 99 adds bits 1 and 2, so the subtitle
        // part reruns when either the reporting or the time-recording flag changes; masks 98, 100,
        // 104 and 112 add bits 2, 4, 8 and 16.
        boolean reportVisibleFlag = (dirtyFlags & 99L) != 0L;
        boolean timeRecordingVisibleFlag = (dirtyFlags & 98L) != 0L;
        boolean contactsVisibleFlag = (dirtyFlags & 100L) != 0L;
        boolean bookingReceiptsVisibleFlag = (dirtyFlags & 104L) != 0L;
        boolean userNameFlag = (dirtyFlags & 112L) != 0L;
        if ((dirtyFlags & 127L) != 0L) {
            if (reportVisibleFlag) {
                if (viewModel != null) {
                    reportingVisibleProperty = viewModel.getReportingVisible();
                }

                this.updateRegistration(0, reportingVisibleProperty);
                if (reportingVisibleProperty != null) {
                    reportingVisible = reportingVisibleProperty.get();
                }

                // Starts a short-circuit AND for the subtitle. With reporting visible the result
                // is already false; otherwise bit 256 asks for the time-recording value to be read
                // below.
                timeRecordingHidden = !reportingVisible;
                if (reportVisibleFlag) {
                    if (timeRecordingHidden) {
                        // Set in the local copy only, so it never shows up in hasPendingBindings.
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
            }

            if (timeRecordingVisibleFlag) {
                if (viewModel != null) {
                    timeRecordingVisibleProperty = viewModel.getTimeRecordingVisible();
                }

                this.updateRegistration(1, timeRecordingVisibleProperty);
                if (timeRecordingVisibleProperty != null) {
                    timeRecordingVisible = timeRecordingVisibleProperty.get();
                }
            }

            if (contactsVisibleFlag) {
                if (viewModel != null) {
                    contactsVisibleProperty = viewModel.getContactsVisible();
                }

                this.updateRegistration(2, contactsVisibleProperty);
                if (contactsVisibleProperty != null) {
                    contactsVisible = contactsVisibleProperty.get();
                }
            }

            if (bookingReceiptsVisibleFlag) {
                if (viewModel != null) {
                    bookingReceiptsVisibleProperty = viewModel.getBookingReceiptsVisible();
                }

                this.updateRegistration(3, bookingReceiptsVisibleProperty);
                if (bookingReceiptsVisibleProperty != null) {
                    bookingReceiptsVisible = bookingReceiptsVisibleProperty.get();
                }
            }

            if (userNameFlag) {
                if (viewModel != null) {
                    userNameProperty = viewModel.getUserNameText();
                }

                this.updateRegistration(4, userNameProperty);
                if (userNameProperty != null) {
                    userNameText = userNameProperty.get();
                }
            }
        }

        // Reached only when reporting is not visible. It reads time recording even if its own flag
        // was clear and registers it again under id 1. For example, reporting false and time
        // recording false give timeRecordingHidden true.
        if ((dirtyFlags & 256L) != 0L) {
            if (viewModel != null) {
                timeRecordingVisibleProperty = viewModel.getTimeRecordingVisible();
            }

            this.updateRegistration(1, timeRecordingVisibleProperty);
            if (timeRecordingVisibleProperty != null) {
                timeRecordingVisible = timeRecordingVisibleProperty.get();
            }

            timeRecordingHidden = !timeRecordingVisible;
        }

        // Keeps the derived value only while the subtitle section is being redone. Otherwise the
        // value is reset to false, and it is not applied anyway, because the subtitle update is
        // also gated on reportVisibleFlag.
        if (reportVisibleFlag && timeRecordingHidden) {
            timeRecordingHidden = true;
        } else {
            timeRecordingHidden = false;
        }

        // mValue gets source id 5 and the four rows get ids 1 to 4 in order.
        if ((dirtyFlags & 64L) != 0L) {
            this.mValue.setOnClickListener(this.clickListener5);
            this.firstItemLayout.setOnClickListener(this.clickListener1);
            this.secondItemLayout.setOnClickListener(this.clickListener2);
            this.thirdItemLayout.setOnClickListener(this.clickListener3);
            this.fourthItemLayout.setOnClickListener(this.clickListener4);
        }

        // 112 is the same mask as userNameFlag; a null model leaves the title text null.
        if ((dirtyFlags & 112L) != 0L) {
            TextViewBindingAdapter.setText((TextView)this.titleText, (CharSequence)userNameText);
        }

        if (reportVisibleFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.subtitleText, timeRecordingHidden, false);
        }

        // Mask 97 leaves out bit 2, so a change to time recording alone does not reapply the first
        // row. Any bit in 97 is also in 99, so reportingVisible has been read whenever this runs.
        if ((dirtyFlags & 97L) != 0L) {
            ViewExtensionsKt.setVisibilityOrHide(this.firstItemLayout, reportingVisible, false);
        }

        // 98 equals the time-recording mask, so timeRecordingVisible has been read in its own
        // block before this is applied.
        if ((dirtyFlags & 98L) != 0L) {
            ViewExtensionsKt.setVisibilityOrHide(this.secondItemLayout, timeRecordingVisible, false);
        }

        if (bookingReceiptsVisibleFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.thirdItemLayout, bookingReceiptsVisible, false);
        }

        if (contactsVisibleFlag) {
            ViewExtensionsKt.setVisibilityOrHide(this.fourthItemLayout, contactsVisible, false);
        }

    }

    /**
     * Local id 0, reporting. Only property id 0, sent by ObservableBoolean.set, marks bit 1 and
     * returns true.
     */
    private boolean onTitleChanged(ObservableBoolean result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1, time recording. It sets bit 2, which the time-recording mask 98 and the subtitle
     * mask 99 both include.
     */
    private boolean onSubtitleChanged(ObservableBoolean result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2, contacts visibility; it sets bit 4, which mask 100 tests.
     */
    private boolean onReceiptsCountChanged(ObservableBoolean count, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3, booking receipts; it sets bit 8, which mask 104 tests.
     */
    private boolean onItemCountChanged(ObservableBoolean count, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4, user name; it sets bit 16, which mask 112 tests.
     */
    private boolean onLabelChanged(ObservableField<String> result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 32, present in every section mask, so a whole-object change rereads all five
     * properties.
     */
    private boolean onViewModelChanged(MainMenuViewModel viewModel, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        boolean value = false;

        // Each case reads mViewModel at click time and does nothing when it is null. Ids 1 to 4
        // belong to the rows and id 5 to mValue, as wired in executeBindings.
        switch (sourceId) {
            case 1:
                value = false;
                MainMenuViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.openDashboard();
                }
                break;
            case 2:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.openTimeTracking();
                }
                break;
            case 3:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.openReceipts();
                }
                break;
            case 4:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.openContacts();
                }
                break;
            case 5:
                value = false;
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    value = true;
                }

                if (value) {
                    viewModel.logout();
                }
        }

    }
}
