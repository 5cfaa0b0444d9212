/*
 * Drives a screen for entering or editing billed hours, either one record for a chosen day or
 * seven per-day entries for a week. Opening data from onViewModelReady goes to applyParams, which
 * builds the item list: date picker, calculation position, day or week inputs, billable checkbox,
 * and buttons. postHours then sends a day save, or a chain of week saves, through the repository,
 * and onHoursSaved ends a successful run. The settings stream sets the backward-editing limit that
 * every save checks, and saveProgress counts running requests while loading guards refresh.
 */
package app.dravofen

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.common.addDisposableTo
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.SettingsRepository
import app.dashboard.chart.StopwatchRepository
import app.dashboard.chart.TroiApi
import app.data.observable.fromDate
import app.data.observable.subscribeCompletable
import app.data.observable.subscribeFlowable
import app.data.observable.toDate
import app.dialog.ConfirmationDialogData
import app.dialog.DialogAction
import app.dialog.DialogData
import app.dialog.MessageDialogData
import app.core.DefaultEvent
import app.expiry.FreshnessChecker
import app.item.ListItem
import app.ui.intResources
import app.ui.textFormatter
import app.settings.UserSession
import app.viewmodel.ItemListHolder
import com.galtezo.troi.commons.TroiCalendar
import com.galtezo.troi.data.dbmodel.Stopwatch
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.CalculationPosition
import com.galtezo.troi.data.model.Settings
import com.galtezo.troi.data.model.User
import app.dravofen.ButtonItem.ButtonStyle
import com.troi.app.R
import io.reactivex.Single
import kotlin.math.roundToInt
import org.koin.core.inject
import retrofit2.HttpException

/**
 * Receives the billable checkbox's changes as its CheckedChangeListener and keeps the chosen value
 * in billable for saving.
 */
class BillingHourEditViewModel : ItemListHolder(), CheckedChangeListener {
    private val sessionHolder = UserSession
    val currentUser: ObservableField<User>
        get() = sessionHolder.currentUserPref

    private val preferenceProvider: SettingsRepository by inject()

    /**
     * Wraps the same live item list the view model fills, so the view can bind to it as one
     * ListItem.
     */
    private val weekDaysList =
        ObservableField<ListItem>(
            ListItem(getItemsLiveData())
        )
    /**
     * Counter that subscribeCompletable and subscribeFlowable adjust while save, delete or
     * position-load requests run.
     */
    private val saveProgress = ObservableInt(0)
    /**
     * True while an edited record's calculation position is loading; refresh does nothing while it
     * is set.
     */
    private val loading = ObservableBoolean(false)

    private val pref: Single<Settings>

    /**
     * Stays -1 until the billing settings arrive, and every save passes it to FreshnessChecker.
     */
    private val backwardEditingDays = ObservableInt(-1)

    private val trackingProvider: StopwatchRepository by inject()
    private val billingHourRepository: BillingHourRepository by inject()
    private val positionRepository: TroiApi by inject()

    /**
     * Built with this view model as its owner; week mode switches its view mode before initDate.
     */
    private val dateItem: DravoFenCalendarViewModel =
        DravoFenCalendarViewModel(this, true)

    /**
     * var because applyParams builds a new instance on each call, so a rebuild starts with no
     * position selected.
     */
    private var calculationPositionItem = CalculationPositionItem(this)

    private val singleDayItem: SingleDayItem = SingleDayItem(this)

    private val saveButton = ButtonItem(
        ButtonStyle.PRIMARY,
        textFormatter.getText(R.string.save),
        false,
        onClick = this::postHours
    )

    /**
     * Billable flag sent with each save; updateBillable and onCheckedChanged both write it.
     */
    private var billable = false

    private val checkBoxItem: KeepCalcItem =
        KeepCalcItem(loading.get(), this)

    /**
     * Record being edited; null means a save creates a new record, and the duplicate button clears
     * it for that reason.
     */
    private var billingHour: BillingHour? = null

    /**
     * Set by applyParams, so postHours must not run before the first applyParams call.
     */
    private lateinit var inputMode: TrackingPeriod

    /**
     * Snapshot of the week items taken by saveWeekHours; saveWeekDay reads it by index.
     */
    private var weekDays: List<EditTrackWeekDayItem> = listOf()

    private var stopwatch: Stopwatch? = null
    /**
     * Kept so refresh can rebuild the screen from the same opening data.
     */
    private var pendingParams: EditTrackData? = null

    init {

        val troiUser = currentUser.get()
        val tenant = troiUser?.client?.id
        // Loads the billing settings for the current user's client id, and the subscription copies
        // their backward-editing limit into backwardEditingDays.
        this.pref = preferenceProvider.loadSettings(tenant.toString(), "billing")
        pref.subscribeFlowable({ handleError(it) }, {
            backwardEditingDays.set(it.backwardBillingEditing)
        })
    }

    /**
     * Does nothing when no record is being edited; on success onHoursSaved shows the deleted
     * message instead of the saved one.
     */
    private fun deleteBillingHour() {
        val billingHour = billingHour ?: return
        val deleteObs = billingHourRepository.deleteBillingHour(billingHour.id)
        getScope().addDisposableTo(deleteObs.subscribeCompletable(
            this::handleError,
            { onHoursSaved(R.string.hours_deleted) },
            loadingCounter = saveProgress
        ))
    }

    /**
     * Appends items to the current list, so callers must start with an empty list, as refresh does
     * by clearing it first.
     */
    private fun applyParams(data: EditTrackData) {
        addItem(dateItem)

        this.calculationPositionItem = CalculationPositionItem(this)
        addItem(this.calculationPositionItem)


        inputMode = data.inputMode

        // Day mode fills hours and minutes from the stopwatch, then the record, then
        // remainingHours, so when several are present the later one wins.
        if (inputMode == TrackingPeriod.DAY) {
            addItem(singleDayItem)

            dateItem.initDate(data.day)
            this.dateItem.selectedDate.set(data.day.toDate())

            data.stopwatch?.let { stopwatch ->
                singleDayItem.inputText.set(stopwatch.name)
                singleDayItem.hours.set((stopwatch.secondsElapsed / (60 * 60)).toInt())
                // Example: 5430 elapsed seconds give 1 hour, and the 1830 remaining seconds are
                // 30.5 minutes, which rounds to 31.
                singleDayItem.minutes.set(
                    ((stopwatch.secondsElapsed % (60 * 60)).toDouble() / 60).roundToInt()
                )
            }

            data.billingHour?.let { billingHour ->
                this.billingHour = billingHour

                singleDayItem.inputText.set(billingHour.remark)
                singleDayItem.hours.set(billingHour.billedHours.toInt())
                // The fractional hours become minutes, so 1.75 billed hours show as 1 hour 45
                // minutes.
                singleDayItem.minutes.set(
                    ((billingHour.billedHours - billingHour.billedHours.toInt()) * 60).roundToInt()
                )

                checkBoxItem.checkedState.set(billingHour.isBillable)
            }

            // Example: 2.5 remaining hours become 150 minutes, shown as 2 hours 30 minutes.
            data.remainingHours?.let { remainingHours ->
                val minutes = (remainingHours * 60).toInt()
                singleDayItem.hours.set(minutes / 60)
                singleDayItem.minutes.set(minutes % 60)
            }
        } else {
            // Week mode adds seven day items, from data.day through six days later.
            dateItem.viewMode.set(TroiCalendar.SelectionMode.WEEK)
            dateItem.initDate(data.day)
            (0L..6L)
                .map { data.day.plusDays(it) }
                .forEach { day ->
                    addItem(
                        EditTrackWeekDayItem(
                            this,
                            day
                        )
                    )
                }
        }

        // A given position is applied only for new entries; an edited record's own position is
        // loaded below.
        if (data.calculationPosition != null && data.billingHour == null) {
            calculationPositionItem.onPositionPicked(data.calculationPosition)
        }
        addItem(checkBoxItem)

        // For an edited record the buttons are added only after its position loads, in
        // loadCalculationPosition.
        if (data.billingHour != null) {
            loadCalculationPosition(data.billingHour.calculationPosition.id.toLong())
        } else {
            addItem(saveButton)
        }

        // Kept so onHoursSaved can archive this stopwatch once its hours are stored.
        stopwatch = data.stopwatch
    }

    private fun onHoursSaved(textResId: Int = R.string.hours_saved) {
        setClearResult(true)

        // Archives the stopwatch these hours came from, if there was one.
        stopwatch?.let {
            trackingProvider.archive(it)
        }

        postEvent(DefaultEvent)
        // Shown before the screen closes: the activity shows it on the screen the user returns to,
        // while a message posted after the close is lost with the closed screen.
        showSuccessMessage(textFormatter.getString(textResId))
        postDefaultData()


    }

    private fun postHours() {
        if (inputMode == TrackingPeriod.DAY) {
            saveDayHours()
        } else {
            saveWeekHours()
        }
    }

    /**
     * Saves week day number index and, on success or when the day is empty, calls itself with the
     * next index. Index 6 ends the chain with onHoursSaved. Any error stops the chain, and days
     * already saved stay stored.
     */
    private fun saveWeekDay(index: Int) {
        val calculationPosition = calculationPositionItem.calculationPosition
        val weekDayItem = weekDays[index]

        // A day with no time text stops the whole chain without a message.
        val timeString = weekDayItem.timeText.get() ?: return
        val troiDate = weekDayItem.item
        val day: Long = troiDate?.toEpochDay() ?: -1
        val split = timeString.split(":")
        // Text such as "1:20" becomes 1 + 0.33 = 1.33 hours, because the minute fraction is cut to
        // two decimals. Any other shape counts as zero hours.
        val billedHours = if (split.size == 2) {
            val hours = split[0].toDouble()
            val minutes = split[1].toDouble() / 60
            hours + ((minutes * 100).toInt() / 100.0)
        } else {
            0.0
        }

        val remark = weekDayItem.errorMessage.get()

        if (calculationPosition == null) {
            showErrorMessage(textFormatter.getString(R.string.please_enter_calculation_position))
            return
        }

        // Zero hours are skipped before the freshness check, so an old empty day never blocks the
        // chain.
        if (billedHours == 0.0) {
            // Nothing to save for this day. Just move on.
            if (index == 6) {
                onHoursSaved()
            } else {
                saveWeekDay(index + 1)
            }
            return
        }

        // Rejects a missing date or a day older than the backward-editing limit allows, and shows
        // that limit in the message.
        if (troiDate == null || !FreshnessChecker.isFresh(day, backwardEditingDays.get())) {
            showErrorMessage(
                textFormatter.format(R.string.backward_time_recording_error_text, backwardEditingDays.get())
            )
            return
        }

        // Passes no record id, unlike the day save.
        val saveObs = billingHourRepository.createOrUpdateBillingHour(
            calculationPosition,
            troiDate,
            billedHours,
            remark ?: "",
            billable
        )

        getScope().addDisposableTo(saveObs.subscribeCompletable(
            {
                showErrorMessage(
                    textFormatter.getString(R.string.hours_not_saved)
                )
            },

            {
                // Only after this day's save succeeds does the next day start, so week saves run
                // one after another.
                if (index == 6) {
                    onHoursSaved()
                } else {
                    saveWeekDay(index + 1)
                }
            },
            loadingCounter = saveProgress
        ))

    }

    /**
     * Builds one record from the selected date, position, remark and hour and minute fields, and
     * sends the edited record's id when there is one.
     */
    private fun saveDayHours() {
        val troiDate = dateItem.selectedDate.get()
        val date = troiDate?.fromDate()
        val day = date?.toEpochDay() ?: -1L
        val calculationPosition = calculationPositionItem.calculationPosition
        val remark = singleDayItem.inputText.get() ?: ""
        val hours = singleDayItem.hours.get()
        // Minutes become a fraction cut to two decimals: 2 hours 45 minutes give 2.75, and 20
        // minutes add 0.33.
        val billedHours = hours + ((singleDayItem.minutes.get() / 60.0 * 100).toInt() / 100.0)

        if (calculationPosition == null) {
            showErrorMessage(textFormatter.getString(R.string.please_enter_calculation_position))
            return
        }

        if (date == null || !FreshnessChecker.isFresh(day, backwardEditingDays.get())) {
            showErrorMessage(
                textFormatter.format(R.string.backward_time_recording_error_text, backwardEditingDays.get())
            )
            return
        }

        val saveObs = billingHourRepository.createOrUpdateBillingHour(
            calculationPosition,
            date,
            billedHours,
            remark,
            billable, billingHour?.id
        )
        // On an HTTP error the response body is read for a calculation position validation
        // message; a missing body or one that does not match gives the generic not-saved message.
        getScope().addDisposableTo(saveObs.subscribeCompletable(
            { error: Throwable ->
                val receivedError = (error as? HttpException)?.response()?.errorBody()?.string()

                // Extracts the validation errors of the response body as key/value pairs
                val jsonError = try {
                    // A missing marker makes indexOf return -1 and substring throw, which the
                    // catch below turns into null.
                    val errorObject =
                        receivedError?.substring(receivedError.indexOf("\"validationErrors\":{"))

                    // The marker is 20 characters long, so index 21 also skips the opening quote
                    // of the first key.
                    val firstIndex = 21

                    // Ends one character before the first "}," to drop the closing quote of the
                    // last value.
                    val errorJSON = errorObject?.substring(
                        firstIndex,
                        errorObject.indexOf("},") - 1
                    )

                    // Example: {"validationErrors":{"CalculationPosition":"Closed"},...} leaves
                    // CalculationPosition":"Closed, which splits into one entry and then into that
                    // key and value.
                    val errorSplit = errorJSON?.split("\",\"")

                    errorSplit?.associate {
                        val pair = it.split("\":\"")
                        pair[0] to pair[1]
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // A pair without a key/value separator also throws here and falls back to the
                    // generic message.
                    null
                }

                // Turns escaped German umlauts and ß in the server text back into readable
                // characters.
                val errorDescription = jsonError?.get("CalculationPosition")
                    ?.replace("\\u00c4", "Ä")
                    ?.replace("\\u00e4", "ä")
                    ?.replace("\\u00d6", "Ö")
                    ?.replace("\\u00f6", "ö")
                    ?.replace("\\u00dc", "Ü")
                    ?.replace("\\u00fc", "ü")
                    ?.replace("\\u00df", "ß")

                if (errorDescription != null) {
                    showErrorMessage(errorDescription)
                } else {
                    showErrorMessage(
                        textFormatter.getString(R.string.hours_not_saved)
                    )
                }
            },
            {
                onHoursSaved()
            },
            loadingCounter = saveProgress
        ))
    }

    /**
     * Takes the week items present right now and starts the save chain at the first day.
     */
    private fun saveWeekHours() {
        val range =
            getItemsLiveData().filterIsInstance<EditTrackWeekDayItem>()
        weekDays = range

        saveWeekDay(0)
    }

    /**
     * Used only for edited records; the buttons for further actions depend on whether the loaded
     * position is closed for hours.
     */
    private fun loadCalculationPosition(calculationPositionId: Long) {
        val observable = positionRepository.loadCalculationPosition(calculationPositionId)
        loading.set(true)

        getScope().addDisposableTo(observable.subscribeFlowable(
            { error ->
                loading.set(false)
                // A 404 means the stored position number is invalid, and it gets its own message
                // instead of the general error handling.
                if (error is HttpException && error.code() == 404) {
                    showErrorMessage(
                        textFormatter.getString(R.string.calculation_position_error_invalid_knumber)
                    )
                } else {
                    handleError(error)
                }
            },
            { position ->
                calculationPositionItem.showPosition(position)
                // A closed position locks the date picker and adds no save, duplicate or delete
                // buttons, so the record is read-only.
                if (position.hourClosed) {
                    loading.set(false)
                    dateItem.enabled.set(false)

                    getOwner()?.showMessage(
                        MessageDialogData(
                            textFormatter.getText(R.string.calculation_position_closed)
                        )
                    )
                } else {
                    loading.set(false)
                    addItem(saveButton)
                    // Duplicate clears billingHour before saving, so the save sends no id and the
                    // inputs are stored as a new record.
                    addItem(
                        ButtonItem(
                            ButtonStyle.DUPLICATE,
                            textFormatter.getText(R.string.duplicate),
                            onClick = {
                                billingHour = null
                                postHours()
                            })
                    )
                    addItem(DeleteRecordItem(onClick = this::showDeletionConfirmationDialog))
                }
            },
            loadingCounter = saveProgress
        ))
    }

    private fun showDeletionConfirmationDialog() {
        showMessage(
            ConfirmationDialogData(
                textFormatter.getText(R.string.deletion_dialog_title),
                textFormatter.getText(R.string.deletion_dialog_message),
                buttons = listOf(
                    DialogData.Button(
                        textFormatter.getText(R.string.deletion_dialog_ok),
                        action = { deleteBillingHour() }),
                    DialogData.Button(
                        textFormatter.getText(android.R.string.cancel),
                        type = DialogAction.ABORT
                    )
                )
            )
        )
    }

    /**
     * Enables saving only when a calculation position is selected and, in week mode,
     * when at least one day is shown in black.
     */
    fun updateSaveButton() {
        // Starts disabled and is enabled only if a check below passes, so the state never stays
        // enabled from an earlier call.
        saveButton.enabled.set(false)
        if (calculationPositionItem.calculationPosition == null) {
            return
        }
        if (dateItem.viewMode.get() == TroiCalendar.SelectionMode.DAY) {
            saveButton.enabled.set(true)
        } else {
            // In week mode one day item whose text colour is full black is enough to enable
            // saving.
            getItemsLiveData()
                .filterIsInstance<EditTrackWeekDayItem>()
                .forEach { weekDayItem ->
                    if (weekDayItem.textColor.get() == intResources.getColor(R.color.fullBlack)) {
                        saveButton.enabled.set(true)
                    }
                }
        }
    }

    /**
     * Rebuilds the whole list from the opening data, unless a position load is still running.
     */
    fun refresh() {
        if (loading.get()) return
        pendingParams?.let { data ->
            getItemsLiveData().clear()
            applyParams(data)
        }
    }

    /**
     * Anything other than EditTrackData gets the default result posted at once and builds no
     * items.
     */
    override fun onViewModelReady(param: Any?) {
        if (param !is EditTrackData) {
            postDefaultData()
            return
        }
        pendingParams = param
        applyParams(param)

    }

    /**
     * A missing position counts as not billable, and the checkbox is updated to match.
     */
    fun updateBillable(calculationPosition: CalculationPosition?) {
        this.billable = calculationPosition?.isBillable ?: false
        checkBoxItem.checkedState.set(this.billable)
    }

    override fun onCheckedChanged(isChecked: Boolean) {
        this.billable = isChecked
    }

    fun getWeekDaysList(): ObservableField<ListItem> {
        return weekDaysList
    }

    fun getSaveProgress(): ObservableInt {
        return saveProgress
    }

    fun getLoading(): ObservableBoolean {
        return loading
    }
}
