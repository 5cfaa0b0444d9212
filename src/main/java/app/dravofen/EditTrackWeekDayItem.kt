package app.dravofen

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.data.observable.padWithZeros
import app.message.Message
import app.ui.intResources
import app.ui.textFormatter
import app.viewmodel.BindingItem
import com.troi.app.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * One day row of the week editor. minutes holds the last committed value, with 0 meaning nothing
 * entered for this day.
 */
class EditTrackWeekDayItem(
    val parent: BillingHourEditViewModel,
    item: LocalDate,
    private var minutes: Int = 0
) : BindingItem<LocalDate>(item) {

    override val layoutId: Int = R.layout.item_edit_track_week_day

    val timeText = ObservableField(formatMinutes(minutes))
    val textColor = ObservableInt(pickTextColor())
    val dayName = item.format(DateTimeFormatter.ofPattern("EEEE"))
    val errorMessage = ObservableField<String>()

    init {
        timeText.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                val enteredValue = timeText.get()
                // Recolours on every keystroke: the formatted zero is grey, empty or parseable
                // text black, anything else red. The parent then re-checks the save button.
                val color = if (enteredValue == formatMinutes(0)) R.color.disabledGrey
                else if (enteredValue == null || parse(enteredValue) != null) R.color.fullBlack
                else R.color.abortRed

                textColor.set(intResources().get(color))
                parent.updateSaveButton()
            }
        })
    }

    val focusListener = View.OnFocusChangeListener(this::onFocusChange)

    // Perform correction as soon as focus is lost
    // On focus gain, clear the field if the value is only 0
    private fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            commitInput()
        } else if (minutes == 0) {
            // Clearing a zero value lets typing start on an empty field. commitInput formats it
            // back when focus leaves.
            timeText.set("")
        }
    }

    val editorActionListener = TextView.OnEditorActionListener(this::onEditorAction)

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        commitInput()
        // Returning false keeps the editor action's default handling after committing.
        return false
    }

    private fun formatMinutes(value: Int): String {
        // Example: 445 gives "7:25".
        return "${value / 60}:${padWithZeros(value % 60, 2)}"
    }

    private fun pickTextColor() = intResources().get(if (minutes == 0) R.color.disabledGrey else R.color.fullBlack)

    /**
     * Unparseable text shows a message and resets to 0. Blank text resets to 0 without a message.
     */
    private fun commitInput() {
        val enteredValue = timeText.get() ?: ""

        // Corrections on input
        val validatedValue = parse(enteredValue)

        // Show error if value could not be corrected
        if (validatedValue == null && !enteredValue.isNullOrBlank()) {
            parent.showMessage(Message(textFormatter().resolve(R.string.edit_track_invalid_number)))
        }

        minutes = validatedValue ?: 0
        timeText.set(formatMinutes(minutes))
        textColor.set(pickTextColor())
    }

    companion object {
        fun parse(inputString: String): Int? {
            if (inputString.isEmpty()) {
                return null
            }
            // Remove all digits, the remaining string contains the separator
            val separator = inputString.filterNot { it.isDigit() }
            // separator holds every non-digit character, so more than one means rejection. For
            // example, "7:2:5" yields "::".
            val hours = if (separator.length <= 1) {
                // Possible separators are ":", "." and ","
                if (separator.isEmpty()) {
                    // It's a number => interpret as hours ("7" => 420)
                    inputString.toIntOrNull()?.times(60)
                } else {
                    // There is probably a separator
                    // Multiply the numbers by 60, so 7:25 => 445
                    if (separator.first() == ':') {
                        // With exactly one ':' there are always two chunks. An empty side counts
                        // as 0, so ":30" gives 30 and "7:" gives 420.
                        val chunks = inputString.split(":")
                        (chunks[0].toIntOrNull() ?: 0) * 60 + (chunks[1].toIntOrNull() ?: 0)
                    } else {
                        // Replace the separator to get a real dot for the number parsing
                        inputString.replace(",", ".").toDoubleOrNull()?.times(60)?.toInt()
                    }
                }
            } else {
                // Don't accept any other separators
                null
            }
            // Reject any numbers that are larger than the maximal numbers of minutes per day
            return hours?.takeIf { it in 0..1439 }
        }
    }
}
