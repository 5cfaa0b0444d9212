/*
 * Keeps an inflated copy of a selected row (a StateProvider with isSelected) pinned at the top by
 * adding it to the RecyclerView's parent. The scroll listener walks visible selected rows. As one
 * reaches the top, it pushes the current copy up, then hides the row and pins the row's own copy;
 * scrolling back reverses this and pins the previous selected item. The layout listener calls
 * updateSticky, which waits for scrolling and animations to stop, picks the header for the top
 * row, and replays the scroll logic.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SizeProvider
import app.decoration.StateProvider
import app.decoration.dp
import app.item.BindableViewHolder
import app.item.ItemListAdapter
import app.views.children
import com.galtezo.core.recyclerview.XRecyclerView

internal class StickyHeader(parent: XRecyclerView) : AttachableHelper(parent) {
    companion object {
        // Elevation given to the pinned header.
        val pool = dp(15)
    }
    /**
     * Set in onAttach and read by showSticky and hideSticky, so attaching must come first.
     */
    private lateinit var stickyParent: ViewGroup
    /**
     * Returns the same root for an item on every call, which lets the code compare stickyView with
     * inflateStickyView by identity.
     */
    private val bindingCache = mutableMapOf<SizeProvider, ViewDataBinding>()
    private var stickyView: View? = null
    // Re-evaluates the pinned header after layout and again once item animations have finished.
    private val layoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            updateSticky()
            parent.itemAnimator?.isRunning(object : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
                override fun onAnimationsFinished() {
                    updateSticky()
                }
            })
        }
    }
    // Moves, swaps and reveals the pinned header as sticky rows scroll past the top.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(parent: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(parent, dx, dy)
            // The filter guarantees that each remaining row has a non-null StateProvider item,
            // which the !! below relies on.
            parent.children().asSequence().filter { (parent.getChildViewHolder(it) as? BindableViewHolder<*>)?.item?.let { it as? StateProvider }?.isSelected == true }.forEach {
                val childHolder = parent.getChildViewHolder(it) as? BindableViewHolder<*>
                val item = childHolder?.item!!
                val stickyHeight = stickyView?.measuredHeight ?: 0
                val childIsEnabled = (item as StateProvider).isEnabled
                when {
                    // The row's top is inside the pinned header. If that header belongs to another
                    // row, it is pushed up so its bottom meets this row: a header height of 100
                    // and a row y of 60 give translationY -40.
                    it.y <= stickyHeight -> {
                        when (stickyView) {
                            inflateStickyView(it, item) -> Unit
                            else -> stickyView?.translationY = it.y - stickyView!!.measuredHeight
                        }
                        when {
                            // When the row reaches or passes the list top, the row is hidden and
                            // its copy pinned; the elevation animation runs only for enabled
                            // items.
                            it.y <= 0 && stickyView != inflateStickyView(it, item) -> {
                                it.post { it.visibility = View.INVISIBLE }
                                showSticky(inflateStickyView(it, item)!!, childIsEnabled)
                            }
                        }
                        when {
                            // While the list animates, RevealTask checks every animation frame and
                            // shows the row again once its y is no longer negative.
                            it.top > 0 && it.y < stickyHeight && parent.isAnimating() -> scheduleReveal(it)
                        }
                    }
                }
                when {
                    // The row is back below the top while its own copy is pinned. The row is
                    // shown, the copy removed, and the previous selected item is pinned just above
                    // the row.
                    it.y > 0 && stickyView == inflateStickyView(it, item) -> {
                        it.post { it.visibility = View.VISIBLE }
                        hideSticky(stickyView, it, childIsEnabled)
                        stickyView = findStickyView(item)
                        stickyView?.let { sticky ->
                            when {
                                childIsEnabled -> showSticky(sticky)
                                else -> showSticky(sticky, false)
                            }
                            when (stickyView) {
                                null -> Unit
                                else -> sticky.translationY = it.y - stickyView!!.measuredHeight
                            }
                        }
                    }
                    it.y > stickyHeight -> {
                        stickyView?.translationY = 0f
                    }
                }
            }
        }
    }

    override fun onAttach() {
        stickyParent = recyclerView.parent as ViewGroup
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnLayoutChangeListener(layoutListener)
    }

    override fun onDetach() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnLayoutChangeListener(layoutListener)
        stickyView?.let { hideSticky(it, null, false) }
    }

    private fun updateSticky() {
        when {
            // Posting defers the work until after the current layout; nothing happens while
            // scrolling or animating.
            recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isAnimating() -> recyclerView.post {
                if (recyclerView.childCount == 0) return@post
                when (val topChild = findTopChild()) {
                    null -> Unit
                    else -> getStickyItem(topChild)?.let { item ->
                        findStickyView(item, true)?.let {
                            showSticky(it)
                            // Replays the scroll logic with no movement so the new header is
                            // positioned and its row hidden.
                            scrollListener.onScrolled(recyclerView, 0, 0)
                        } ?: hideSticky(stickyView, null, true)
                    }
                }
            }
        }
    }

    private fun getStickyItem(topChild: View) = when {
        topChild.isAttachedToWindow -> (recyclerView.getChildViewHolder(topChild) as? BindableViewHolder<*>)?.item
        else -> null
    }

    private fun showSticky(stickyView: View, force: Boolean = true) {
        when (stickyView) {
            this.stickyView -> Unit
            else -> hideSticky(this.stickyView, null, false)
        }
        when {
            // Attachment is checked again inside the post because several calls may queue before
            // the first add runs.
            !stickyView.isAttachedToWindow -> recyclerView.post {
                when {
                    !stickyView.isAttachedToWindow -> stickyParent.addView(stickyView)
                }
                when {
                    force -> stickyView.elevate(pool.toPixels(stickyView.context).toFloat())
                }
            }
        }
        stickyView.translationY = 0f
        this.stickyView = stickyView
    }

    private fun findStickyView(item: SizeProvider, force: Boolean = false) = when {
        // With force, a selected item pins its own copy. Otherwise the last selected item strictly
        // before its position is used. Example: selected items at 2 and 7 with position 7 give
        // subList(0, 7), so item 2 is pinned.
        force && item is StateProvider && item.isSelected -> inflateStickyView(null, item)
        else -> {
            val itemList = (recyclerView.adapter as ItemListAdapter).items
            var position = itemList.indexOf(item).takeIf { it != -1 } ?: findTopChild()?.let { recyclerView.getChildAdapterPosition(it) } ?: -1
            when {
                itemList.isNotEmpty() && position >= 0 -> itemList.subList(0, position).lastOrNull { (it as? StateProvider)?.isSelected == true }?.let { inflateStickyView(null, it) }
                else -> null
            }
        }
    }

    fun hideSticky(stickyView: View?, oldSticky: View?, animate: Boolean) {
        when (stickyView) {
            null -> Unit
            else -> recyclerView.post {
                oldSticky?.let {
                    ViewCompat.setElevation(it, pool.toPixels(it.context).toFloat())
                    when {
                        animate -> it.elevate(0f)
                    }
                }
                stickyParent.removeView(stickyView)
                stickyView.translationY = 0f
                ViewCompat.setElevation(stickyView, 0f)
            }
        }
    }

    inner class RevealTask(val view: View) : Runnable {
        override fun run() {
            when {
                view.y >= 0 -> {
                    view.post { view.visibility = View.VISIBLE }
                    hideSticky(stickyView, view, false)
                    view.removeCallbacks(this)
                }
                else -> view.postOnAnimation(this)
            }
        }
    }

    private fun scheduleReveal(view: View) = view.postOnAnimation(RevealTask(view))

    private fun findTopChild() = (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
        when (lm.findFirstVisibleItemPosition()) {
            RecyclerView.NO_POSITION -> null
            else -> lm.findViewByPosition(lm.findFirstVisibleItemPosition())
        }
    }

    /**
     * A cached root is returned for any item already in the cache; otherwise only selected items
     * are inflated. The copy uses the row's margin params, or MATCH_PARENT by WRAP_CONTENT. It is
     * measured at the list width so measuredHeight is ready for the translation math before
     * layout.
     */
    private fun inflateStickyView(view: View?, item: SizeProvider): View? =
        bindingCache[item]?.takeIf { it.root != null }?.root
            ?: when {
                item is StateProvider && item.isSelected -> {
                    bindingCache[item] = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(recyclerView.context), item.layoutId, recyclerView.parent as ViewGroup?, false)
                    bindingCache[item]!!.setVariable(item.variableId, item)
                    bindingCache[item]!!.executePendingBindings()
                    bindingCache[item]!!.root.layoutParams = ViewGroup.MarginLayoutParams((view?.layoutParams as? ViewGroup.MarginLayoutParams) ?: ViewGroup.MarginLayoutParams(-1, -2))
                    bindingCache[item]!!.root.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    bindingCache[item]!!.root
                }
                else -> null
            }
}
