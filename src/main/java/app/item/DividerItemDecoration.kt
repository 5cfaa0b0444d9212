/*
 * Reserves space around RecyclerView children and paints separator lines for them, using
 * decoration data taken from each child's bound item. getDivider links a child view to that item,
 * and both getItemOffsets and onDraw rely on it. getItemOffsets sets base offsets from the item's
 * observed values, then lets each SizedDecoration replace one side. onDraw walks the attached
 * children, works out the view types of each child and its neighbours, and paints every
 * SeparatorDecoration whose strategy says it is visible. One Paint and one Rect are mutated for
 * every separator drawn, so their values only hold within a single draw step.
 */
package app.item

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DecorationSide
import app.decoration.DecorationSource
import app.decoration.SeparatorDecoration
import app.decoration.SizedDecoration
import app.decoration.UNSET

class DividerItemDecoration : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint = Paint().apply { style = Paint.Style.FILL }
    private val dividerRect = Rect()

    /**
     * Returns null when the holder is not a BindableViewHolder, is not bound, or holds an item
     * that is not a DecorationSource; callers then leave that child alone.
     */
    private fun getDivider(view: RecyclerView, child: View): DecorationSource? {
        return (view.getChildViewHolder(child) as? BindableViewHolder<*>)?.run {
            if (isBound()) item as? DecorationSource else null
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        with (getDivider(parent, view)) {
            // Sides equal to UNSET become 0 instead of being converted, so a value with only top
            // set gives outRect (0, top px, 0, 0).
            this?.observeItems()?.get()?.let {
                val context = view.context
                val left: Int = if (it.left != UNSET) it.left.toPixels(context) else 0
                val top: Int = if (it.top != UNSET) it.top.toPixels(context) else 0
                val right: Int = if (it.right != UNSET) it.right.toPixels(context) else 0
                val bottom: Int = if (it.bottom != UNSET) it.bottom.toPixels(context) else 0

                outRect.set(left, top, right, bottom)
            }

            // Sized decorations run after the base offsets and replace the side they target. A
            // later decoration on the same side wins. TOP and START both set top, BOTTOM and END
            // both set bottom.
            this?.decorations?.forEach { d1 ->
                if (d1 is SizedDecoration) {
                    when (d1.side) {
                        DecorationSide.LEFT -> outRect.left = d1.size.toPixels(view.context)
                        DecorationSide.RIGHT -> outRect.right = d1.size.toPixels(view.context)
                        DecorationSide.TOP -> outRect.top = d1.size.toPixels(view.context)
                        DecorationSide.START -> outRect.top = d1.size.toPixels(view.context)
                        DecorationSide.BOTTOM -> outRect.bottom = d1.size.toPixels(view.context)
                        DecorationSide.END -> outRect.bottom = d1.size.toPixels(view.context)
                    }
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val context = parent.context
        val adapter = parent.adapter
        val childCount = parent.childCount

        for (i in 0..(childCount - 1)) {

            val child = parent.getChildAt(i)
            // Children without a decoration source are skipped and get no separators.
            val decoration = (getDivider(parent, child) ?: continue)

            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val adapterPos = layoutParams.viewAdapterPosition

            val rvItemCount = parent.layoutManager?.itemCount ?: 0
            // Views being removed report NO_POSITION, and a position can briefly exceed the layout
            // manager's count; both are skipped so getItemViewType is never asked for a missing
            // item.
            if (adapterPos == RecyclerView.NO_POSITION || adapterPos >= rvItemCount) {
                continue
            }

            // -1 marks a missing adapter or a missing neighbour, so strategies can spot list
            // edges; at position 0 of 3 items, prev is -1 and next is the type at position 1.
            val itemTypeCurr = if (adapter != null) adapter.getItemViewType(adapterPos) else -1
            val itemTypePrev = if (adapter != null && adapterPos > 0)
                adapter.getItemViewType(adapterPos - 1) else -1
            val itemTypeNext = if (adapter != null && adapterPos < rvItemCount - 1)
                adapter.getItemViewType(adapterPos + 1) else -1

            val drawLines = { decorations: List<SeparatorDecoration> ->
                decorations.forEach { d ->
                    if (d.strategy.isVisible(d.side, itemTypeCurr, itemTypePrev, itemTypeNext)) {
                        val px = d.size.toPixels(context)
                        // Adding translationY makes the line follow a child that is being moved by
                        // an animation.
                        val offset = child.translationY.toInt()
                        when (d.side) {
                            // TOP and START draw above the top margin, BOTTOM and END draw below
                            // the bottom margin. Any other side skips that decoration.
                            DecorationSide.TOP, DecorationSide.START -> {
                                // The line ends just above the top margin: child.top 100,
                                // topMargin 4, offset 0, px 2 gives bottom 96 and top 94.
                                dividerRect.bottom = child.top - layoutParams.topMargin + offset
                                dividerRect.top = dividerRect.bottom - px
                            }
                            DecorationSide.BOTTOM, DecorationSide.END -> {
                                dividerRect.top = child.bottom + layoutParams.bottomMargin + offset
                                dividerRect.bottom = dividerRect.top + px
                            }
                            else -> return@forEach
                        }

                        // The background band spans the parent's padded width, and a
                        // backgroundColor of 0 draws no band.
                        dividerRect.left = parent.paddingLeft
                        dividerRect.right = parent.width - parent.paddingRight
                        if (d.backgroundColor != 0) {
                            dividerPaint.color = d.backgroundColor
                            canvas.drawRect(dividerRect, dividerPaint);
                        }

                        // The line itself is inset by the decoration's own padding; with width
                        // 400, parent padding 16 and paddingLeft 8 px, it starts at 24 over a band
                        // starting at 16.
                        dividerRect.left += d.paddingLeft.toPixels(context)
                        dividerRect.right -= d.paddingRight.toPixels(context)
                        dividerPaint.color = d.color
                        canvas.drawRect(dividerRect, dividerPaint)
                    }
                }
            }

            // Only SeparatorDecoration entries are painted, while SizedDecoration entries only
            // affect offsets.
            decoration.decorations.filterIsInstance<SeparatorDecoration>().apply(drawLines)
        }

    }

}
