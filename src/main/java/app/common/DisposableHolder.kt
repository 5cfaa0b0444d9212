package app.common

import k8.a_2
import k8.b_2

/**
 * Every call is forwarded to the single instance created with the holder.
 */
class DisposableHolder : b_2 {
    private val disposable = a_2()

    fun getDisposable(): a_2 {
        return disposable
    }

    override fun d(): Boolean {
        return getDisposable().d()
    }

    override fun f() {
        getDisposable().f()
    }
}
