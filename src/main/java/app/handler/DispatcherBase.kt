/*
 * Sealed base over MainDispatcher for the handler-backed dispatchers; HandlerContext extends it.
 */
package app.handler

import app.coroutines.MainDispatcher

internal sealed class DispatcherBase : MainDispatcher()
