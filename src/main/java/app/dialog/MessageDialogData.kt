package app.dialog

import app.di3.app

/**
 * Tells the user something; one button closes the dialog.
 */
class MessageDialogData(text: CharSequence) :
    DialogData(null, text, listOf(DialogData.Button(app().getText(android.R.string.ok))))
