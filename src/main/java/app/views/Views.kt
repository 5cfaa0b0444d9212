/*
 * Builds index ranges from a start and a count, and lets a ViewGroup's children be looped over in
 * index order.
 */
package app.views

import android.view.View
import android.view.ViewGroup

fun range(startInclusive: Int, count: Int): IntRange {
    // A zero or negative count gives an empty range; range(3, 2) is 3 until 5, covering 3 and 4.
    if (count <= 0) return IntRange.EMPTY
    return (startInclusive until (count + startInclusive))
}

fun ViewGroup.children(): Iterable<View> {
    return ChildViewIterable(this)
}

private class ChildViewIterable(private val viewGroup: ViewGroup) : Iterable<View> {
    override fun iterator(): Iterator<View> {
        return ChildViewIterator()
    }
    private inner class ChildViewIterator : Iterator<View> {
        private var index = 0
        override fun next(): View {
            return viewGroup.getChildAt(index++)
        }

        override fun hasNext(): Boolean {
            // childCount is read again on every call, so children added or removed during a loop
            // change how far it goes.
            return index < viewGroup.childCount
        }

    }
}
