/*
 * Abstract data-binding base that keeps a caption TextView and a protected CalendarViewModel slot
 * for concrete layout bindings to fill and bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import calendar.CalendarViewModel;

public abstract class CaptionBinding extends ViewDataBinding {
   public final TextView mCaption;
   protected CalendarViewModel mViewModel;

   protected CaptionBinding(Object bindingComponent, View root, int localFieldCount, TextView caption) {
      super(bindingComponent, root, localFieldCount);
      this.mCaption = caption;
   }
}
