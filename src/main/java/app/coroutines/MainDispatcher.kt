/*
 * Gives main dispatchers a readable toString by comparing identity with c0_2.b() and its
 * getImmediate(), falling back to class name plus identity hash.
 */
package app.coroutines

import app.coroutines.c0_2
import app.coroutines.u_2

/**
 * Dispatcher that names itself `Dispatchers.Main` or `Dispatchers.Main.immediate` when it is one of them.
 */
public abstract class MainDispatcher : u_2() {
    abstract fun getImmediate(): MainDispatcher

    override fun toString(): String = mainDispatcherName()
        ?: "${simpleClassName()}@${identityHashHex()}"

    protected fun mainDispatcherName(): String? {
        val main = c0_2.b()
        if (this === main) return "Dispatchers.Main"
        val immediate = try {
            main.getImmediate()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) return "Dispatchers.Main.immediate"
        return null
    }
}
