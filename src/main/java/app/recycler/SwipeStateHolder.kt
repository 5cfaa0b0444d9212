/*
 * Lets a view holder react when a drag or swipe starts and when it ends.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView

interface SwipeStateHolder {
    fun onSelected(viewHolder: RecyclerView.ViewHolder, actionState: Int)

    fun onClear()
}
