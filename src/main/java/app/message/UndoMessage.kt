package app.message

/**
 * How to take back what was just done; not shown: the activity runs [undo] when the dialog that
 * follows is aborted.
 */
class UndoMessage(text: CharSequence, val undo: () -> Unit) : Message(text)
