/*
 * Backs a receipt entry form. Each input is either a bound observable field or a private model
 * value paired with a display text, and every change re-runs updateSubmitEnabled to recompute the
 * submit button's enabled state. The pickers for date, supplier, tax rate, payment method and
 * calculation position open fragments through navigate and write their results back through the
 * set methods. Supplier and tax-rate lists are loaded for the selected client, so a client must be
 * chosen first, and changing the client can clear the position, supplier and tax rate.
 * postBookingReceipt builds a ReceiptRequest from this shared state and submits it, guarded by the
 * submitting flag.
 */
package receipts.form

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.calculation.position.BookingMode
import app.calculation.position.CalculationPositionArgs
import app.calculation.position.SearchArguments
import app.common.addDisposableTo
import app.core.DefaultEvent
import app.dashboard.chart.ReceiptRepository
import app.dashboard.chart.TroiApi
import app.data.observable.subscribeCompletable
import app.data.observable.subscribeSingle
import app.dravofen.ButtonItem
import app.dravofen.CheckedChangeListener
import app.dravofen.KeepCalcItem
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.settings.UserSession
import app.ui.ServiceLocator
import app.viewmodel.BaseViewModel
import com.galtezo.troi.commons.DatePickerFragment
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.NumericLabelledId
import com.galtezo.troi.data.model.PaymentMethod
import com.galtezo.troi.data.model.ReceiptFiles
import com.galtezo.troi.data.model.ReceiptRequest
import com.galtezo.troi.data.model.Supplier
import com.galtezo.troi.data.model.TaxRate
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.single.SingleOptionSelectionFragment
import com.galtezo.troi.feature.timetracking.calculationposition.CalculationPositionSearchFragment
import com.galtezo.troi.feature.timetracking.calculationposition.ChooseCalculationPositionFragment
import com.galtezo.troi.util.views.NetGrossSwitch
import com.troi.app.R
import dashboard.optionselection.SingleOptionSelectionData
import org.koin.core.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.HttpException
import ui.livedata.Event
import java.util.UUID

class ReceiptFormViewModel : BaseViewModel(), CheckedChangeListener {

    /**
     * Loads suppliers, tax rates and single calculation positions for the pickers; submission goes
     * through bookingRepository instead.
     */
    private val receiptRepository by inject<TroiApi>()
    /**
     * Read from UserSession on every access; onViewModelReady uses it to preselect the client.
     */
    val user: ObservableField<User> get() = UserSession.currentUserPref

    private val bookingRepository by inject<ReceiptRepository>()

    /**
     * Passed to the position list, and decides which blocking checks apply in
     * loadCalculationPosition; only this class can change it.
     */
    var mode: BookingMode = BookingMode.BOOK_KEEPING
            private set

    /**
     * Set while a submit is in flight; postBookingReceipt returns early while it is true, and both
     * submit callbacks reset it.
     */
    val submitting = ObservableBoolean(false)
    /**
     * setReferenceText switches these two: the payment field becomes INVISIBLE, so it keeps its
     * layout space, and the reference field becomes VISIBLE.
     */
    val paymentVisibility = ObservableInt(View.VISIBLE)
    val referenceVisibility = ObservableInt(View.GONE)
    val referenceInput = ObservableField<String>("")

    /**
     * Two-digit day and month and a four-digit year, separated by dots.
     */
    private val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
    /**
     * Model value; dateText is only its formatted copy, and postBookingReceipt converts this
     * field, not the text.
     */
    private var date: LocalDate = LocalDate.now()
    val dateText = ObservableField<String>("")

    val focusListener = View.OnFocusChangeListener { v, hasFocus -> onAmountFocusChanged(v, hasFocus) }
    /**
     * Parsed value set on blur by onAmountFocusChanged; it gates the button, while the request
     * sends the text of amountInput instead.
     */
    private var amount: Double? = null
    val amountInput = ObservableField<String>("")

    /**
     * true means net; changed only by netGrossListener and sent as-is in the request.
     */
    private var netAmount = true

    val netGrossListener = { mode: NetGrossSwitch.SwitchPosition ->
        this.netAmount = mode == NetGrossSwitch.SwitchPosition.NET
        updateSubmitEnabled()
    }

    /**
     * Selected client; its numericId keys the supplier and tax-rate loads and is sent as the
     * client id. The position search and setCalculationPosition may replace it.
     */
    val clientSelection = ObservableField<LabelledId>()

    /**
     * Selected tax rate; taxRateText holds its display label, which showTaxRatePicker also reuses
     * as the preselected label.
     */
    private var taxRate: TaxRate? = null
    val taxRateText = ObservableField<String>("")

    /**
     * Its text is sent as the notes of the request, and the init observer re-checks the button
     * whenever it changes.
     */
    val taxRateInput = ObservableField<String>("")

    private var supplier: Supplier? = null
    val supplierText = ObservableField<String>("")

    /**
     * Only setCalculationPosition assigns it, which also keeps positionPath, the billable checkbox
     * and the client in step.
     */
    var calculationPosition: CalculationPosition? = null
        private set
    val positionPath = ObservableField<String>("")

    /**
     * Its text is sent as the reverse-charge text of the request.
     */
    val supplierInput = ObservableField<String>("")

    /**
     * paymentMethodText mirrors its localised name; its stableId is sent as an Int.
     */
    private var paymentMethod: PaymentMethod? = null
    val paymentMethodText = ObservableField<String>("")

    /**
     * Given this view model as its CheckedChangeListener; billable below is the value actually
     * sent, and onCheckedChanged sets it.
     */
    val billableState = KeepCalcItem(false, this)
    private var billable = false

    /**
     * Posted by openHelp.
     */
    class EmptyFormState : Event()
    /**
     * Given postBookingReceipt as its action; updateSubmitEnabled recomputes its enabled flag.
     */
    val submitButton = ButtonItem(ButtonItem.ButtonStyle.PRIMARY, ServiceLocator.textFormatter.text(R.string.receipts_form_save_button_title),
            false, ::postBookingReceipt
    )

    init {
        // The typed notes are part of the check, so a change of them re-evaluates the button.
        observeValue(taxRateInput) { updateSubmitEnabled() }
    }

    /**
     * Sends the form as a ReceiptRequest. The first subscribe callback handles failure and the
     * second success, and each clears submitting.
     */
    private fun postBookingReceipt() {
        postEvent(DefaultEvent)

        val reference = referenceInput.get()
        val notes = taxRateInput.get()

        // The two conditions are nested, so the error shows only when every input is empty; a form
        // with any one field filled goes on to submission.
        if (reference.isNullOrEmpty() && amount == null && clientSelection.get() == null) {
            if (notes.isNullOrEmpty() && supplier == null && taxRate == null && paymentMethod == null && calculationPosition == null) {
                showErrorMessage(ServiceLocator.textFormatter.text(R.string.receipts_form_not_all_information_given))
                return
            }
        }

        // Checked after validation, so a second tap while a request is running is ignored.
        if (submitting.get()) return
        submitting.set(true)

        val clientId = clientSelection.get()?.numericId
        val supplierId = supplier?.id

        // Converts the date to seconds: local midnight in the device zone as epoch milliseconds,
        // plus the Europe/Berlin offset at that instant. With a Berlin offset of 3600 s, 3,600,000
        // ms is added before the division by 1000, so docDate is midnight's epoch seconds plus
        // 3600.
        val dateCorrected = date.atStartOfDay()
        val epoch = dateCorrected.atZone(ZoneId.systemDefault())
        val britishEpoch = epoch.withZoneSameInstant(ZoneId.of("Europe/Berlin"))
        val britishSecondsOffset = britishEpoch.offset.totalSeconds
        val docDate = ((epoch.toInstant().toEpochMilli() + britishSecondsOffset * 1000)/1000)

        // The text is sent rather than the parsed amount, cleaned so that "12,50 €" becomes
        // "12.50".
        val amount = amountInput.get()?.replace(",", ".")?.replace(" €", "")
        val taxId = taxRate?.id
        // A null method gives a null id; otherwise stableId is narrowed to Int.
        val paymentMethodIdInt = paymentMethod?.stableId?.toInt()
        val reverseChargeText = supplierInput.get()

        // One file entry with a fresh random UUID carries the reference text, or an empty string
        // when none is set.
        val files = listOf(ReceiptFiles(UUID.randomUUID().toString(), reference ?: ""))
        val positionId = calculationPosition?.id
        val receiptRequest = ReceiptRequest(clientId, supplierId, docDate, netAmount, notes, amount, taxId,
                reverseChargeText, paymentMethodIdInt, billable, files, positionId)

        val disposable = bookingRepository.submitReceipt(receiptRequest).subscribeCompletable(
                {
                    submitting.set(false)
                    handleError(it)
                },
                {
                    // Runs only after a successful submit.
                    setClearResult(true)
                    submitting.set(false)
                    postDefaultData()
                }
        )
        getScope().addDisposableTo(disposable)
    }

    /**
     * Stores the parsed value and rewrites the text with the formatted amount string, or empties
     * it for null, then re-checks the button.
     */
    private fun setAmount(amount: Double?) {
        this.amount = amount
        if (this.amount != null) {
            amountInput.set(ServiceLocator.textFormatter.text(R.string.receipts_form_amount_formatted, this.amount!!))
        } else {
            amountInput.set("")
        }
        updateSubmitEnabled()
    }

    private fun setDate(date: LocalDate) {
        this.date = date
        dateText.set(date.format(dateFormat))
        updateSubmitEnabled()
    }

    /**
     * Enabled only when all eight inputs are set: non-empty reference and notes text, and non-null
     * amount, client, supplier, tax rate, payment method and position. Billable and net/gross play
     * no part.
     */
    private fun updateSubmitEnabled() {
        submitButton.enabled.set(referenceInput.get()?.isNotEmpty() ?: false && amount != null && clientSelection.get() != null
                && taxRateInput.get()?.isNotEmpty() ?: false && supplier != null
                && taxRate != null && paymentMethod != null && calculationPosition != null)
    }

    /**
     * On blur, "12,5" becomes 12.5 and is reformatted through setAmount. Text that does not parse,
     * such as "abc", gives null, so the amount and its text are cleared; empty text clears them
     * too.
     */
    private fun onAmountFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // If we unfocus the edit text, we set the norm amount value from string
            val amount = amountInput.get()
            if (amount != null) {
                setAmount(if (amount.isNotEmpty()) {
                    amount.replace(",", ".").toDoubleOrNull()
                } else {
                    null
                })
            }
        } else {
            // If we focus the edit text, we have to remove the euro sign again
            val amount = amountInput.get() ?: ""
            amountInput.set(amount.replace(" €", ""))
        }
    }

    /**
     * Maps the chosen LabelledUUID back to the Supplier with the same id; a result that is not a
     * LabelledUUID, or matches no supplier, clears the supplier.
     */
    private fun showSupplierPicker(suppliers: List<Supplier>) {
        val preselected = supplier?.let { LabelledUUID(it.id, it.name) }
        val items = suppliers.map { LabelledUUID(it.id, it.name) }

        navigate(FragmentNavigation(
                SingleOptionSelectionFragment::class.java,
                style = Navigator.NavigationStyle.ADD,
                argument = SingleOptionSelectionData(
                        ServiceLocator.textFormatter.text(R.string.receipts_form_supplier), items, preselected, true
                ),
                callback = { id ->
                    setSupplier(suppliers.find { it.id == (id as? LabelledUUID)?.id })
                }
        ))
    }

    /**
     * Lists the given rates with a label chosen by type and preselects the current rate with its
     * existing text. The chosen NumericLabelledId is matched back by numericId, and no match
     * clears the rate.
     */
    private fun showTaxRatePicker(taxRates: List<TaxRate>) {
        val preselected = taxRate?.let { NumericLabelledId(it.id, taxRateText.get() ?: "") }
        val items = taxRates.map { rate ->
            NumericLabelledId(rate.id,
                    if (rate.type == 1) {
                        ServiceLocator.textFormatter.text(R.string.receipts_form_input_tax_rates_item, rate.id, rate.value)
                    } else {
                        ServiceLocator.textFormatter.text(R.string.receipts_form_tax_rates_item, rate.id, rate.value)
                    })
        }

        navigate(FragmentNavigation(
                SingleOptionSelectionFragment::class.java,
                style = Navigator.NavigationStyle.ADD,
                argument = SingleOptionSelectionData(
                        ServiceLocator.textFormatter.text(R.string.receipts_form_tax_rates), items, preselected, true
                ),
                callback = { id ->
                    setTaxRate(taxRates.find { it.id == (id as? NumericLabelledId)?.numericId })
                }
        ))
    }

    /**
     * Opens the date picker at the current date; results that are not a LocalDate are ignored.
     */
    fun pickDate() {
        navigate(FragmentNavigation(
                DatePickerFragment::class.java,
                style = Navigator.NavigationStyle.ADD,
                argument = date,
                callback = { date ->
                    if (date is LocalDate) {
                        setDate(date)
                    }
                }
        ))
    }

    /**
     * Ids cross the picker as strings: stableId becomes text and is parsed back with toLongOrNull,
     * so a non-numeric or unknown id leaves the current method unchanged.
     */
    fun pickPaymentMethod() {
        postEvent(DefaultEvent)

        val preselected = paymentMethod?.let { LabelledUUID(it.stableId.toString(), it.localisedName) }
        val items = PaymentMethod.values().map { LabelledUUID(it.stableId.toString(), it.localisedName) }

        navigate(FragmentNavigation(
                SingleOptionSelectionFragment::class.java,
                style = Navigator.NavigationStyle.ADD,
                argument = SingleOptionSelectionData(
                        ServiceLocator.textFormatter.text(R.string.receipts_form_payment_method), items, preselected, true
                ),
                callback = { id ->
                    val parsedId = (id as? LabelledId)?.id?.toLongOrNull()
                    val method = PaymentMethod.values().find { it.stableId == parsedId }
                    if (parsedId != null && method != null) {
                        setPaymentMethod(method)
                    }
                }
        ))
    }

    /**
     * Needs a client first, because suppliers are loaded for its numericId; only suppliers with
     * canBeChosen are offered.
     */
    fun pickSupplier() {
        postEvent(DefaultEvent)

        val tenantId = clientSelection.get()
        if (tenantId == null) {
            showErrorMessage(ServiceLocator.textFormatter.text(R.string.receipts_form_supplier_no_tenant))
            return
        }

        val disposable = receiptRepository.loadSuppliers(tenantId.numericId).subscribeSingle(
                {
                    handleError(it)
                },
                {
                    showSupplierPicker(it.filter { it.canBeChosen })
                }
        )
        getScope().addDisposableTo(disposable)
    }

    /**
     * Same client precondition as pickSupplier. Only rates with canBeChosen and type 1 are
     * offered, so every item gets the receipts_form_input_tax_rates_item label.
     */
    fun pickTaxRate() {
        postEvent(DefaultEvent)

        val tenantId = clientSelection.get()
        if (tenantId == null) {
            showErrorMessage(ServiceLocator.textFormatter.text(R.string.receipts_form_tax_rates_no_tenant))
            return
        }

        val disposable = receiptRepository.loadTaxRates(tenantId.numericId).subscribeSingle(
                {
                    handleError(it)
                },
                {
                    showTaxRatePicker(it.filter { it.canBeChosen && it.type == 1})
                }
        )
        getScope().addDisposableTo(disposable)
    }

    /**
     * Navigates through getOwner(), so nothing opens when it returns null. The search is passed
     * the current client's label.
     */
    fun pickCalculationPosition() {
        postEvent(DefaultEvent)

        getOwner()?.navigate(FragmentNavigation(
                CalculationPositionSearchFragment::class.java,
                argument = SearchArguments(null, null, clientSelection.get()?.label, true),
                callback = { it ->
                    if (it is LabelledId) {
                        // An equal selection changes nothing. For a new client, the position,
                        // supplier and tax rate are kept only if the current position belongs to
                        // that client: with a position of client 7, picking client 7 keeps them,
                        // while picking client 9 clears all three.
                        if (clientSelection.get() != it) {
                            clientSelection.set(it)

                            val isSelectionFromSameClient = calculationPosition?.client?.id == it.numericId
                            if (!isSelectionFromSameClient) {
                                // Only clear calculation position, supplier and tax rate, if the position is not from the same client
                                setCalculationPosition(null)
                                setSupplier(null)
                                setTaxRate(null)
                            }
                        }
                    }
                    updateSubmitEnabled()
                }
        ))
    }

    /**
     * A position whose client differs from the selection also switches the client and clears
     * supplier and tax rate. A position without a client leaves the selection at
     * NumericLabelledId(0, "") and keeps supplier and tax rate. Null clears the path and unchecks
     * billable.
     */
    fun setCalculationPosition(calculationPosition: CalculationPosition?) {
        this.calculationPosition = calculationPosition
        if (this.calculationPosition != null) {
            positionPath.set(this.calculationPosition!!.displayPath)
            billableState.checkedState.set(this.calculationPosition!!.isBillable)

            if (clientSelection.get()?.numericId != this.calculationPosition!!.client?.id) {
                clientSelection.set(NumericLabelledId(0, ""))

                // If the client differs from the current client, change client and reset supplier/tax rate
                this.calculationPosition!!.client?.let { client ->
                    clientSelection.set(NumericLabelledId(client.id, client.name ?: ""))
                    setSupplier(null)
                    setTaxRate(null)
                }
            }
        } else {
            positionPath.set("")
            billableState.checkedState.set(false)
        }

        updateSubmitEnabled()
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        this.paymentMethod = paymentMethod
        this.paymentMethodText.set(this.paymentMethod?.localisedName ?: "")
        updateSubmitEnabled()
    }

    fun setSupplier(supplier: Supplier?) {
        this.supplier = supplier
        supplierText.set(this.supplier?.name ?: "")
        updateSubmitEnabled()
    }

    /**
     * The label resource depends on type: type 1 uses receipts_form_input_tax_rates_item and every
     * other type uses receipts_form_tax_rates_item, both filled with id and value.
     */
    fun setTaxRate(taxRate: TaxRate?) {
        this.taxRate = taxRate
        if (this.taxRate != null) {
            if (this.taxRate!!.type == 1) {
                taxRateText.set(ServiceLocator.textFormatter.text(R.string.receipts_form_input_tax_rates_item, this.taxRate!!.id, this.taxRate!!.value))
            } else {
                taxRateText.set(ServiceLocator.textFormatter.text(R.string.receipts_form_tax_rates_item, this.taxRate!!.id, this.taxRate!!.value))
            }
        } else {
            taxRateText.set("")
        }
        updateSubmitEnabled()
    }

    /**
     * Uses the passed-in [referenceText] as reference, hides the payment field and shows the reference field.
     */
    fun setReferenceText(referenceText: String?) {
        // A null reference changes nothing, so the payment field stays visible.
        referenceText?.let { reference ->
            paymentVisibility.set(View.INVISIBLE)
            referenceVisibility.set(View.VISIBLE)
            referenceInput.set(reference)
            updateSubmitEnabled()
        }
    }

    override fun onCheckedChanged(checked: Boolean) {
        // Only stores the flag sent as billable; it does not affect whether the button is enabled.
        billable = checked
        updateSubmitEnabled()
    }

    override fun onViewModelReady(arg: Any?) {
        super.onViewModelReady(arg)
        // The date is reset first, so an argument that is not a LocalDate still leaves a freshly
        // set date.
        setDate(LocalDate.now())
        if (arg is LocalDate) {
            setDate(arg)
        }
        // Preselect the client of the current user
        val user = user.get()
        // Only a user with a client preselects it; otherwise the selection stays as it was.
        user?.client?.let { client ->
            clientSelection.set(NumericLabelledId(client.id, client.name ?: ""))
        }
    }

    /**
     * The picked position is not used directly: only its id is kept and the record is loaded
     * again, so the checks in loadCalculationPosition run on the loaded data.
     */
    fun pickCalculationPositionFromList() {
        postEvent(DefaultEvent)
        navigate(
            FragmentNavigation(
                ChooseCalculationPositionFragment::class.java,
                argument = CalculationPositionArgs(calculationPosition, mode),
                callback = { calculationPosition ->
                    if (calculationPosition != null) {
                        onCalculationPositionPicked(calculationPosition as CalculationPosition)
                    }
                })
        )
    }

    private fun onCalculationPositionPicked(calculationPosition: CalculationPosition) {
        loadCalculationPosition(calculationPosition.id.toLong())
    }

    private fun loadCalculationPosition(id: Long) {
        getScope().addDisposableTo(
            receiptRepository.loadCalculationPosition(id)
                .subscribeSingle(
                    fun(error: Throwable) {
                        // Only an HttpException whose code() is 404 gets the invalid-number
                        // message. All other errors go to handleError.
                        if (error is HttpException && error.code() == 404) {
                            showErrorMessage(ServiceLocator.textFormatter.text(R.string.calculation_position_error_invalid_knumber))
                        } else {
                            handleError(error)
                        }
                    },
                    fun(calculationPosition: CalculationPosition) {
                        // The first matching branch wins. An hourClosed position gets the general
                        // closed message in every mode, before the bookkeeping check. In
                        // BOOK_KEEPING mode, a position blocked for bookkeeping or not an external
                        // service is rejected, and only the remaining positions are applied.
                        when {
                            calculationPosition.hourClosed || (mode == BookingMode.TIME_TRACKING && calculationPosition.isBlockedForTimeRecording) ->
                                showErrorMessage(ServiceLocator.textFormatter.text(R.string.calculation_position_closed))

                            mode == BookingMode.BOOK_KEEPING &&
                                    (calculationPosition.isBlockedForBookkeeping || !calculationPosition.isExternalService) ->
                                showErrorMessage(
                                        ServiceLocator.textFormatter.text(R.string.receipts_form_calculation_position_closed)
                                )

                            else ->
                                setCalculationPosition(calculationPosition)
                        }
                    }
                )
        )
    }

    /**
     * Posts a new EmptyFormState instance on each call.
     */
    fun openHelp() {
        postEvent(EmptyFormState())
    }
}
