/*
 * Linear layout manager that retries a layout failing with IndexOutOfBoundsException on the
 * main-thread handler, lets scrolling be switched off, and falls back to a fixed extra layout
 * space. With trackChildHeights set, onLayoutCompleted caches each laid-out child's height by
 * adapter position, and computeVerticalScrollOffset adds up those cached heights instead of using
 * the default calculation.
 */
package com.galtezo.core

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.MainThread

class XLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val trackChildHeights: Boolean,
    private var scrollEnabled: Boolean = true
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private val defaultSize = app.decoration.dp(0).toPixels(context)
    private var layoutRetryCount = 0
    private val maxLayoutRetries = 2

    // Cache of measured heights
    private val childHeights = mutableMapOf<Int, Int>()

    // Recycler from the last measure pass
    lateinit var recycler: RecyclerView.Recycler

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
            layoutRetryCount = 0
        } catch (e: IndexOutOfBoundsException) {
            Log.i("XLinearLayoutManager", "Inconsistency in onLayoutChildren #${layoutRetryCount}, retrying")
            // Up to three retries are posted; the fourth consecutive failure rethrows, and a
            // successful pass resets the count.
            if (layoutRetryCount++ > maxLayoutRetries)
                throw e
            MainThread.handler.post { onLayoutChildren(recycler, state) }
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Heights are recorded only when tracking; otherwise computeVerticalScrollOffset defers
        // to super.
        if (!trackChildHeights) return

        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i) ?: continue
            // Keyed by adapter position, so an entry stays after its child scrolls away, and a
            // later layout overwrites that position's height.
            val position = getPosition(child)

            // Cache child height
            childHeights[position] = child.height
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        // Replaced on every measure; reading recycler before the first measure throws
        // UninitializedPropertyAccessException.
        this.recycler = recycler
        // Basic measure call
        super.onMeasure(recycler, state, widthSpec, heightSpec)
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (!trackChildHeights) return super.computeVerticalScrollOffset(state)

        if (childCount == 0) return 0

        // Calculate total scroll offset based on cached child heights
        val firstVisiblePosition = findFirstVisibleItemPosition()
        val firstVisibleView = findViewByPosition(firstVisiblePosition) ?: return 0

        // Starts from how far the first visible child's top sits above the parent's top, so y =
        // -30 gives 30.
        var offset = -firstVisibleView.y.toInt()

        // Add heights of all views before first visible
        for (i in 0 until firstVisiblePosition) {
            // Positions never laid out add 0; with the first visible item at position 2, cached
            // heights of 100 and 80, and y = -30, the result is 210.
            offset += childHeights[i] ?: 0
        }

        return offset
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollHorizontally() =
        super.canScrollHorizontally() && scrollEnabled

    /**
     * Scrolling is allowed only along the layout's orientation, and only while scrollEnabled is
     * true.
     */
    override fun canScrollVertically() =
        super.canScrollVertically() && scrollEnabled

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        val spanCount = super.getExtraLayoutSpace(state)
        return if (spanCount == 0) defaultSize else spanCount
    }
}
