/*
 * Turns touches on RecyclerView children into click, long-press and show-press callbacks carrying
 * the child view and its adapter position. Touches reach the GestureDetector only through
 * onInterceptTouchEvent; the detector reports long and show presses itself, while a tap is
 * detected from its return value.
 */
package app.recycler

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ClickGestureListener(
    recyclerView: RecyclerView,
    val listener: ItemClickListener?,
) : RecyclerView.OnItemTouchListener {
    private val gestureDetector: GestureDetector =
        GestureDetector(
            recyclerView.context.applicationContext,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true makes the detector's onTouchEvent return true on tap-up, which is
                // what triggers onItemClick.
                override fun onSingleTapUp(e: MotionEvent): Boolean = true

                override fun onLongPress(e: MotionEvent) {
                    recyclerView.findChildViewUnder(e.x, e.y)?.let { child ->
                        val position = recyclerView.getChildAdapterPosition(child)
                        listener?.onItemLongPress(child, position)
                    }
                }

                override fun onShowPress(e: MotionEvent) {
                    recyclerView.findChildViewUnder(e.x, e.y)?.let { child ->
                        val position = recyclerView.getChildAdapterPosition(child)
                        listener?.onItemShowPress(child, position)
                    }
                }
            },
        )

    override fun onInterceptTouchEvent(
        view: RecyclerView,
        e: MotionEvent,
    ): Boolean {
        // Events that do not land on a child never reach the detector, and with no listener it
        // gets no events at all, so no gesture callback fires.
        view.findChildViewUnder(e.x, e.y)?.let { child ->
            val position = view.getChildAdapterPosition(child)

            if (listener != null) {
                if (gestureDetector.onTouchEvent(e)) {
                    listener.onItemClick(child, position)
                }
            }
        }

        // Never intercepting leaves scrolling and child touches to RecyclerView, so this
        // listener's onTouchEvent is not called.
        return false
    }

    override fun onTouchEvent(
        view: RecyclerView,
        motionEvent: MotionEvent,
    ) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    interface ItemClickListener {
        fun onItemClick(
            view: View,
            position: Int,
        )

        fun onItemLongPress(
            view: View,
            position: Int,
        )

        fun onItemShowPress(
            view: View,
            position: Int,
        )
    }

    /**
     * Leaves the press callbacks empty so a subclass only implements onItemClick.
     */
    abstract class SimpleItemClickListener : ItemClickListener {
        override fun onItemLongPress(
            view: View,
            position: Int,
        ) {
        }

        override fun onItemShowPress(
            view: View,
            position: Int,
        ) {
        }
    }
}
