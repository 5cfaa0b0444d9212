/*
 * Two optional lifecycle hooks, initSelf and releaseSelf; both default to doing nothing.
 */
package app.common

interface StateHolder {
    fun initSelf() {
    }

    fun releaseSelf() {
    }
}
