/*
 * Grid layout manager that catches an IndexOutOfBoundsException during layout and retries the
 * layout by posting it to the main-thread handler. It also returns a fallback extra layout space
 * whenever the parent reports none.
 */
package com.galtezo.core

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.MainThread

class XGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    private val fallbackSpanCount = app.decoration.dp(0).toPixels(context)
    private var retryCount = 0
    private val maxRetries = 2
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
            retryCount = 0
        } catch (e: IndexOutOfBoundsException) {
            Log.i("XLinearLayoutManager", "Inconsistency in onLayoutChildren #${retryCount}, retrying")
            // Post-increment compares the old count, so failures at counts 0, 1 and 2 each post a
            // retry and the fourth consecutive failure rethrows; any successful pass resets the
            // count to 0.
            if (retryCount++ > maxRetries)
                throw e
            MainThread.handler.post { onLayoutChildren(recycler, state) }
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        val spanCount = super.getExtraLayoutSpace(state)
        return if (spanCount == 0) fallbackSpanCount else spanCount
    }
}
