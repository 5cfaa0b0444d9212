/*
 * Abstract data-binding base holding a page indicator, a title TextView and a ViewPager, with a
 * protected PageViewModel slot for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import form.PageViewModel;

public abstract class PagerBinding extends ViewDataBinding {
   public final PageIndicatorView mPageIndicator;
   public final ViewPager mPager;
   public final TextView mTitle;
   protected PageViewModel mViewModel;

   /**
    * The arguments run indicator, title, pager, and each is stored unchanged.
    */
   protected PagerBinding(Object bindingComponent, View root, int localFieldCount, PageIndicatorView pageIndicator, TextView title, ViewPager pager) {
      super(bindingComponent, root, localFieldCount);
      this.mPageIndicator = pageIndicator;
      this.mTitle = title;
      this.mPager = pager;
   }
}
