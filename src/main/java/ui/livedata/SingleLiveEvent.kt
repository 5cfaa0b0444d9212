package ui.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import timber.log.Timber
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * Values passed to [setValueOnMain] while inactive are queued and delivered once active.
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T>  constructor() : MutableLiveData<T>() {

    /**
     * 128 is only the starting capacity, and the queue grows past it. A null value cannot be
     * queued because ArrayDeque rejects nulls.
     */
    private val pending: Queue<T> = ArrayDeque<T>(128)

    private val pendingDispatch: AtomicBoolean = AtomicBoolean(false)

    private var active = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Timber.i("Multiple observers registered but only one will be notified of changes.")
        }

        // Forward only values set since the last delivery
        super.observe(owner) { t ->
            if (pendingDispatch.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun onActive() {
        super.onActive()
        active = true
        // Queued values are replayed in arrival order, each through setValue so each one re-arms
        // the flag.
        while (pending.isNotEmpty()) {
            setValue(pending.remove())
        }

    }

    override fun onInactive() {
        super.onInactive()
        active = false
    }


    override fun setValue(t: T) {
        pendingDispatch.set(true)
        super.setValue(t)
    }

    protected fun isActive() = active

    object MainThreadHolder {
        val mainHandler = Handler(Looper.getMainLooper())
        val mainThread = Looper.getMainLooper().thread
    }

    fun setValueOnMain(value: T) = runOnMainThread {
        if (isActive()) {
            setValue(value)
        } else {
            pending.add(value)
        }
    }

    /**
     * Running everything on the main thread keeps setValue and the pending queue on one thread.
     */
    private fun runOnMainThread(f: () -> Unit) {
        if (MainThreadHolder.mainThread == Thread.currentThread()) {
            f()
        } else {
            MainThreadHolder.mainHandler.post { f() }
        }
    }
}
