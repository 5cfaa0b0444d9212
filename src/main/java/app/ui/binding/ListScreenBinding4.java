/*
 * Abstract data-binding base exposing a screen's toolbar, header and footer cards, icon, search
 * field, title, subtitle and XRecyclerView under a ConstraintLayout, plus a protected
 * ContactSelectionViewModel slot for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galtezo.core.recyclerview.XRecyclerView;

import app.contacts.ContactSelectionViewModel;

public abstract class ListScreenBinding4 extends ViewDataBinding {
   public final CardView mFooterCard;
   public final CardView mHeaderCard;
   public final ImageView mIcon;
   public final XRecyclerView mRecyclerView;
   public final ConstraintLayout mRoot;
   public final EditText mSearchField;
   public final TextView mSubtitle;
   public final TextView mTitle;
   public final Toolbar mToolbar;
   protected ContactSelectionViewModel mViewModel;

   /**
    * The parameters come in a different order from the fields, with recyclerView first and
    * footerCard last. Callers must keep that sequence, since same-typed views could be swapped
    * without a compile error.
    */
   protected ListScreenBinding4(Object bindingComponent, View root, int localFieldCount, XRecyclerView recyclerView, CardView headerCard, ConstraintLayout rootLayout, ImageView icon, EditText searchField, TextView title, TextView subtitle, Toolbar toolbar, CardView footerCard) {
      super(bindingComponent, root, localFieldCount);
      this.mRecyclerView = recyclerView;
      this.mHeaderCard = headerCard;
      this.mRoot = rootLayout;
      this.mIcon = icon;
      this.mSearchField = searchField;
      this.mTitle = title;
      this.mSubtitle = subtitle;
      this.mToolbar = toolbar;
      this.mFooterCard = footerCard;
   }
}
