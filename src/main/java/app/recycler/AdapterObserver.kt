/*
 * Decides after every list change whether the two header helpers are attached, by scanning the
 * bound list's element types. Nothing is attached before onAttach, and onDetach takes every helper
 * off. A list bound while the view is out of a window is only stored and is checked at the next
 * onAttach.
 */
package app.recycler

import androidx.databinding.ObservableList
import app.decoration.ExtendedSizeProvider
import app.decoration.SizeProvider
import app.decoration.StateProvider
import com.galtezo.core.recyclerview.XRecyclerView

/**
 * Attaches the recycler's helpers while the view is in a window: the fast scroller always, the
 * sticky header and the pinned header only while the bound list holds an element they draw.
 */
internal class AdapterObserver(recyclerView: XRecyclerView) :
    ObservableList.OnListChangedCallback<ObservableList<SizeProvider>>() {

    private val fastScrollAttacher = FastScrollAttacher(recyclerView)
    private val stickyHeader = StickyHeader(recyclerView)
    private val headerDecoration = HeaderItemDecoration(recyclerView)
    /**
     * Empty until bindList, so no header helper attaches before a list is bound.
     */
    private var list: List<SizeProvider> = emptyList()
    private var attached = false

    fun notifyAccentChanged() {
        fastScrollAttacher.applyAccentColor()
    }

    fun bindList(list: ObservableList<SizeProvider>) {
        this.list = list
        updateHelpers()
    }

    fun onAttach() {
        attached = true
        fastScrollAttacher.attach()
        updateHelpers()
    }

    fun onDetach() {
        attached = false
        fastScrollAttacher.detach()
        stickyHeader.detach()
        headerDecoration.detach()
    }

    /**
     * Scans the whole list on every change. For example, the helpers stay detached while no
     * element is a StateProvider or ExtendedSizeProvider, and attach as soon as such an element is
     * inserted.
     */
    private fun updateHelpers() {
        // While detached, changes are ignored; onAttach runs this check again.
        if (!attached) return
        if (list.any { it is StateProvider }) stickyHeader.attach() else stickyHeader.detach()
        if (list.any { it is ExtendedSizeProvider }) headerDecoration.attach() else headerDecoration.detach()
    }

    /**
     * Every kind of list change, whatever its range, leads to the same full check.
     */
    override fun onChanged(sender: ObservableList<SizeProvider>) = updateHelpers()

    override fun onItemRangeChanged(sender: ObservableList<SizeProvider>, positionStart: Int, itemCount: Int) = updateHelpers()

    override fun onItemRangeInserted(sender: ObservableList<SizeProvider>, positionStart: Int, itemCount: Int) = updateHelpers()

    override fun onItemRangeMoved(sender: ObservableList<SizeProvider>, fromPosition: Int, toPosition: Int, itemCount: Int) = updateHelpers()

    override fun onItemRangeRemoved(sender: ObservableList<SizeProvider>, positionStart: Int, itemCount: Int) = updateHelpers()
}
