/*
 * Holds one editable date of a custom range: typed or picked input is parsed with the short
 * localized date format, checked against the other date through the owning CustomPeriodSelection,
 * then kept or reverted. selectedDate is the last accepted value and inputText the shown text, and
 * setDate keeps the two in step. Losing focus and editor actions validate with error messages,
 * while each keystroke validates silently. Errors and navigation go through parent.parent, the
 * TimePeriodSelectionModel.
 */
package app.dashboard.timeperiod

import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableField
import app.data.observable.lazyOperation
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.commons.DatePickerFragment
import com.troi.app.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.format.FormatStyle

class CustomPeriodItem(private val parent: CustomPeriodSelection, val labelText: String) : BindingItem<Unit>() {
    override val layoutId = R.layout.item_custom_period

    /**
     * Created on first use and shared by parsing and formatting, so the accepted input format is
     * the same short localized form that setDate displays.
     */
    private val dateFormatter = lazyOperation {
        DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
    }
    val inputText = ObservableField<String>()
    /**
     * Defaults to today until the owner's setPeriod supplies a date.
     */
    private var selectedDate = LocalDate.now()

    fun setDate(value: LocalDate) {
        selectedDate = value
        inputText.set(dateFormatter.value.format(value))
    }

    val date: LocalDate
        get() = selectedDate

    val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            validateInput(true)
        }
    }
    /**
     * Returning true marks every editor action as handled after validating.
     */
    val editorActionListener = TextView.OnEditorActionListener { _, _, _ ->
        validateInput(true)
        true
    }

    /**
     * Unparseable text is replaced by the last accepted date, with a message, only when showError
     * is true; while typing it is kept.
     */
    private fun validateInput(showError: Boolean) {
        try {
            // LocalDate.FROM turns the parsed fields into a LocalDate; text that doesn't match the
            // format throws DateTimeParseException.
            val newValue = dateFormatter.value.parse(inputText.get(), LocalDate.FROM)
            applyValidatedDate(newValue)
        }
        catch (e: DateTimeParseException) {
            if (showError) {
                inputText.set(dateFormatter.value.format(selectedDate))
                parent.parent.showErrorMessage(
                    ServiceLocator.textFormatter().format(R.string.custom_time_period_error_invalid_format)
                )
            }
        }
    }

    /**
     * Shared by validated typing and the date picker result, so both paths get the same range
     * check.
     */
    private fun applyValidatedDate(date: LocalDate) {
        val previous = selectedDate
        setDate(date)

        // Revert if the new date breaks the start <= end order
        if (!parent.isValidRange()) {
            setDate(previous)
            parent.parent.showErrorMessage(
                ServiceLocator.textFormatter().format(R.string.custom_time_period_error_start_after_end)
            )
        }
    }

    fun openDatePicker() {
        // The picker opens with the last accepted date, and a result that is not a LocalDate is
        // ignored.
        val navigation = FragmentNavigation(
            fragmentClass = DatePickerFragment::class.java,
            style = Navigator.NavigationStyle.ADD,
            argument = selectedDate,
            callback = { result -> (result as? LocalDate)?.let { applyValidatedDate(it) } }
        )
        parent.parent.navigate(navigation)
    }

    /**
     * Validates quietly, so half-typed text is neither reverted nor reported while the user types.
     */
    fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        inputText.set(s.toString())
        validateInput(false)
    }
}
