/*
 * Defines an Exception subclass whose only payload is the message string.
 */
package app.error

class InputException(s: String) : Exception(s)
