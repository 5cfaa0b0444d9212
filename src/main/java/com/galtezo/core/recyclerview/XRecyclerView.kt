/*
 * A RecyclerView that owns one fixed ItemListAdapter and is configured from a ListItem passed to
 * initWithData. setup picks the item animator, builds a layout manager only when the layout type
 * changes, installs the click gesture listener, and on a later post swaps the adapter's observable
 * list for the item's list, moving the AdapterObserver callback with it. Attaching to a window
 * registers the scroll listener, the list callback and a data observer; detaching undoes these,
 * sends onToggle(false) to toggle items and writes scroll positions back into the ListItem. Change
 * observers are held weakly and told of each new data set and each layout change.
 */
package com.galtezo.core.recyclerview

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.ChangeObserver
import app.decoration.Clickable
import app.decoration.Parallax
import app.decoration.SizeProvider
import app.decoration.ToggleListener
import app.item.BindableViewHolder
import app.item.ItemListAdapter
import app.item.LayoutType
import app.item.ListItem
import app.item.DividerItemDecoration
import app.recycler.AdapterObserver
import app.recycler.ClickGestureListener
import app.recycler.ItemActionListener
import app.recycler.SwipeAndDragCallback
import com.galtezo.core.XGridLayoutManager
import com.galtezo.core.XLinearLayoutManager
import com.galtezo.core.recyclerview.layoutmanagers.TileLayoutManager
import com.troi.app.R
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import java.lang.ref.WeakReference
import java.util.Collections

open class XRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    /**
     * Read from the spanCount styleable attribute, default 2; createLayoutManager uses it only for
     * prefetch settings on linear managers, while grid and tile layouts take their span count from
     * the ListItem.
     */
    private var spanCount: Int = 2

    /**
     * Current configuration; initWithData replaces it only after setup has compared its layoutType
     * with the incoming one, and detaching writes scroll offsets back into it.
     */
    private var recyclerData: ListItem
    /**
     * True whenever the scroll state is anything other than idle (0); set by the listener
     * registered on attach.
     */
    val scrollingState = ObservableBoolean(false)

    /**
     * The initializer assigns the backing field directly, so adapterObserver is only notified on
     * later assignments.
     */
    var accentColor = Color.GRAY
        set(value) {
            field = value
            adapterObserver.notifyAccentChanged()
        }

    /**
     * The TypedArray is recycled in finally, so it is released even if reading the attribute
     * throws.
     */
    private fun readStyleAttributes(attrs: AttributeSet?, defStyle: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.XRecyclerView, defStyle, 0).apply {
            try {
                spanCount = getInt(R.styleable.XRecyclerView_spanCount, 2)
            } finally {
                recycle()
            }
        }
    }

    /**
     * State that arrived in onRestoreInstanceState while no layout manager existed; setup replays
     * it on a post and then clears it.
     */
    private var pendingState: Parcelable? = null
    private var isInitialized = false
    /**
     * Weak references keep this view from holding observers alive; cleared entries are skipped
     * when notifying.
     */
    private val changeListeners = ArrayList<WeakReference<ChangeObserver>>()
    private val animationDuration = 200
    private val adapterObserver = AdapterObserver(this)

    /**
     * First accessed in init through super.setAdapter, so an overriding createAdapter runs before
     * the subclass's own properties are initialized.
     */
    private val xAdapter: ItemListAdapter by lazy {
        createAdapter(changeListeners)
    }

    init {
        readStyleAttributes(attrs, defStyle)
        super.setAdapter(xAdapter)
        recyclerData = ListItem(ObservableArrayList())
    }

    override fun getAdapter(): ItemListAdapter {
        return xAdapter
    }

    /**
     * Always throws; the only adapter is the one installed in init through super.setAdapter, which
     * bypasses this override.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        throw UnsupportedOperationException("XRecyclerAdapter already set and cannot be changed")
    }

    /**
     * The default builds an adapter over an empty observable list that shares this view's weak
     * change listener list.
     */
    open fun createAdapter(changeListener: ArrayList<WeakReference<ChangeObserver>>): ItemListAdapter {
        return ItemListAdapter(ObservableArrayList(), changeListeners)
    }

    private val itemTouchCallback: SwipeAndDragCallback by lazy {
        SwipeAndDragCallback(object : ItemActionListener {
            override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                logMessage("onItemMove pos:$fromPosition -> pos:$toPosition")
                // Collections.swap trades the two entries by index; returning true reports the
                // move as accepted.
                Collections.swap(adapter.items, fromPosition, toPosition)
                return true
            }

            override fun onItemDismiss(position: Int) {
                logMessage("onItemDismiss pos:$position")

            }
        })
    }

    /**
     * Bound to this view only when the current ListItem names a nonzero swipeable view id.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(itemTouchCallback)
    }

    private val itemActionListener: ClickGestureListener.ItemClickListener by lazy {
        object : ClickGestureListener.SimpleItemClickListener() {
            override fun onItemClick(view: View, position: Int) {
                // NO_POSITION arrives when the touched view no longer maps to an adapter row, so
                // nothing is dispatched.
                if (position == RecyclerView.NO_POSITION)
                    return

                xAdapter.items.apply {
                    // The size check guards against a position from a list that has since shrunk;
                    // only Clickable items get onClick.
                    if (size > position && get(position) is Clickable)
                        (get(position) as Clickable).onClick()
                }

                // The ListItem callback runs for every valid position, whether or not the item was
                // Clickable.
                recyclerData.onItemClick?.invoke(position)
            }

        }
    }

    private val itemTouchListener: ClickGestureListener by lazy {
        ClickGestureListener(this, itemActionListener)
    }

    fun detachItemTouchHelper() {
        // A zero swipeableViewId means swiping is off, so the helper is never created or touched.
        if (recyclerData.swipeableViewId != 0)
            itemTouchHelper.attachToRecyclerView(null)
    }

    fun attachItemTouchHelper() {
        if (recyclerData.swipeableViewId != 0)
            itemTouchHelper.attachToRecyclerView(this)
    }

    private fun setup(item: ListItem) {
        // Removed first so the re-add below does not stack duplicate listeners when setup runs
        // more than once.
        removeOnItemTouchListener(itemTouchListener) // remove old listener if set calling several times
        // Replaces the animator on the first call, when animation is requested but none is set, or
        // when a DefaultItemAnimator is set but animation is off; a custom animator with animate
        // true is left alone.
        if (!isInitialized || itemAnimator == null && item.animate || itemAnimator is DefaultItemAnimator && !item.animate)
            itemAnimator = when {
                item.animate -> DefaultItemAnimator()
                else -> null
            }
        // One-time view setup: a divider decoration, drawing cache and a view cache of 20 holders.
        if (!isInitialized) {
            addItemDecoration(DividerItemDecoration())
            isDrawingCacheEnabled = true
            setItemViewCacheSize(20)
            drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            isInitialized = true
        }

        // recyclerData still holds the previous item here, so an unchanged layoutType keeps the
        // existing manager and its scroll state.
        if (layoutManager == null || item.layoutType != recyclerData.layoutType)
            layoutManager = createLayoutManager(item)
        (layoutManager as? XLinearLayoutManager)?.setScrollEnabled(item.scrollEnabled)
        addOnItemTouchListener(itemTouchListener)
        // The list swap is deferred to a post; the observer callback moves from the old list to
        // the new one before bindList sees it.
        post {
            (item.items as ObservableList<SizeProvider>).apply {
                xAdapter.items.removeOnListChangedCallback(adapterObserver)
                xAdapter.items = this
                addOnListChangedCallback(adapterObserver)
                adapterObserver.bindList(this)
            }
        }

        // Posted after the list swap, so the saved state is applied once the new list is in place.
        if (pendingState != null) {
            post {
                onRestoreInstanceState(pendingState)
                pendingState = null
            }
        }

        itemTouchCallback.apply {
            setSwipeableViewId(item.swipeableViewId)
            setLeftBackgroundId(item.leftBackgroundId)
            setRightBackgroundId(item.rightBackgroundId)
            setSwipeThreshold(item.swipeThreshold)
        }
    }

    /**
     * Cleared references yield null and are skipped.
     */
    private fun notifyChangeListeners() {
        changeListeners.forEach {
            it.get()?.onListChanged()
        }
    }

    /**
     * setup runs before recyclerData is replaced because it compares old and new layout types; the
     * touch helper is attached afterwards so it checks the new swipeable view id.
     */
    fun initWithData(newRecyclerData: ListItem) {
        logMessage("Initializing with data: $newRecyclerData")
        setup(newRecyclerData)
        recyclerData = newRecyclerData
        attachItemTouchHelper()
        notifyChangeListeners()
    }

    /**
     * For managers that are not LinearLayoutManager, firstVisiblePosition is stored as 0; raw
     * offsets are stored for every manager.
     */
    private fun saveScrollOffsets() {
        //working with linear layout managers only for now
        (layoutManager as? LinearLayoutManager).apply {
            recyclerData.firstVisiblePosition = this?.findFirstVisibleItemPosition() ?: 0
        }
        recyclerData.scrollOffsetX = computeHorizontalScrollOffset()
        recyclerData.scrollOffsetY = computeVerticalScrollOffset()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        logMessage("ScrollState => $state")
    }

    open fun createLayoutManager(item: ListItem): LayoutManager {
        val lm = when (item.layoutType) {
            // RTL and bottom-stacked variants differ from their plain forms only by reverseLayout
            // set to true.
            LayoutType.LINEAR_LAYOUT_HORIZONTAL -> XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false, item.smoothScroll)
            LayoutType.LINEAR_LAYOUT_HORIZONTAL_RTL -> XLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true, item.smoothScroll)
            LayoutType.LINEAR_LAYOUT_VERTICAL -> XLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false, item.smoothScroll)
            LayoutType.LINEAR_LAYOUT_VERTICAL_BOTTOM_STACKED -> XLinearLayoutManager(context, LinearLayoutManager.VERTICAL, true, item.smoothScroll)
            LayoutType.TILE_LAYOUT -> TileLayoutManager(context, LinearLayoutManager.VERTICAL, item.spanCount)
            LayoutType.GRID_LAYOUT -> XGridLayoutManager(context, item.spanCount).apply {
                if (item.firstItemFullSpan)
                    spanSizeLookup = FirstItemFullSpanLookup(item)
            }
            LayoutType.FLOW_LAYOUT  -> FlowLayoutManager().apply {
                isAutoMeasureEnabled = true
            }
        }

        (lm as? LinearLayoutManager)?.apply  {
            isSmoothScrollbarEnabled = true
            stackFromEnd = item.stackFromEnd
            isItemPrefetchEnabled = spanCount > 0
            initialPrefetchItemCount = spanCount
        }
        return lm
    }

    /**
     * Reads data.spanCount on each call: with 3 spans, position 0 fills a whole row and every
     * other position takes one column.
     */
    class FirstItemFullSpanLookup(private val data: ListItem) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) =
                if (position == 0) data.spanCount else 1
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        logMessage("fling $velocityX $velocityY")
        return super.fling(velocityX, velocityY)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logMessage("onAttachedToWindow")
        // Logs each recycled holder's positions and id.
        setRecyclerListener { holder ->
            logMessage("Recycling item pos:${holder.adapterPosition} id:${holder.itemId} laypos:${holder.layoutPosition}")

        }
        registerScrollListener()

        adapterObserver.onAttach()
        // The list callback and data observer are added here and removed in onDetachedFromWindow,
        // keeping registrations paired across attach cycles.
        xAdapter.items.addOnListChangedCallback(adapterObserver)
        adapter.registerAdapterDataObserver(dataObserver)
    }

    private fun registerScrollListener() {
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any nonzero state (dragging or settling) counts as scrolling.
                scrollingState.set(newState!=0)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With no children there is nothing to offset.
                val firstChild = recyclerView.getChildAt(0) ?: return

                val vh = recyclerView.getChildViewHolder(firstChild)

                val sizeProvider = (vh as? BindableViewHolder<*>)?.item
                // Parallax items scroll at half speed
                if ((sizeProvider as? Parallax)?.isParallax == true)
                    // A child whose top is -100 gets translationY 50, so on screen it has moved up
                    // only 50 pixels, half the scroll distance.
                    firstChild.translationY = -firstChild.top / 2f
            }
        })
    }

    /**
     * When the list stacks from the end, the view jumps to the first inserted row on the next
     * message loop, after the adapter has processed the insert.
     */
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (recyclerData.stackFromEnd)
                Handler().post {
                    scrollToPosition(positionStart)
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logMessage("onDetachedFromWindow")
        setRecyclerListener(null)
        adapterObserver.onDetach()
        xAdapter.items.removeOnListChangedCallback(adapterObserver)
        adapter.unregisterAdapterDataObserver(dataObserver)
        // Every ToggleListener item is switched off so none stays active while the view is
        // detached.
        adapter.items.filterIsInstance<ToggleListener>().forEach {
            it.onToggle(false)
        }

        detachItemTouchHelper()
        // clearOnScrollListeners removes every scroll listener, including any added outside this
        // class; attaching registers a fresh one.
        clearOnScrollListeners()
        saveScrollOffsets()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Observers are told only when the view's bounds actually changed.
        if (changed)
            notifyChangeListeners()
        logMessage("Laying out to pos:[$left,$top] size:[${right - left}, ${bottom - top}]")
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Without a layout manager, the state is kept so setup can apply it after the manager
        // exists.
        if (layoutManager == null)
            pendingState = state
    }

    override fun toString(): String {
        // Untagged view with hash 255 prints as "[ (ff)]".
        return "[${tag ?: ""} (${hashCode().toString(16)})]"
    }

    private fun logMessage(message: String) {
        // logging is disabled
    }
}
