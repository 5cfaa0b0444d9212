/*
 * Links a tagged FastScroller in the RecyclerView's parent to that RecyclerView and tints it with
 * the accent colour.
 */
package app.recycler

import android.view.ViewGroup
import com.futuremind.recyclerviewfastscroll.FastScroller
import com.galtezo.core.recyclerview.XRecyclerView

internal class FastScrollAttacher(
    parent: XRecyclerView,
) : AttachableHelper(parent) {
    companion object {
        private const val SCROLLER_TAG = "fastscroller"
    }

    private var fastScroller: FastScroller? = null

    override fun onAttach() {
        // With no ViewGroup parent or no tagged view the field stays null, so the later calls do
        // nothing.
        fastScroller = (recyclerView.parent as? ViewGroup)?.findViewWithTag<FastScroller>(SCROLLER_TAG) as? FastScroller
        fastScroller?.setRecyclerView(recyclerView)

        applyAccentColor()
    }

    fun applyAccentColor() {
        val accentColor = recyclerView.accentColor

        fastScroller?.apply {
            // Only a colour reported as -1 is replaced by the accent; other values are kept.
            if (getHandleColor() == -1) {
                setHandleColor(accentColor)
            }
            if (getBubbleColor() == -1) {
                setBubbleColor(accentColor)
            }
        }
    }

    override fun onDetach() {
        fastScroller = null
    }
}
