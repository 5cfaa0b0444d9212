/*
 * Defines an Exception subclass carrying just the message passed to it.
 */
package app.error

class SyncException(msg: String) : Exception(msg)
