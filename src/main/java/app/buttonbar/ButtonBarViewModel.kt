package app.buttonbar

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dialog.ConfirmationDialogData
import app.dialog.DialogData
import app.dialog.NameDialogData
import app.viewmodel.FragmentViewModel

/**
 * Model of the dialog layout (fragment_dialog): the title and message of the dialog data it is
 * opened with, and a text field that is shown only for dialogs that ask for a text.
 */
class ButtonBarViewModel : FragmentViewModel() {

    val text = ObservableField<String>()
    val hint = ObservableField<String>()
    val enabled = ObservableBoolean(false)
    var confirmation: ConfirmationDialogData? = null
        private set

    override fun onViewModelReady(args: Any?) {
        val data = args as? DialogData ?: return
        confirmation = data as? ConfirmationDialogData ?: ConfirmationDialogData(data.title, data.text, data.buttons)
        if (data is NameDialogData) {
            text.set(data.value.get())
            enabled.set(true)
        }
    }
}
