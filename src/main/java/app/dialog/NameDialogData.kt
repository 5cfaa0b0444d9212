package app.dialog

import androidx.databinding.ObservableField
import app.di3.app

/**
 * Asks for a name: the activity shows a text field holding [value], prefilled with the current
 * name. OK hands the text to the callback, cancel calls the cancel callback.
 */
class NameDialogData private constructor(
    title: CharSequence?,
    detail: CharSequence?,
    val value: ObservableField<String>,
    callback: (String) -> Unit,
    cancelCallback: () -> Unit
) : DialogData(title, detail ?: "", listOf(
        Button(app().getText(android.R.string.ok)) { callback(value.get() ?: "") },
        Button(app().getText(android.R.string.cancel), DialogAction.ABORT) { cancelCallback() })) {

    constructor(
        title: CharSequence?,
        detail: CharSequence?,
        currentValue: String?,
        callback: (String) -> Unit,
        cancelCallback: () -> Unit = {}
    ) : this(title, detail, ObservableField(currentValue ?: ""), callback, cancelCallback)
}
