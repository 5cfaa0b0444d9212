package app.message

/**
 * A message whose snackbar offers to take back what was just done: its undo button runs [undo].
 */
class UndoMessage(text: CharSequence, val undo: () -> Unit) : Message(text)
