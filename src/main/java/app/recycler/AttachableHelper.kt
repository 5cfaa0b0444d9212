/*
 * Base for helpers tied to one XRecyclerView that need setup and teardown.
 */
package app.recycler

import com.galtezo.core.recyclerview.XRecyclerView
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class AttachableHelper(
    parent: XRecyclerView,
) {
    protected val recyclerView: XRecyclerView = parent
    private val attached: AtomicBoolean = AtomicBoolean(false)

    open fun attach() {
        // compareAndSet makes repeated attach calls run onAttach once until detach is called, and
        // detach before attach does nothing.
        if (attached.compareAndSet(false, true)) {
            onAttach()
        }
    }

    open fun detach() {
        if (attached.compareAndSet(true, false)) {
            onDetach()
        }
    }

    protected abstract fun onAttach()

    protected abstract fun onDetach()
}
