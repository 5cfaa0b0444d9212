package app.common

import k8.a_2
import k8.b_2

/**
 * A null argument does nothing; otherwise it is handed to b.
 */
fun a_2.addDisposableTo(disposable: b_2?) {
    disposable?.let {
        b(it)
    }
}
