/*
 * Defines an Exception subclass carrying just the message passed to it.
 */
package app.error

class ResponseException(msg: String) : Exception(msg)
