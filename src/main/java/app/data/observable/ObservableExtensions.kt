package app.data.observable

import androidx.databinding.ObservableInt

/**
 * Adds delta to the value, e.g. 1 when a call starts and -1 when it ends.
 */
fun ObservableInt.changeBy(delta: Int) {
    set(get() + delta)
}
