/*
 * Defines an Exception subclass holding a message plus the causing exception.
 */
package app.error

class WrappedException(msg: String, parent: Exception): Exception(msg, parent)
