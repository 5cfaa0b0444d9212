/*
 * Binds a contact list state to the label of a card. setText stores the state and marks it dirty,
 * and executeBindings copies the state's search text into the label. The search text is read as a
 * plain value, so the label changes only when setText is called again, the state reports a
 * whole-object change, or everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.troi.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.contacts2.ContactListState;

public class TextCardBinding extends BaseTwoLabelBinding {
  /**
   * Bit 0x1 is set for property id 0 only, and other ids return false.
   */
  private boolean onChangeText(ContactListState list, int flag) {
    switch (flag) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private final ConstraintLayout cardLayout;
  // bindings

  private static final ViewDataBinding.IncludedLayouts sBinding;

  private static final SparseIntArray sIdsBinding;

  /**
   * Bits: 0x1 state, 0x2 full refresh.
   */
  private long dirtyFlags = -1;

  static {
    sBinding = null;
    // Views without binding tags are found by id. textView3 lands at index 2 and divider2 at index
    // 3, next to the root at 0 and the label at 1.
    sIdsBinding = new SparseIntArray();
    sIdsBinding.put(R.id.textView3, 2);
    sIdsBinding.put(R.id.divider2, 3);
  }

  public TextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sBinding, sIdsBinding));
  }
  private TextCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, 0, holds the state. The divider, label and second text view go to the
    // base binding in that order.
    super(bindingComponent, root, 1
        , (View) bindings[3], (TextView) bindings[1], (TextView) bindings[2]
        );
    this.labelText.setTag(null);
    this.cardLayout = (ConstraintLayout) bindings[0];
    this.cardLayout.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeText((ContactListState) object, fieldId);
    }
    return false;
  }

  public void setText(ContactListState Text) {
      updateRegistration(0, Text);
    super.labelModel = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String textSearchText = null;
    ContactListState text = super.labelModel;

    // Both bits lead to the same update, and with no state the label is set to null text.
    if ((dirtyFlags & 0x3L) != 0) {

        if (text != null) {
          textSearchText = text.getSearchText();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.labelText, textSearchText);
    }
  }
  // Property lookup
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setText((ContactListState) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
