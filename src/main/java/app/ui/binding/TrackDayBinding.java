/*
 * Binds a ButtonViewModel to a ConstraintLayout screen whose text views, button and XRecyclerView
 * are inherited from ButtonListBinding. Observers on the item and on its title, subtitle, status
 * and label fields set bits in mDirtyFlags. executeBindings takes and clears those bits,
 * re-registers and reads only the fields whose bits are set, and pushes each value to its view,
 * with the status going to ListBinder.bind. Button clicks reach _internalCallbackOnClick through
 * ClickHandler, which calls onButtonClick on the current item. The item arrives through setItem or
 * through setVariable with id 17.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtezo.core.recyclerview.XRecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.item.ListBinder;
import app.item.ListItem;
import callback.ClickHandler;
import trackday.ButtonViewModel;

public class TrackDayBinding extends ButtonListBinding implements ClickHandler.Listener {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private final ConstraintLayout mRoot;
   private final View.OnClickListener mClickCallback;
   /**
    * Bit 1 is title, 2 subtitle, 4 status, 8 label, 16 item and 32 full rebind.
    */
   private long mDirtyFlags;

   static {
      // The two dividers are mapped into slots 6 and 7 by their view ids rather than by binding
      // tags.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(com.troi.app.R.id.track_day_top_divider, 6);
      sViewsWithIds.put(com.troi.app.R.id.track_day_bottom_divider, 7);
   }

   public TrackDayBinding(DataBindingComponent bindingComponent, View view) {
      // Eight slots: 0 is the root, 1 the XRecyclerView, 2 and 3 TextViews, 4 the MaterialButton,
      // 5 a TextView, and 6 and 7 the dividers.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
   }

   private TrackDayBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The slots are passed in the order ButtonListBinding expects, which differs from slot
      // order: bindings[7] comes before the button and bindings[6].
      super(bindingComponent, view, 5, (TextView)bindings[2], (TextView)bindings[3], (View)bindings[7], (MaterialButton)bindings[4], (View)bindings[6], (TextView)bindings[5], (XRecyclerView)bindings[1]);
      this.mDirtyFlags = -1L;
      // Only the tagged views have their tags cleared; the two dividers found by id are left as
      // they are.
      this.titleView.setTag(null);
      this.subtitleView.setTag(null);
      ConstraintLayout root = (ConstraintLayout)bindings[0];
      this.mRoot = root;
      root.setTag(null);
      this.button.setTag(null);
      this.footerView.setTag(null);
      this.recyclerView.setTag(null);
      this.setRootTag(view);
      // Source id 1 is passed back to _internalCallbackOnClick, which ignores it.
      this.mClickCallback = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   /**
    * Item changes set bit 16, which every field mask (49, 50, 52 and 56) includes, so all four
    * fields are re-read.
    */
   private boolean onChangeItem(ButtonViewModel item, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Each field handler reacts only to fieldId 0 and otherwise reports no change.
    */
   private boolean onChangeLabel(ObservableField<String> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeStatus(ObservableField<ListItem> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeSubtitle(ObservableField<String> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeTitle(ObservableField<String> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ButtonViewModel item = this.viewModel;
      // 63 covers all six bits; with none set, nothing is read or written.
      long changedFlags = 63L & dirtyFlags;
      String title = null;
      String subtitleValue = null;
      String label = null;
      String subtitle = null;
      String labelValue = null;
      ListItem status;
      if(changedFlags != 0L) {
         ObservableField<String> titleField;
         String titleValue;
         // 49 is 1|16|32. For example, setItem leaves bit 16, so 49&16 is nonzero and the title
         // field is re-registered and read.
         if((49L & dirtyFlags) != 0L) {
            if(item != null) {
               titleField = item.getTitle();
            } else {
               titleField = null;
            }

            this.updateRegistration(0, titleField);
            if(titleField != null) {
               titleValue = titleField.get();
            } else {
               titleValue = null;
            }
         } else {
            titleValue = null;
         }

         ObservableField<String> subtitleField;
         // 50 is 2|16|32; subtitleValue keeps its initial null when this block is skipped.
         if((50L & dirtyFlags) != 0L) {
            if(item != null) {
               subtitleField = item.getSubtitle();
            } else {
               subtitleField = null;
            }

            this.updateRegistration(1, subtitleField);
            if(subtitleField != null) {
               subtitleValue = subtitleField.get();
            }
         }

         ObservableField<ListItem> statusField;
         // 52 is 4|16|32; status is the ListItem handed to the recycler binding.
         if((52L & dirtyFlags) != 0L) {
            if(item != null) {
               statusField = item.getStatus();
            } else {
               statusField = null;
            }

            this.updateRegistration(2, statusField);
            if(statusField != null) {
               status = statusField.get();
            } else {
               status = null;
            }
         } else {
            status = null;
         }

         ObservableField<String> labelField;
         // 56 is 8|16|32 and selects the label that goes to the footer view.
         if((56L & dirtyFlags) != 0L) {
            if(item != null) {
               labelField = item.getLabel();
            } else {
               labelField = null;
            }

            this.updateRegistration(3, labelField);
            if(labelField != null) {
               labelValue = labelField.get();
            }
         }

         // Values read above are copied out; any whose block was skipped stay null but are never
         // applied, because each setter below uses the same mask.
         title = titleValue;
         label = labelValue;
         subtitle = subtitleValue;
      } else {
         status = null;
         label = null;
         subtitle = null;
      }

      if((49L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.titleView, title);
      }

      if((50L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      }

      // The listener is set only on a full rebind. It reads viewModel at click time, so replacing the
      // item needs no re-set.
      if((32L & dirtyFlags) != 0L) {
         this.button.setOnClickListener(this.mClickCallback);
      }

      if((56L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.footerView, label);
      }

      if((52L & dirtyFlags) != 0L) {
         // A null item or status field reaches ListBinder.bind as a null status.
         ListBinder.bind(this.recyclerView, status, null);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Overwrites the flags with bit 32, which satisfies every mask and the listener branch.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      switch(localFieldId) {
      case 4:
         changed = onChangeItem((ButtonViewModel)object, fieldId);
         break;
      case 3:
         changed = onChangeLabel((ObservableField<String>)object, fieldId);
         break;
      case 2:
         changed = onChangeStatus((ObservableField<ListItem>)object, fieldId);
         break;
      case 1:
         changed = onChangeSubtitle((ObservableField<String>)object, fieldId);
         break;
      case 0:
         changed = onChangeTitle((ObservableField<String>)object, fieldId);
         break;
      default:
         changed = false;
      }

      return changed;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      // Reads the field at click time, so a click after setItem(null) does nothing.
      ButtonViewModel item = this.viewModel;
      boolean hasItem;
      if(item != null) {
         hasItem = true;
      } else {
         hasItem = false;
      }

      if(hasItem) {
         item.onButtonClick();
      }

   }

   public void setItem(ButtonViewModel item) {
      // Registers the item in slot 4, so its whole-object changes set bit 16 through onChangeItem.
      this.updateRegistration(4, item);
      this.viewModel = item;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      // Announces variable id 17, the id that setVariable maps to setItem.
      this.notifyPropertyChanged(17);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      boolean handled;
      if(17 == variableId) {
         this.setItem((ButtonViewModel)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
