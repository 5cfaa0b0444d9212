/*
 * Data binding adapters that map layout attributes to view changes: tabs and pager pages,
 * selection and their two-way listeners, fading or hiding views, Glide image loading, button
 * styles, fonts, heights and text. selectTab and setTabs share a view tag: a selection that
 * arrives before its tab exists is parked there, and the next tab list applies it and then clears
 * it. setVisibleAnimated keeps its last state in the view's plain tag. The visibleOrGone adapters
 * pass their decision to setVisibilityOrHide.
 */
package app.ui2

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.data.observable.ImageUrls
import app.data.observable.doOnAnimationEnd
import app.dravofen.ButtonItem
import app.ui.PrefixTextWatcher
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.viewmodel.ItemPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.tabs.TabLayout
import com.shawnlin.numberpicker.NumberPicker
import com.troi.app.R

@BindingAdapter("tabs")
fun TabLayout.setTabs(tabList: kotlin.collections.List<String>) {
    // selectTab leaves this index when its tab did not exist yet; without one, the tab selected
    // so far is kept, or tab 0 is used.
    val currentIndex = (getTag(R.id.tablayout_selected_index) as? Int)
        ?: selectedTabPosition.coerceAtLeast(0)
    // A new list replaces the tabs of the last one.
    removeAllTabs()

    // Only the tab whose index equals currentIndex is added as selected; if currentIndex is past
    // the end of the new list, no tab is marked selected here.
    tabList.forEachIndexed { i, title ->
        addTab(newTab().setText(title), currentIndex == i)
    }

    // The pending index is used only once, so later list updates fall back to the tab that is
    // selected at that time.
    setTag(R.id.tablayout_selected_index, null)
}

fun setVisibleAnimated(view: View, visible: Boolean) {
    // Do not apply visibility changes, that equals the current state to the view for performance.
    val currentVisibility = (view.tag as? Boolean)
    // The first call has no recorded state and sets visibility right away without animating, so
    // initial binding never fades.
    if (currentVisibility == null) {
        view.tag = visible

        view.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        return
    }

    // A repeated value returns early, so a running fade is not restarted.
    if (currentVisibility == visible) {
        return
    }

    view.tag = visible

    view.clearAnimation()
    val startAlpha = if (visible) {
        0f
    } else {
        1f
    }

    // Here currentVisibility is always the opposite of visible, so the target alpha is 1 when
    // showing and 0 when hiding; for example, hiding fades from 1 to 0 before GONE is set.
    val targetAlpha = if (currentVisibility) {
        0f
    } else {
        1f
    }

    view.alpha = startAlpha
    // Stays VISIBLE during a hide too, or the fade-out would not be seen.
    view.visibility = View.VISIBLE
    view
        .animate()
        .setDuration(600)
        .alpha(targetAlpha)
        .setInterpolator(FastOutSlowInInterpolator())
        .apply {
            doOnAnimationEnd {
                view.visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Alpha goes back to 1 so that a later instant visibility change does not leave
                // the view transparent.
                view.alpha = 1f
            }
        }
        .start()
}

@BindingAdapter("imageUrl")
fun loadImage(view: ImageView, imageUrl: String?) {
    // No url, nothing to load
    imageUrl ?: return

    val request = Glide.with(view).load(ImageUrls.fromString(imageUrl))

    // Crops to fill the ImageView, then rounds the corners with a radius of 15 pixels.
    request
        .transform(MultiTransformation(CenterCrop()), RoundedCorners(15))
        .into(view)
}

@BindingAdapter("height")
fun setHeight(view: View, height: Number) {
    val layoutParams = view.layoutParams
    // The value is truncated to an Int, so 48.7 becomes 48; assigning layoutParams back makes the
    // view request a new layout.
    layoutParams.height = height.toInt()
    view.layoutParams = layoutParams
}

@BindingAdapter("remainingHours")
fun setRemainingHours(view: TextView, remainingHours: Double?) {
    // A null value leaves the text as it was.
    if (remainingHours == null) {
        return
    }

    // Zero and negative values both show the no-remaining-hours text.
    if (remainingHours > 0) {
        view.text = String.format(
            view.context.getString(R.string.motivation_remaining_hours, remainingHours)
        )
    } else {
        view.setText(R.string.motivation_no_remaining_hours)
    }
}

@BindingAdapter("items", "pageWidth", requireAll = false)
fun ViewPager.setItems(_items: List<BindingItem<*>>, pageWidth: Float) {
    // With requireAll = false a missing pageWidth arrives as 0f, and 0f is replaced by 1f.
    val pagerWidth = if (pageWidth == 0f) {
        1f
    } else {
        pageWidth
    }

    // An existing ItemPagerAdapter is reused and gets a copy of the list; otherwise a new adapter
    // is created and takes the list itself.
    if (adapter is ItemPagerAdapter) {
        val casted = adapter as ItemPagerAdapter
        casted.setItems(ArrayList(_items))
        casted.setPageWidth(pagerWidth)
        return
    }

    adapter = ItemPagerAdapter(_items, pagerWidth)
}

@BindingAdapter("currentItemIfValid")
fun ViewPager.setCurrentItemIfValid(index: Int) {
    // The index must lie in [0, count): with 3 pages, 3 and -1 are ignored, and so is any index
    // when there is no adapter.
    val isValid = adapter?.let { index >= 0 && index < it.count } ?: false

    if (isValid) {
        setCurrentItem(index, true)
    }
}

@BindingAdapter("selectedPosition")
fun TabLayout.selectTab(index: Int) {
    val tab = getTabAt(index)

    if (tab == null) {
        // Parks the index in the tag; setTabs selects that tab when it is added.
        setTag(R.id.tablayout_selected_index, index)
        return
    }

    tab.select()
}

@BindingAdapter("buttonStyle")
fun Button.applyStyle(style: ButtonItem.ButtonStyle) {
    when (style) {
        ButtonItem.ButtonStyle.PRIMARY -> {
            setTextColor(ServiceLocator.intResources().get(R.color.fullWhite))
            background = ContextCompat.getDrawable(context, R.drawable.button_primary_background_ripple)
            setHeight(context.resources.getDimension(R.dimen.button_height).toInt())
        }

        ButtonItem.ButtonStyle.SECONDARY -> {
            setTextColor(ServiceLocator.intResources().get(R.color.button_secondary_text_color))
            background = ContextCompat.getDrawable(context, R.drawable.button_secondary_background_ripple)
            setHeight(context.resources.getDimension(R.dimen.button_height).toInt())
        }

        ButtonItem.ButtonStyle.SECONDARY_LIGHT -> {
            background = ContextCompat.getDrawable(context, R.drawable.button_secondary_light_background_ripple)
        }


        ButtonItem.ButtonStyle.INLINE -> {
            isAllCaps = false

            // INLINE resolves the theme's selectableItemBackground. If the attribute is not found,
            // getResourceId returns 0, and setBackgroundResource(0) removes the background.
            val attrs = intArrayOf(R.attr.selectableItemBackground)
            val typedArray = context.obtainStyledAttributes(attrs)
            val backgroundResource = typedArray.getResourceId(0, 0)
            typedArray.recycle()

            setBackgroundResource(backgroundResource)
            // Padding values are raw pixels, not dp.
            setPadding(6, 6, 6, 6)
            setTextColor(ServiceLocator.intResources().get(R.color.iconBlue))
        }

        ButtonItem.ButtonStyle.ABORT -> {
            setTextColor(ServiceLocator.intResources().get(R.color.abortRed))
            setTypeface(ResourcesCompat.getFont(context, R.font.troi_medium))
        }

        ButtonItem.ButtonStyle.DUPLICATE -> {
            setTextColor(ServiceLocator.intResources().get(R.color.iconBlue))
            background = ContextCompat.getDrawable(context, R.drawable.duplicate_button_ripple)
        }

        else -> {
            // do nothing
        }
    }
}

@BindingAdapter("invisibleOrGone")
fun setVisibilityOrHide(view: View, visible: Boolean, invisible: Boolean = false) {
    // visible wins; otherwise invisible chooses INVISIBLE, which keeps the view's space, over
    // GONE.
    view.visibility = if (visible) {
        View.VISIBLE
    } else if (invisible) {
        View.INVISIBLE
    } else {
        View.GONE
    }

    (view.parent as? View)?.refreshDrawableState()
    view.refreshDrawableState()
}

@InverseBindingAdapter(attribute = "selectedPosition")
fun TabLayout.getSelectedPosition() = selectedTabPosition

@InverseBindingAdapter(attribute = "currentPosition")
fun ViewPager.getCurrentPosition() = currentItem

@BindingAdapter("enabledAlpha")
fun setEnabledAlpha(view: View, enabled: Boolean) {
    // This only dims the view to 0.6; it does not change isEnabled.
    view.alpha = if (enabled) {
        1f
    } else {
        0.6f
    }
}

@BindingAdapter("currentPositionAttrChanged")
fun ViewPager.onCurrentItemChanged(listener: InverseBindingListener) {
    // Only onPageSelected notifies the binding, which then reads getCurrentPosition.
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            // do nothing
        }

        override fun onPageScrollStateChanged(p0: Int) {
            // do nothing
        }

        override fun onPageSelected(p0: Int) {
            listener.onChange()
        }
    })
}

@BindingAdapter("selectedPositionAttrChanged")
fun TabLayout.onSelectedPositionChanged(listener: InverseBindingListener) {
    // Only onTabSelected notifies the binding, which then reads getSelectedPosition.
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(p0: TabLayout.Tab?) {
            // do nothing
        }

        override fun onTabUnselected(p0: TabLayout.Tab?) {
            // do nothing
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            listener.onChange()
        }
    })
}

@BindingAdapter("fontStyle")
fun TextView.setFontStyle(medium: Boolean) {

    // Fonts come from the typeface cache keyed by resource id, so medium picks the medium font and
    // false picks the regular one.
    typeface = ServiceLocator.typefaceCache().get(if (medium) R.font.troi_medium else R.font.troi_regular)
}

@BindingAdapter("addTextWatcher")
fun addTextWatcher(view: EditText, startValue: String) {
    view.addTextChangedListener(
        PrefixTextWatcher(
            view,
            startValue
        )
    )
}

@BindingAdapter("imageResource")
fun ImageView.setImageResourceId(resId: Int) {
    setImageResource(resId)
}

@BindingAdapter("fontRes")
fun NumberPicker.setFontRes(fontRes: Int) {
    // The font is looked up in the same typeface cache as setFontStyle.
    setTypeface(ServiceLocator.typefaceCache().get(fontRes))
}

@BindingAdapter("scrollToPosition")
fun RecyclerView.scrollToPosition(position: Int) {
    (layoutManager as? LinearLayoutManager)?.let {
        it.scrollToPosition(position)
    }
}

/**
 * Both visibleOrGone adapters share an attribute name, and data binding picks one by the bound
 * value's type: Int here, String below.
 */
@BindingAdapter("visibleOrGone")
fun setVisibilityByCount(view: View, count: Int, invisible: Boolean) {
    // Any count of 0 or less hides the view.
    setVisibilityOrHide(view, count > 0, invisible)
}

@BindingAdapter("visibleOrGone")
fun setVisibilityByText(view: View, text: String?, invisible: Boolean) {
    // Null, empty and whitespace-only text such as "  " all count as hidden.
    val isVisible = !text.isNullOrBlank()
    setVisibilityOrHide(view, isVisible, invisible)
}
