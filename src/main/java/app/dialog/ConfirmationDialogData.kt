package app.dialog

/**
 * Asks the user to confirm; each button runs its action.
 */
class ConfirmationDialogData(
    title: CharSequence?,
    text: CharSequence,
    buttons: List<DialogData.Button>
) : DialogData(title, text, buttons)
