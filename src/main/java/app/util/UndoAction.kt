package app.util

import app.message.UndoMessage
import app.ui.textFormatter
import app.viewmodel.BaseViewModel
import com.troi.app.R

/**
 * Says how to take back what was just done: the activity runs [undo] when the dialog that follows
 * is aborted.
 */
fun BaseViewModel.addUndoAction(undo: () -> Unit) {
    showMessage(UndoMessage(textFormatter.getString(R.string.undo_message), undo))
}
