/*
 * Forwards changes of an observable list to a RecyclerView adapter, then tells each registered
 * change observer. Every callback follows the same path: on the main thread it notifies the
 * adapter at once and, if that throws, posts the same notification to run later; on any other
 * thread it always posts. Observers are told right after that step, so they may run before a
 * posted notification reaches the adapter.
 */
package app.recycler

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.decoration.ChangeObserver
import app.decoration.SizeProvider
import java.lang.ref.WeakReference
import java.util.ArrayList

internal class AdapterUpdateCallback<H : RecyclerView.ViewHolder>(
    adapter: RecyclerView.Adapter<H>,
    private val listeners: ArrayList<WeakReference<ChangeObserver>>?,
) : ObservableList.OnListChangedCallback<ObservableList<SizeProvider>>() {
    /**
     * Held weakly so the list this callback is registered on does not keep the adapter alive; once
     * the adapter is collected, every notification becomes a no-op.
     */
    private val adapterRef: WeakReference<RecyclerView.Adapter<H>> = WeakReference(adapter)

    override fun onChanged(list: ObservableList<SizeProvider>) {
        // Notify directly on the main thread, otherwise post to it
        if (MainThread.thread == Thread.currentThread()) {
            // RecyclerView can refuse notifications, for example while it computes a layout; the
            // exception is printed and the retry posted to the main handler runs on a later pass
            // of the main loop.
            try {
                adapterRef.get()?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
                MainThread.handler.post { adapterRef.get()?.notifyDataSetChanged() }
            }
        } else {
            MainThread.handler.post { adapterRef.get()?.notifyDataSetChanged() }
        }

        // A null listener list skips this step, and observers whose references were cleared are
        // passed over.
        listeners?.forEach { it.get()?.onListChanged() }
    }

    override fun onItemRangeChanged(
        list: ObservableList<SizeProvider>,
        positionStart: Int,
        itemCount: Int,
    ) {
        if (MainThread.thread == Thread.currentThread()) {
            try {
                adapterRef.get()?.notifyItemRangeChanged(positionStart, itemCount)
            } catch (e: Exception) {
                e.printStackTrace()
                MainThread.handler.post { adapterRef.get()?.notifyItemRangeChanged(positionStart, itemCount) }
            }
        } else {
            MainThread.handler.post { adapterRef.get()?.notifyItemRangeChanged(positionStart, itemCount) }
        }

        listeners?.forEach { it.get()?.onListChanged() }
    }

    override fun onItemRangeInserted(
        list: ObservableList<SizeProvider>,
        positionStart: Int,
        itemCount: Int,
    ) {
        if (MainThread.thread == Thread.currentThread()) {
            try {
                adapterRef.get()?.notifyItemRangeInserted(positionStart, itemCount)
            } catch (e: Exception) {
                e.printStackTrace()
                MainThread.handler.post { adapterRef.get()?.notifyItemRangeInserted(positionStart, itemCount) }
            }
        } else {
            MainThread.handler.post { adapterRef.get()?.notifyItemRangeInserted(positionStart, itemCount) }
        }

        listeners?.forEach { it.get()?.onListChanged() }
    }

    override fun onItemRangeMoved(
        list: ObservableList<SizeProvider>,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int,
    ) {
        if (MainThread.thread == Thread.currentThread()) {
            try {
                notifyRangeMoved(fromPosition, toPosition, itemCount)
            } catch (e: Exception) {
                e.printStackTrace()
                MainThread.handler.post { notifyRangeMoved(fromPosition, toPosition, itemCount) }
            }
        } else {
            MainThread.handler.post { notifyRangeMoved(fromPosition, toPosition, itemCount) }
        }

        listeners?.forEach { it.get()?.onListChanged() }
    }

    /**
     * A moved range is reported one item at a time, pairing each offset of the range, last offset
     * first when moving to a higher position. For example, from 2 to 5 with itemCount 2 gives 3 to
     * 6, then 2 to 5.
     */
    private fun notifyRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        adapterRef.get()?.apply {
            for (i in 0 until itemCount) {
                // Moving to a higher position goes last item first, because each single move
                // shifts the items between source and target down by one, and going first item
                // first would leave the next source offset pointing at an already shifted item;
                // moving lower leaves later items in place, so ascending order works there.
                val k = if (toPosition > fromPosition) itemCount - 1 - i else i
                notifyItemMoved(fromPosition + k, toPosition + k)
            }
        }
    }

    override fun onItemRangeRemoved(
        list: ObservableList<SizeProvider>,
        positionStart: Int,
        itemCount: Int,
    ) {
        if (MainThread.thread == Thread.currentThread()) {
            try {
                adapterRef.get()?.notifyItemRangeRemoved(positionStart, itemCount)
            } catch (e: Exception) {
                e.printStackTrace()

                MainThread.handler.post { adapterRef.get()?.notifyItemRangeRemoved(positionStart, itemCount) }
            }
        } else {
            MainThread.handler.post { adapterRef.get()?.notifyItemRangeRemoved(positionStart, itemCount) }
        }

        listeners?.forEach { it.get()?.onListChanged() }
    }
}
