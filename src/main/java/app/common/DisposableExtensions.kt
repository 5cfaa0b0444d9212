package app.common

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A null argument does nothing; otherwise it is handed to add.
 */
fun CompositeDisposable.addDisposableTo(disposable: Disposable?) {
    disposable?.let {
        add(it)
    }
}
