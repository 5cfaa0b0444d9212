package app.message

/**
 * A message for the user; the activity shows its text.
 */
open class Message(val text: CharSequence)
