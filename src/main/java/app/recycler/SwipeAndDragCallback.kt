/*
 * Drives drag and swipe for an ItemTouchHelper over rows bound by BindableViewHolder, taking
 * movement flags from each item: Dismissible decides dragging and LayoutHost supplies swipe flags.
 * A finished swipe marks the holder swiped, resets the helper on its XRecyclerView and reports the
 * dismiss to the ItemActionListener, while moves between rows of one view type are reported as
 * they happen. Holders that are SwipeStateHolder hear when a drag or swipe starts and when it is
 * cleared.
 */
package app.recycler

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.decoration.Dismissible
import app.decoration.LayoutHost
import app.item.BindableViewHolder
import com.galtezo.core.recyclerview.XRecyclerView

internal class SwipeAndDragCallback(
    private val mAdapter: ItemActionListener,
    private var swipeableViewId: Int = 0,
    private var leftBackgroundId: Int = 0,
    private var rightBackgroundId: Int = 0,
    private var swipeThreshold: Float = 0.5f,
) : ItemTouchHelper.Callback() {
    companion object {
        private const val defaultItemAlpha = 1.0f
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int,
    ) {
        // The idle state is not forwarded; clearView reports the end through onClear instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? SwipeStateHolder)?.onSelected(viewHolder, actionState)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {
        // Holders must be BindableViewHolder; any other type makes this cast throw.
        val holder = viewHolder as BindableViewHolder<*>

        holder.apply {
            setSwipeViewId(this@SwipeAndDragCallback.swipeableViewId)
            setSwiped(true)
            applySwipeState()

            (itemView.parent as? XRecyclerView)?.apply {
                detachItemTouchHelper()
                attachItemTouchHelper()
            }

            this@SwipeAndDragCallback.mAdapter.onItemDismiss(adapterPosition)
            (item as? LayoutHost)?.refresh()
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        super.clearView(recyclerView, viewHolder)
        val view = viewHolder.itemView
        // The view's alpha is restored to 1 after every drag or swipe.
        view.setAlpha(defaultItemAlpha)

        (viewHolder as? SwipeStateHolder)?.onClear()
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        val holder = viewHolder as BindableViewHolder<*>
        val item = holder.item

        // Grid layouts allow drag in all four directions and no swipe; other layouts allow
        // vertical drag, and the swipe mask is the LayoutHost's maxCount when it is reversed,
        // otherwise 0. Items that are not Dismissible or not draggable get no drag flags.
        return when (recyclerView.layoutManager) {
            is GridLayoutManager -> {
                makeMovementFlags(if ((item as? Dismissible)?.isDraggable() == true) ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT else 0, 0)
            }

            else -> {
                makeMovementFlags(
                    if ((item as? Dismissible)?.isDraggable() == true) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0,
                    (item as? LayoutHost)?.let { if (it.isReversed) it.maxCount else 0 } ?: 0,
                )
            }
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // Swipes skip the default drawing, so the row moves only through the translation set
        // below.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Backgrounds are handled only when both ids are set; the one on the side the finger
            // moves towards is shown and the other hidden.
            if (leftBackgroundId != 0 && rightBackgroundId != 0) {
                viewHolder.itemView.findViewById<View>(leftBackgroundId)?.visibility =
                    if (dX < 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                viewHolder.itemView.findViewById<View>(rightBackgroundId)?.visibility =
                    if (dX > 0) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                if (dX < 0) {
                    viewHolder.itemView.findViewById<View>(leftBackgroundId)?.let {
                        // The left background follows the finger offset by its own width, clamped
                        // between 0 and minus half the row width plus half its own; for a
                        // 400-pixel row and a 100-pixel background, dX of -50 gives 50, clamped to
                        // 0, and dX of -300 gives -200, clamped to -150.
                        it.translationX =
                            (dX + it.width).coerceIn(
                                minimumValue = -((viewHolder.itemView.width / 2) - (it.width / 2)).toFloat(),
                                maximumValue = 0.0f,
                            )
                    }
                } else {
                    viewHolder.itemView.findViewById<View>(rightBackgroundId)?.let {
                        // Mirror of the left case: with the same sizes, dX of 300 gives 200,
                        // clamped to 150.
                        it.translationX =
                            (dX - it.width).coerceIn(
                                minimumValue = 0.0f,
                                maximumValue = ((viewHolder.itemView.width / 2) - (it.width / 2)).toFloat(),
                            )
                    }
                }
            }

            (
                if (swipeableViewId != 0) (viewHolder.itemView.findViewById<View>(swipeableViewId) ?: viewHolder.itemView) else viewHolder.itemView
            )
                .apply {
                    // Only the view with swipeableViewId moves when it is set and found; otherwise
                    // the whole row moves.
                    translationX = dX
                }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // A move is allowed only when both holders have the same view type.
        if (source.itemViewType != target.itemViewType) {
            return false
        }

        // The listener's result is ignored; the move is always accepted once the view types match.
        mAdapter.onItemMove(source.adapterPosition, target.adapterPosition)
        return true
    }

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = true

    fun setLeftBackgroundId(id: Int) {
        leftBackgroundId = id
    }

    fun setRightBackgroundId(id: Int) {
        rightBackgroundId = id
    }

    fun setSwipeThreshold(threshold: Float) {
        swipeThreshold = threshold
    }

    fun setSwipeableViewId(id: Int) {
        swipeableViewId = id
    }

    /**
     * Read on every call, so setSwipeThreshold applies to the next swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = swipeThreshold
}
