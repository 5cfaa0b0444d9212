/*
 * Abstract data-binding base holding five value TextViews and a protected FavouriteItem slot for
 * subclasses to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timetracking.menu.FavouriteItem;

public abstract class StatsBinding2 extends ViewDataBinding {
   public final TextView mValueFifth;
   public final TextView mValueFirst;
   public final TextView mValueFourth;
   public final TextView mValueSecond;
   public final TextView mValueThird;
   protected FavouriteItem mViewModel;

   /**
    * The five TextViews are stored in argument order, first to fifth; swapping two would still
    * compile but bind the wrong view.
    */
   protected StatsBinding2(Object bindingComponent, View root, int localFieldCount, TextView valueFirst, TextView valueSecond, TextView valueThird, TextView valueFourth, TextView valueFifth) {
      super(bindingComponent, root, localFieldCount);
      this.mValueFirst = valueFirst;
      this.mValueSecond = valueSecond;
      this.mValueThird = valueThird;
      this.mValueFourth = valueFourth;
      this.mValueFifth = valueFifth;
   }
}
