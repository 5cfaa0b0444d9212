/*
 * Paints a pinned copy of a list row over the top of the RecyclerView on every frame. The copy
 * comes from the nearest row at or above the first visible one whose item is an
 * ExtendedSizeProvider with isLast set. onDrawOver finds that position, rebinds a cached binding
 * to its item, and measures and lays out the root. It then draws the copy at the top, or pushes it
 * up when another such row reaches its bottom edge.
 */
package app.recycler

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.decoration.ExtendedSizeProvider
import app.item.ItemListAdapter
import com.galtezo.core.recyclerview.XRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

class HeaderItemDecoration(private val parent: XRecyclerView) : RecyclerView.ItemDecoration() {
    private val attached = AtomicBoolean(false)
    /**
     * One inflated binding per layout id, shared by every header item with that layout and rebound
     * before each draw.
     */
    private val bindingCache = mutableMapOf<Int, ViewDataBinding>()
    /**
     * Written by measureHeader and read by findStickyChild in the same pass, so measuring has to
     * happen first.
     */
    private var headerHeight = 0

    // Draws the header of the nearest sticky item at or above the first visible child.
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter as ItemListAdapter
        // Scans backwards from the top row, so a top row that is itself sticky serves as its own
        // header.
        val headerPosition = findStickyPosition(topChildPosition, adapter)
        if (headerPosition == RecyclerView.NO_POSITION) return
        val item = adapter.getItem(headerPosition)
        val binding = getBinding(parent, item.layoutId)
        binding.setVariable(item.variableId, item)
        binding.executePendingBindings()
        val headerView = binding.root
        measureHeader(parent, headerView)
        val childInContact = findStickyChild(parent, adapter, headerView.bottom, headerPosition)
        // Only a sticky row under the header's bottom edge moves the header; any other row there
        // leaves it drawn at the top.
        if (childInContact != null && isStickyView(adapter, parent, childInContact)) {
            drawPushedHeader(canvas, headerView, childInContact)
        } else {
            drawHeader(canvas, headerView)
        }
    }

    private fun drawHeader(canvas: Canvas, headerView: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        headerView.draw(canvas)
        canvas.restore()
    }

    // Finds the child lying under the header's bottom edge; a sticky child there pushes the header up.
    private fun findStickyChild(parent: RecyclerView, adapter: ItemListAdapter, headerBottom: Int, headerPosition: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A sticky row other than the current header has its bottom extended by the height
            // gap. Example: headerHeight 120 and a row with top 50 and bottom 130 (height 80) give
            // a difference of 40 and an adjusted bottom of 170. That exceeds headerBottom 120
            // while top 50 <= 120, so that row is returned.
            val heightDifference = when {
                headerPosition == parent.getChildAdapterPosition(child) -> 0
                isStickyView(adapter, parent, child) -> headerHeight - child.height
                else -> 0
            }
            val childBottom = when {
                child.top > 0 -> heightDifference + child.bottom
                else -> child.bottom
            }
            if (childBottom > headerBottom && child.top <= headerBottom) {
                return child
            }
        }
        return null
    }

    private fun isStickyView(adapter: ItemListAdapter, parent: RecyclerView, view: View) = isStickyPosition(adapter, parent.getChildAdapterPosition(view))

    private fun isStickyPosition(adapter: ItemListAdapter, position: Int) = when {
        position == RecyclerView.NO_POSITION -> false
        else -> adapter.getItem(position).let { item ->
            when (item) {
                is ExtendedSizeProvider -> item.isLast
                else -> false
            }
        }
    }

    private fun findStickyPosition(position: Int, adapter: ItemListAdapter): Int {
        for (i in position downTo 0) {
            when {
                isStickyPosition(adapter, i) -> return i
                else -> {}
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun drawPushedHeader(canvas: Canvas, headerView: View, child: View) {
        canvas.save()
        // Shifts the header so its bottom meets the pushing row's top. With a row top of 50 and a
        // header height of 120, it is drawn at y -70, partly off screen.
        canvas.translate(0f, (child.top - headerView.height).toFloat())
        headerView.draw(canvas)
        canvas.restore()
    }

    private fun measureHeader(parent: RecyclerView, headerView: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        headerView.measure(ViewGroup.getChildMeasureSpec(widthSpec,
                parent.paddingLeft + parent.paddingRight,
                headerView.layoutParams.width), ViewGroup.getChildMeasureSpec(heightSpec,
                parent.paddingTop + parent.paddingBottom,
                headerView.layoutParams.height))
        headerHeight = headerView.measuredHeight
        headerView.layout(0, 0, headerView.measuredWidth, headerHeight)
    }

    /**
     * The list's parent supplies only layout params; attachToRoot is false, so the view joins no
     * hierarchy and is drawn by hand.
     */
    private fun getBinding(parent: RecyclerView, layout: Int) = bindingCache.getOrPut(layout) {
        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                layout,
                parent.parent as ViewGroup,
                false
        )
    }

    fun attach() = when {
        // compareAndSet turns a repeated attach into a no-op until detach succeeds, and the
        // reverse holds for detach.
        attached.compareAndSet(false, true) -> parent.addItemDecoration(this)
        else -> {}
    }

    fun detach() = when {
        attached.compareAndSet(true, false) -> parent.removeItemDecoration(this)
        else -> {}
    }
}
