package app.disposable

/**
 * Something that holds resources until it is released.
 */
interface Disposable2 {
    fun isLoading(): Boolean
    fun releaseResources()
}
