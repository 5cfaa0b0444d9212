/*
 * Binds a pager screen to a PageViewModel in both directions. The model's list, title and current
 * page are pushed into a ViewPager and a title TextView, and pageListener writes the pager's
 * position back into the model's current-page ObservableInt. Field changes set dirty bits, and
 * executeBindings takes them under the lock and refreshes only the marked parts. A full-refresh
 * bit attaches the title click listener and the pager's change listener; title clicks go through
 * _internalCallbackOnClick to the model's onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import app.data.observable.ObservableValue;
import form.PageViewModel;
import app.ui2.ViewExtensionsKt;

public class PageIndicatorBinding extends PagerBinding implements ClickHandler.Listener {

    /**
     * Bits 1, 2 and 4 are for local ids 0 to 2 (positions, title, current page), bit 8 for the
     * view model and bit 16 for a full refresh.
     */
    private long dirtyFlags = -1;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;
    // Writes the pager's current position back into the view model.
    private InverseBindingListener pageListener =
            new InverseBindingListener() {

                @Override
                public void onChange() {
                    // Reads the pager's position when its current item changes. A missing model or
                    // a null current-page property drops the update.
                    int newValue = ViewExtensionsKt.getCurrentPosition(mPager);
                    boolean isValid = false;
                    PageViewModel viewModel = PageIndicatorBinding.this.mViewModel;
                    if (viewModel != null) {
                        isValid = true;
                    }
                    if (isValid) {
                        ObservableInt property = viewModel.getCurrentPage();
                        if (property == null) isValid = false;
                        if (isValid) {
                            // ObservableInt notifies only when the value differs, so writing back
                            // a page the binding just set starts no new rebind. A real change sets
                            // bit 4 and comes back through setCurrentItemIfValid.
                            property.set(newValue);
                        }
                    }
                }
            };

    static {
        viewsWithIds = new SparseIntArray();
        // The indicator view takes index 3 of the 4-entry array; the title and pager sit at
        // indexes 1 and 2.
        viewsWithIds.put(R.id.pageIndicator, 3);
    }

    public PageIndicatorBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private PageIndicatorBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The 4 reserves local observable ids 0 to 3 for onFieldChange.
        super(bindingComponent, view, 4, (PageIndicatorView)objs[3], (TextView)objs[1], (ViewPager)objs[2]);
        this.rootLayout = (RelativeLayout)objs[0];
        this.rootLayout.setTag((Object)null);
        this.mTitle.setTag((Object)null);
        this.mPager.setTag((Object)null);
        this.setRootTag(view);
        // There is only one click source, so _internalCallbackOnClick does not look at the id.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of every mask, so assigning it redoes all sections despite dropping other
            // bits.
            dirtyFlags = 16L;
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
        if (17 == variableId) {
            this.setViewModel((PageViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(PageViewModel viewModel) {
        // Watches the model under local id 3; bit 8 sends every section through a reread.
        this.updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // Local ids map to bits 1 << id: 0 positions, 1 title, 2 current page, 3 the model.
        switch (localFieldId) {
            case 0:
                return this.onPositionChanged((ObservableList)object, bindingId);
            case 1:
                return this.onTitleChanged((ObservableValue)object, bindingId);
            case 2:
                return this.onCurrentPageChanged((ObservableInt)object, bindingId);
            case 3:
                return this.onViewModelChanged((PageViewModel)object, bindingId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        PageViewModel viewModel = this.mViewModel;
        long dirtyFlags;
        ObservableList positions = null;
        String title = null;
        boolean currentPage = false;
        int currentPageProperty = 0;
        ObservableValue<String> titleProperty = null;
        ObservableInt currentPageFlag = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the pass is kept for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Masks 25, 26 and 28 are 16 + 8 plus bits 1, 2 and 4; mask 31 covers all five bits.
        boolean positionFlag = (dirtyFlags & 25L) != 0L;
        boolean titleFlag = (dirtyFlags & 26L) != 0L;
        boolean currentPageValueFlag = (dirtyFlags & 28L) != 0L;
        if ((dirtyFlags & 31L) != 0L) {
            if (positionFlag) {
                if (viewModel != null) {
                    positions = viewModel.getPositions();
                }

                this.updateRegistration(0, positions);
            }

            if (titleFlag) {
                if (viewModel != null) {
                    titleProperty = viewModel.getTitle();
                }

                this.updateRegistration(1, titleProperty);
                if (titleProperty != null) {
                    title = titleProperty.get();
                }
            }

            if (currentPageValueFlag) {
                if (viewModel != null) {
                    currentPage = true;
                }

                if (currentPage) {
                    currentPageFlag = viewModel.getCurrentPage();
                }

                this.updateRegistration(2, currentPageFlag);
                if (currentPageFlag != null) {
                    currentPageProperty = currentPageFlag.get();
                }
            }
        }

        if ((dirtyFlags & 16L) != 0L) {
            this.mTitle.setOnClickListener(this.clickListener);
            // Attached only on a full refresh; from then on, pager position changes reach
            // pageListener.
            ViewExtensionsKt.onCurrentItemChanged(this.mPager, this.pageListener);
        }

        if (titleFlag) {
            TextViewBindingAdapter.setText((TextView)this.mTitle, (CharSequence)title);
        }

        if (currentPageValueFlag) {
            // With no model, currentPageProperty stays 0 and 0 is passed.
            ViewExtensionsKt.setCurrentItemIfValid(this.mPager, currentPageProperty);
        }

        if (positionFlag) {
            // positions is null when there is no model.
            ViewExtensionsKt.setItems(this.mPager, positions, 0.0F);
        }

    }

    /**
     * Local id 0, the positions list; only property id 0 marks bit 1 and returns true.
     */
    private boolean onPositionChanged(ObservableList result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1, the title; it sets bit 2, which mask 26 tests.
     */
    private boolean onTitleChanged(ObservableValue<String> result, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2, the current page; it sets bit 4, which mask 28 tests.
     */
    private boolean onCurrentPageChanged(ObservableInt value, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 8, present in every section mask.
     */
    private boolean onViewModelChanged(PageViewModel viewModel, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        boolean value = false;
        // Reads the model at click time, so a click with no model does nothing.
        PageViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            value = true;
        }

        if (value) {
            viewModel.onClick();
        }

    }
}
