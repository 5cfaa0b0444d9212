package app.util

import app.message.UndoMessage
import app.ui.textFormatter
import app.viewmodel.BaseViewModel
import com.troi.app.R

/**
 * Offers to take back what was just done: a snackbar whose undo button runs [undo].
 */
fun BaseViewModel.addUndoAction(undo: () -> Unit) {
    showMessage(UndoMessage(textFormatter.getString(R.string.undo_message), undo))
}
