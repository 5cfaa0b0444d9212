/*
 * Adapts a list of binding items to a ViewPager. Each page is inflated from the item's layoutId
 * and bound under its variableId. The root view is tagged with the item's hashCode. After
 * setItems, the pager asks getItemPosition about each live page, and the tag decides whether that
 * page is kept or rebuilt.
 */
package app.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.troi.app.R

class ItemPagerAdapter(_items: List<BindingItem<*>>, private var pageWidth: Float) : PagerAdapter() {
    private var items: List<BindingItem<*>> = _items
    fun setItems(value: List<BindingItem<*>>) {
        this.items = value
        notifyDataSetChanged()
    }
    override fun getPageWidth(position: Int) = pageWidth
    /**
     * The new width is not pushed to the pager here; it is read on the next getPageWidth call.
     */
    fun setPageWidth(pageWidth: Float) {
        this.pageWidth = pageWidth
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        // attachToRoot is true, so the inflated root is already inside the container when it is
        // returned.
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(container.context), item.layoutId, container, true)
        binding.setVariable(item.variableId, item)
        binding.root.setTag(R.id.viewpager_item_hashcode,item.hashCode())
        return binding.root
    }

    /**
     * instantiateItem returns the page's root view as its key, so identity is the right test.
     */
    override fun isViewFromObject(view: View, obj: Any)= obj === view

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /**
     * Items that are not HasTitle get no title.
     */
    override fun getPageTitle(position: Int): CharSequence? =(items[position] as? HasTitle)?.title

    override fun getCount() = items.size

    /**
     * An untagged page, or one whose tagged hash no longer matches any current item, gets
     * POSITION_NONE, so the pager drops it and creates a new page. Example: pages tagged 10 and
     * 20, with new items hashing 20 and 30, means the page tagged 10 is rebuilt and the page
     * tagged 20 is kept.
     */
    override fun getItemPosition(obj: Any): Int {
        val tag: Any? = if (obj is View) (obj as View).getTag(R.id.viewpager_item_hashcode) else null
        if (tag==null) return POSITION_NONE
        return if (items.asSequence().map(HashCodeMapper).contains(tag)) POSITION_UNCHANGED else POSITION_NONE
    }
}
