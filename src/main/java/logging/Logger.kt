package logging

import timber.log.Timber

/**
 * The app's log. Every call goes to the Timber trees planted at start; with none planted nothing
 * is written.
 */
object Logger {

    /**
     * The number of planted trees, so 0 means that nothing would be written.
     */
    fun getLogLevel(): Int = Timber.treeCount()

    fun log(message: String) = Timber.d(message)

    fun log(throwable: Throwable?, message: String) = Timber.d(throwable, message)

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun logWarning(throwable: Throwable?, message: String) = Timber.w(throwable, message)

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun e(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
