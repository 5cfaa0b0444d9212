/*
 * Abstract data-binding base exposing a layout's views: a LinearLayout container, three CardViews,
 * a divider and nine TextViews, plus a protected ContactItem slot. The constructor only stores the
 * views it receives, and subclasses supply the binding logic through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.contacts4.ContactItem;

public abstract class CardGridBinding extends ViewDataBinding {
   public final CardView mCardFirst;
   public final CardView mCardSecond;
   public final CardView mCardThird;
   public final LinearLayout mContainer;
   public final View mDivider;
   public final TextView mTextEighth;
   public final TextView mTextFifth;
   public final TextView mTextFirst;
   public final TextView mTextFourth;
   public final TextView mTextNinth;
   public final TextView mTextSecond;
   public final TextView mTextSeventh;
   public final TextView mTextSixth;
   public final TextView mTextThird;
   protected ContactItem mViewModel;

   /**
    * The parameter order differs from the field order: container first, then the cards, the
    * divider and the texts from first to ninth. Callers must keep this exact sequence, because
    * same-typed views could be swapped without a compile error.
    */
   protected CardGridBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, CardView cardFirst, CardView cardSecond, CardView cardThird, View divider, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, TextView textSixth, TextView textSeventh, TextView textEighth, TextView textNinth) {
      super(bindingComponent, root, localFieldCount);
      this.mContainer = container;
      this.mCardFirst = cardFirst;
      this.mCardSecond = cardSecond;
      this.mCardThird = cardThird;
      this.mDivider = divider;
      this.mTextFirst = textFirst;
      this.mTextSecond = textSecond;
      this.mTextThird = textThird;
      this.mTextFourth = textFourth;
      this.mTextFifth = textFifth;
      this.mTextSixth = textSixth;
      this.mTextSeventh = textSeventh;
      this.mTextEighth = textEighth;
      this.mTextNinth = textNinth;
   }

   /**
    * Subclasses decide how a ContactItem reaches the views; mViewModel is the protected field
    * available to hold it.
    */
   public abstract void setViewModel(ContactItem viewModel);
}
