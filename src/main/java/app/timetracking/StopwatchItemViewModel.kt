/*
 * Drives one stopwatch row in a list. It mirrors a Stopwatch into bindable fields for the name,
 * elapsed text, a running flag and a state index, and it writes changes back through the stopwatch
 * repository. Setting stateIndex updates running. The running callback then starts or stops the
 * stopwatch, refreshes notifications, and schedules or cancels a 100 ms ticker on the main thread
 * handler. Naming, renaming and transfer dialogs go through the parent fragment, which also owns
 * the item list, the loading counter and navigation.
 */
package app.timetracking

import android.text.Html
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.core.MenuSelectionEvent
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.StopwatchRepository
import app.data.observable.subscribeSingle
import app.decoration.LayoutHost
import app.dialog.ConfirmationDialogData
import app.dialog.DialogData
import app.dialog.MessageDialogData
import app.dialog.NameDialogData
import app.dravofen.EditTrackData
import app.dravofen.TrackingOverviewData
import app.model.timer.CheckInViewModel
import app.navigation.FragmentNavigation
import app.recycler.MainThread
import app.settings.UserSession
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import com.galtezo.troi.data.dbmodel.Stopwatch
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.troi.app.R
import timetracking.TimeTrackingNotifier

class StopwatchItemViewModel(
    _item: Stopwatch,
    val parent: TimeTrackingFragment,
    val startOnCreate: Boolean
) : BindingItem<Stopwatch>(_item), LayoutHost {

    private val userSource =UserSession

    override val layoutId: Int = R.layout.item_stopwatch

    override val isReversed: Boolean
        get() = selected

    /**
     * Refreshing this row asks the parent fragment to confirm deleting it; nothing here is
     * reloaded.
     */
    override fun refresh() {
        parent.confirmDelete(this)
    }

    fun getUserObservable(): ObservableField<User> = userSource.currentUserPref

    /**
     * When true, changes to running only schedule or cancel the ticker and skip the repository and
     * notification calls.
     */
    var suppressSync = false
    private var selected = true
    /**
     * Seeded once from the item at construction, so the item must be non-null when the row is
     * built.
     */
    val name = ObservableField(item!!.name)
    val elapsedText = ObservableField("00:00:00")


    /**
     * Both repositories are resolved from the Koin root scope on first use, not when the row is
     * created.
     */
    private val stopwatchServiceLazy: Lazy<StopwatchRepository> =
        getKoin().rootScope.let { scope -> lazy { scope.get<StopwatchRepository>() } }

    private val stopwatchService: StopwatchRepository by stopwatchServiceLazy

    private val billingRepoLazy: Lazy<BillingHourRepository> =
        getKoin().rootScope.let { scope -> lazy { scope.get<BillingHourRepository>() } }

    private val billingRepo: BillingHourRepository by billingRepoLazy

    val running = ObservableBoolean(false)
    val stateIndex = ObservableInt(0)

    // Refreshes the elapsed time text every 100 ms while the stopwatch is running
    private val ticker = object : Runnable {
        // Each run re-posts itself, so one postDelayed keeps it ticking until removeCallbacks
        // cancels it.
        override fun run() {
            updateElapsedText()
            MainThread.handler.postDelayed(this, 100)
        }

        fun updateElapsedText() {

            // The casts require the parent's owner to be a CheckInViewModel, otherwise they throw.
            val formatter = (parent.getOwner() as CheckInViewModel).elapsedFormatter
            val day = (parent.getOwner() as CheckInViewModel).midnight

            // Elapsed seconds are added to the owner's midnight and formatted as a time of day.
            // With an hours:minutes:seconds pattern, 3725 s shows 01:02:05, and a null item shows
            // midnight itself.
            elapsedText.set(formatter.format(day.plusSeconds(item?.getElapsedSeconds() ?: 0L)))
        }
    }

    private fun showTransferDialog(totalDuration: Double) {
        // Converts seconds to hours for the dialog, e.g. 5400 s gives 1.5.
        val duration = item!!.getElapsedSeconds().toDouble() / 3600
        val bodyTemplate =
            ServiceLocator.textFormatter().getText(R.string.stopwatch_transfer_dialog_text)
        // Falls back to 0.0 working hours when no user is loaded.
        val workingHours =
            getUserObservable().get()?.getWorkingHoursForDay(item!!.date) ?: 0.0

        var body = String.format(
            bodyTemplate,
            duration,
            totalDuration,
            workingHours
        )

        if (item!!.isSavedToCalculationPosition) {
            body += ServiceLocator.textFormatter()
                .getText(R.string.stopwatch_transfer_dialog_warning_already_transferred)
        }

        val title = ServiceLocator.textFormatter()
            .getText(R.string.stopwatch_transfer_dialog_title)
        // The template carries markup, so it is rendered as HTML in compact mode.
        val html = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT)

        val yesLabel = String.format(
            ServiceLocator.textFormatter().getText(R.string.check_in_dialog_log_now),
            duration
        )

        parent.showMessage(
            ConfirmationDialogData(
                title = title,
                text = html,
                buttons = listOf(
                    DialogData.Button(yesLabel) {
                        // Confirming makes the row inactive, and the stateIndex callback then
                        // stops the stopwatch. After that, TrackHoursFragment opens prefilled with
                        // this stopwatch and its date, and notifyChange rebinds the row when it
                        // returns.
                        stateIndex.set(STOPWATCH_INACTIVE)

                        val date = item!!.date
                        val trackingData = TrackingOverviewData(
                            selectedDay = date,
                            createTrackingData = EditTrackData(
                                day = date,
                                stopwatch = item!!
                            )
                        )
                        parent.navigate(
                            FragmentNavigation(
                                TrackHoursFragment::class.java,
                                argument = trackingData,
                                callback = { notifyChange() }
                            )
                        )
                        parent.postEvent(MenuSelectionEvent(1))
                    },
                    DialogData.Button(ServiceLocator.textFormatter().getText(R.string.check_in_dialog_log_later))
                )
            )
        )
    }

    fun requestTransfer() {
        // Only stopwatches not yet saved to a calculation position load the day's billing hours.
        // Errors go to parent.handleError, and the parent's loading counter tracks the request.
        if (!item!!.isSavedToCalculationPosition) {
            billingRepo
                .getBillingHoursForDay(item!!.date)
                .subscribeSingle(
                    parent::handleError,
                    {
                        // Sums billed hours for the day, e.g. 2.0 and 3.5 give 5.5. An empty day
                        // gives 0.0.
                        val hourSum = it.map { hours -> hours.billedHours }.fold(0.0) { a, h -> a + h }

                        showTransferDialog(hourSum)
                    },
                    loadingCounter = parent.loadingCounter
                )
        } else {
            parent.showMessage(
                MessageDialogData(
                    ServiceLocator.textFormatter().getText(R.string.stopwatch_already_tracked)
                )
            )
        }
    }

    init {


        // Registered before any state change so that every later running flip reaches the
        // repository and the ticker.
        running.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (running.get()) {
                    if (!suppressSync) {
                        stopwatchService.start(item!!)
                        TimeTrackingNotifier.refreshNotifications()
                    }
                    MainThread.handler.postDelayed(ticker, 100)
                } else {
                    if (!suppressSync) {
                        stopwatchService.stop(item!!)
                        TimeTrackingNotifier.refreshNotifications()
                    }
                    MainThread.handler.removeCallbacks(ticker)
                }
            }
        })

        // Sets the text once so the row shows the current time before the first tick.
        ticker.updateElapsedText()

        if (startOnCreate && running.get()) {
            stopwatchService.stop(item!!)
            running.set(false)
        }


        // ObservableInt only notifies when the value actually changes, so setting the same state
        // twice triggers nothing. Entering RUNNING resumes the owner if paused and lets the parent
        // reset the other rows before running is set.
        stateIndex.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val idx = stateIndex.get()
                if (idx == STOPWATCH_RUNNING) {
                    (parent.getOwner() as CheckInViewModel).resumeIfPaused()
                    parent.resetOtherItems(this@StopwatchItemViewModel)
                }
                // Any index other than STOPWATCH_RUNNING sets running to false.
                running.set(idx == STOPWATCH_RUNNING)
            }
        })
    }


    /**
     * Derives the state from the item: a non-null startTime means running. If the state already
     * matches, no callback fires and no start or stop is sent.
     */
    fun refreshState() {
        ticker.updateElapsedText()
        stateIndex.set(if (item!!.startTime != null) STOPWATCH_RUNNING else STOPWATCH_INACTIVE)
    }

    /**
     * Confirming renames the stopwatch in the repository and in the bound name, refreshes
     * notifications and marks the parent list non-empty.
     */
    fun showNameDialog(isCreate: Boolean) {
        val title = ServiceLocator.textFormatter().getText(
            if (isCreate) R.string.stopwatch_create_dialog_title else R.string.stopwatch_rename_dialog_title
        )
        val detail = if (isCreate) ServiceLocator.textFormatter().getText(R.string.stopwatch_create_dialog_detail) else null

        parent.showMessage(
            NameDialogData(
                title = title,
                detail = detail,
                currentValue = name.get(),
                callback = {
                    stopwatchService.rename(item!!, it)
                    name.set(it)
                    TimeTrackingNotifier.refreshNotifications()
                    parent.isEmpty.set(false)
                },
                cancelCallback = {
                    if (isCreate) {
                        // Cancelling a create deletes the stopwatch and removes the last entry of
                        // the parent's list rather than looking this row up. If the list is then
                        // empty, the parent shows its empty state.
                        stopwatchService.delete(item!!)
                        val pos = parent.getItemsLiveData().size - 1
                        parent.getItemsLiveData().removeAt(pos)
                        if (parent.getItemsLiveData().isEmpty()) {
                            parent.isEmpty.set(true)
                        }
                    }
                }
            )
        )
    }

    fun onRenameClicked() {
        showNameDialog(false)
    }

    companion object {
        /**
         * Values held by stateIndex: 0 is inactive and 1 is running.
         */
        private const val STOPWATCH_INACTIVE = 0
        private const val STOPWATCH_RUNNING = 1
    }
}
