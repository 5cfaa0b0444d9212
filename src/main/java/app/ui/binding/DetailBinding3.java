/*
 * Abstract data-binding base holding title and value TextViews and a protected DetailViewModel
 * slot; the constructor only stores the views it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import details.DetailViewModel;

public abstract class DetailBinding3 extends ViewDataBinding {
   public final TextView mTitle;
   public final TextView mValue;
   protected DetailViewModel mViewModel;

   protected DetailBinding3(Object bindingComponent, View root, int localFieldCount, TextView title, TextView value) {
      super(bindingComponent, root, localFieldCount);
      this.mTitle = title;
      this.mValue = value;
   }
}
