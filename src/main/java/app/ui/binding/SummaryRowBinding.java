/*
 * Abstract data-binding base for a row with left and right LinearLayouts, an icon, a value
 * TextView and a caption TextView, plus a protected MainMenuViewModel slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.menu.MainMenuViewModel;

public abstract class SummaryRowBinding extends ViewDataBinding {
   public final ImageView mIcon;
   public final LinearLayout mLeftContainer;
   public final TextView mValue;
   protected MainMenuViewModel mViewModel;
   public final TextView mCaption;
   public final LinearLayout mRightContainer;

   /**
    * Views are stored as given: left container, icon and value, then right container and caption.
    */
   protected SummaryRowBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout leftContainer, ImageView icon, TextView value, LinearLayout rightContainer, TextView caption) {
      super(bindingComponent, root, localFieldCount);
      this.mLeftContainer = leftContainer;
      this.mIcon = icon;
      this.mValue = value;
      this.mRightContainer = rightContainer;
      this.mCaption = caption;
   }
}
