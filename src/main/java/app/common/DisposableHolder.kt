/*
 * Wraps one CompositeDisposable so callers can add to it through getDisposable, while isDisposed
 * and dispose forward straight to it.
 */
package app.common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableHolder : Disposable {
    private val disposable = CompositeDisposable()

    fun getDisposable(): CompositeDisposable {
        return disposable
    }

    override fun isDisposed(): Boolean {
        return getDisposable().isDisposed()
    }

    override fun dispose() {
        getDisposable().dispose()
    }
}
