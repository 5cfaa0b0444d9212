package app.dialog

import app.message.Message

/**
 * A message the activity shows as a dialog with a title and buttons.
 */
open class DialogData(
    val title: CharSequence?,
    text: CharSequence,
    val buttons: List<Button>
) : Message(text) {

    class Button(
        val text: CharSequence,
        val type: DialogAction = DialogAction.CONFIRM,
        val action: () -> Unit = {}
    )
}
