/*
 * Lets the user set the calculation position of a billing-hour edit, either by typing its id after
 * a prefix or by picking it in a chooser screen. Both paths go through loadPosition, which fetches
 * the position from the API and passes it to showPosition unless it is closed or blocked for time
 * recording. showPosition stores the position, fills the bound text fields and has the host
 * refresh the save button and billable state.
 */
package app.dravofen

import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.calculation.position.BookingMode
import app.calculation.position.CalculationPositionArgs
import app.common.addDisposableTo
import app.dashboard.chart.TroiApi
import app.data.observable.subscribeSingle
import app.navigation.FragmentNavigation
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.feature.timetracking.calculationposition.ChooseCalculationPositionFragment
import com.galtezo.troi.util.views.UnFocusOnClickOutsideEditText
import com.troi.app.R
import org.koin.core.inject
import retrofit2.HttpException
import tooltip2.TooltipViewModel

class CalculationPositionItem(val host: BillingHourEditViewModel) : BindingItem<Unit>() {
  override val layoutId = R.layout.item_edit_track_commons
  var calculationPosition: CalculationPosition? = null
    private set
  private val kNumberPrefix = ServiceLocator.textFormatter().getString(R.string.calculation_position_k_number_prefix)
  val kNumberText = ObservableField<String>(kNumberPrefix)
  val kNumberInput = ObservableField("")
  val pickerValue = ObservableInt(0)
  val tooltip = TooltipViewModel(ServiceLocator.textFormatter().getString(R.string.tooltip_k_number_title), ServiceLocator.textFormatter().getString(R.string.tooltip_k_number_description))
  private val viewModel = inject<TroiApi>()
  private val api: TroiApi get() = viewModel.value

  val unFocusListener = object : UnFocusOnClickOutsideEditText.OnUnFocusListener {
    override fun onUnFocus(editText: UnFocusOnClickOutsideEditText) {
      // Losing focus runs the same parsing and loading as an editor action, and the listener does
      // not use the 0 and null arguments passed here.
      editorActionListener.onEditorAction(editText, 0, null)
    }
  }

  val editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
    // The text after the prefix is the id of the calculation position.
    fun valueFromText(): Long? {
      var n: Long? = null
      try {
        // Everything after the first kNumberPrefix.length characters must parse as a Long. An
        // empty or non-numeric remainder shows the invalid-number error and yields null.
        val str = v.text.toString().drop(kNumberPrefix.length)
        n = str.toLong()
      } catch (e: NumberFormatException) {
        host.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_invalid_knumber))
      }
      return n
    }

    // A parsed id of zero is ignored without any message.
    valueFromText()?.takeIf { it != 0L }
        ?.let { loadPosition(it) }
    false
  }

  fun chooseCalculationPosition() {
    val args = CalculationPositionArgs(calculationPosition, BookingMode.TIME_TRACKING)
    // A null result changes nothing. Any other result is cast to CalculationPosition, so a result
    // of another type would throw.
    val callback: (Any?) -> Unit = { if (it != null) onPositionPicked(it as CalculationPosition) }
    host.navigate(
      FragmentNavigation(
        ChooseCalculationPositionFragment::class.java,
        argument = args,
        callback = callback
      )
    )
  }

  fun showPosition(position: CalculationPosition?) {
    calculationPosition = position
    if (position != null) {
      kNumberInput.set(position.displayPath)
      // On null the text fields keep their earlier values, but the stored position still becomes
      // null and the host is still updated.
      kNumberText.set(kNumberPrefix + position.id.toString())
    }
    host.updateSaveButton()
    host.updateBillable(position)
  }

  fun onPositionPicked(position: CalculationPosition) {
    // The picked position is loaded again by id instead of being shown directly, so the closed and
    // blocked checks also apply to it.
    loadPosition(position.id.toLong())
  }

  fun resetPickerValue() {
    pickerValue.set(3)
  }

  private fun loadPosition(id: Long) {
    scope.addDisposableTo(api.loadCalculationPosition(id).subscribeSingle(::handleError, {
      if (it.hourClosed || it.isBlockedForTimeRecording)
        host.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_closed))
      else
        showPosition(it)
    }, loadingCounter = host.getSaveProgress()))
  }

  private fun handleError(error: Throwable) {
    // A 404 from the API is shown as an invalid number, and every other error goes to the host's
    // handler.
    if ((error as? HttpException)?.code() == 404) {
      host.showErrorMessage(ServiceLocator.textFormatter().getString(R.string.calculation_position_error_invalid_knumber))
    } else {
      host.handleError(error)
    }
  }
}
