/*
 * Runs a check-in timer with three states and keeps the local clock, the server check-in and the
 * stopwatch repository in step. The check-in time, the pause start, the completed pause seconds
 * and the state are mirrored into preferences, so restoreState can rebuild them after a restart.
 * loadCheckIn then overwrites them from the server status. toggleTracking cycles INITIAL to
 * RUNNING to PAUSED and back to RUNNING, sending a matching service call at each step.
 * stopTracking returns to INITIAL and offers a dialog for logging the hours worked. A 100 ms
 * ticker, started in onActive and removed in onInactive, refreshes the labels.
 */
package app.model.timer

import androidx.core.text.HtmlCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import io.reactivex.rxkotlin.plusAssign
import app.core.MenuSelectionEvent
import app.di3.ApplicationProvider
import app.dravofen.EditTrackData
import app.dravofen.TrackingOverviewData
import app.navigation.FragmentNavigation
import app.recycler.MainThread
import app.settings.UserSession
import app.dialog.ConfirmationDialogData
import app.dialog.DialogData
import ui.livedata.Event
import app.ui.preference
import app.ui.textFormatter
import app.viewmodel.FragmentViewModel
import com.galtezo.troi.data.model.BillingHour
import com.galtezo.troi.data.model.User
import com.galtezo.troi.feature.timetracking.checkin.CheckInFragment
import com.galtezo.troi.feature.timetracking.dravofen.TrackHoursFragment
import com.troi.app.R
import org.koin.core.inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.CheckInService
import app.dashboard.chart.StopwatchRepository
import timetracking.TimeTrackingNotifier
import app.data.observable.ObservableValue
import app.data.observable.subscribeCompletable
import app.data.observable.subscribeSingle
import kotlin.math.max

open class CheckInViewModel : FragmentViewModel() {

    var checkInDateTime: LocalDateTime? = null
        set(value) {
            field = value
            // Persisted as epoch millis shifted by the Europe/Berlin offset
            val time = value?.let {
                val zoned = it.atZone(ZoneId.systemDefault())
                val offsetSeconds = zoned.withZoneSameInstant(ZoneId.of("Europe/Berlin")).offset.totalSeconds
                // Example: 10:00 on a device in UTC in winter becomes 10:00Z plus 3600 s, so the
                // stored millis read as 11:00 UTC, which is the Berlin wall clock; restoreState
                // reverses this.
                zoned.toInstant().toEpochMilli() + offsetSeconds * 1000
            } ?: -1L
            // A null value is stored as -1, the same default the preference uses, and restoreState
            // reads -1 as no check-in.
            _checkInTime = time
        }
    /**
     * Non-null only while a break is in progress; null is stored as -1.
     */
    var pauseDateTime: LocalDateTime? = null
        set(value) {
            field = value
            // Persisted as epoch millis shifted by the Europe/Berlin offset
            val pause = value?.let {
                val zoned = it.atZone(ZoneId.systemDefault())
                val offsetSeconds = zoned.withZoneSameInstant(ZoneId.of("Europe/Berlin")).offset.totalSeconds
                zoned.toInstant().toEpochMilli() + offsetSeconds * 1000
            } ?: -1L
            _pauseTime = pause
        }
    /**
     * Holds the seconds of completed breaks only; the running break is added separately in
     * getElapsedSeconds.
     */
    private var pausedSeconds: Long = 0
        set(value) {
            field = value
            _pauseDurationSeconds = value
        }

    private val defaultOptions = UserSession

    val busy = ObservableBoolean(false)
    val buttonsEnabled = ObservableBoolean(false)
    var pendingAction = ObservableField<(() -> Unit)>()
        private set

    /**
     * Keeps buttonsEnabled true exactly while pendingAction holds a lambda; both start out empty
     * and false.
     */
    init {
        pendingAction.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                buttonsEnabled.set(pendingAction.get() != null)
            }
        })
    }

    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)
    val elapsedFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
    /**
     * Elapsed seconds are added to midnight to format them as HH:mm:ss, for example 3725 s gives
     * 01:02:05; LocalTime wraps past 24 hours.
     */
    val midnight: LocalTime = LocalTime.of(0, 0)

    private val checkInService: CheckInService by inject()
    private val trackingService: StopwatchRepository by inject()
    private val checkInRepository: BillingHourRepository by inject()

    private var _checkInTime: Long by preference(ApplicationProvider.get(), "checkInTime", -1L)
    private var _pauseTime: Long by preference(ApplicationProvider.get(), "pauseTime", -1L)
    private var _pauseDurationSeconds: Long by preference(ApplicationProvider.get(), "pauseSecondsElapsed", 0L)
    /**
     * Stores the enum ordinal, and restoreState indexes TimerState.values() with it, so the enum
     * order defines what stored values mean.
     */
    private var _state: Int by preference(ApplicationProvider.get(), "state", TimerState.INITIAL.ordinal)

    val runningIndicator = ObservableInt(0)
    var stateLiveData = ObservableValue(TimerState.INITIAL)
        private set
    val checkInText = ObservableField<String>()
    val pauseText = ObservableField<String>()
    val elapsedText = ObservableValue("00:00:00")
    val loadingCounter = ObservableInt(0)

    open val user: ObservableField<User>
        get() = defaultOptions.currentUserPref

    // Refreshes the date, time and elapsed labels every 100 ms
    private val tickRunnable = object : Runnable {
        override fun run() {
            val dateTime: LocalDateTime = LocalDateTime.now()
            checkInText.set(dateFormatter.format(dateTime))
            pauseText.set(timeFormatter.format(dateTime))
            // Elapsed time advances only while RUNNING; in PAUSED the value set once by the state
            // observer stays frozen.
            if (stateLiveData.get() == TimerState.RUNNING) {
                elapsedText.set(elapsedFormatter.format(midnight.plusSeconds(getElapsedSeconds())))
            }
            // The runnable re-posts itself, so it keeps running until onInactive removes it.
            MainThread.handler.postDelayed(this, 100)
        }
    }

    override fun onActive() {
        super.onActive()
        MainThread.handler.postDelayed(tickRunnable, 100)
    }

    override fun onInactive() {
        super.onInactive()
        MainThread.handler.removeCallbacks(tickRunnable)
    }

    fun openCheckInScreen() {
        val request = FragmentNavigation(CheckInFragment::class.java)
        navigate(request)
    }

    fun runPendingAction() {
        // Does nothing when no action is pending.
        pendingAction.get()?.invoke()
    }

    fun resumeIfPaused() {
        if (stateLiveData.get() == TimerState.PAUSED) {
            toggleTracking()
        }
    }

    fun toggleTracking() {
        postEvent(CheckInToggledEvent)
        // The !! throws if the state value is ever null.
        val newState = when (stateLiveData.get()!!) {
            TimerState.INITIAL -> {
                // This is sent before checkInDateTime is set, and the old pause values and service
                // break data are cleared for the new session.
                sendCheckIn()
                postEvent(StartAction)
                checkInDateTime = LocalDateTime.now()
                pauseDateTime = null
                pausedSeconds = 0L
                checkInService.setDuration(null)
                checkInService.setStartTime(null)
                TimerState.RUNNING
            }
            TimerState.RUNNING -> {
                // pauseDateTime must be set before sendBreakStart, which reads it and sends
                // nothing when it is null.
                pauseDateTime = LocalDateTime.now()
                sendBreakStart()
                TimerState.PAUSED
            }
            TimerState.PAUSED -> {
                // The break length must be taken before pauseDateTime is cleared. For example, a
                // pause from 12:00 to 12:15 adds 900.
                pausedSeconds += ChronoUnit.SECONDS.between(pauseDateTime, LocalDateTime.now())
                pauseDateTime = null
                sendBreakEnd()
                TimerState.RUNNING
            }
        }
        // The state is set last, so the observer from onViewModelReady sees the updated times.
        stateLiveData.set(newState)
    }

    fun stopTracking() {
        val state = stateLiveData.get()!!
        if (state == TimerState.INITIAL) {
            return
        }
        // This is computed before checkInDateTime is cleared, because getElapsedSeconds needs it.
        // For example, 9000 s gives 2.5 hours. When stopped while PAUSED, the running pause is
        // already excluded.
        val hours = getElapsedSeconds().toDouble() / 3600
        // This is sent whether the timer was running or paused.
        sendBreakEndAndCheckOut()
        checkInDateTime = null
        pauseDateTime = null
        pausedSeconds = 0L
        stateLiveData.set(TimerState.INITIAL)
        // The dialog is shown only after today's billing hours load, with the hours captured
        // above.
        getScope() += checkInRepository.getBillingHoursForDay(LocalDate.now())
                .subscribeSingle(
                        onSuccess = { billings -> showLogHoursDialog(billings, hours) },
                        loadingCounter = loadingCounter)
    }

    private fun sendBreakStart() {
        val start = pauseDateTime
        if (start != null) {
            getScope() += checkInService.checkOutAt(start).subscribeCompletable()
        }
    }

    private fun sendBreakEndAndCheckOut() {
        // Check-out is chained in onSuccess, so it is sent only after the break end completes.
        getScope() += checkInService.checkInAt(LocalDateTime.now())
                .subscribeCompletable(onSuccess = { sendCheckOut() })
    }

    private fun sendBreakEnd() {
        getScope() += checkInService.checkInAt(LocalDateTime.now()).subscribeCompletable()
    }

    private fun sendCheckIn() {
        getScope() += checkInService.startBreak().subscribeCompletable()
    }

    private fun sendCheckOut() {
        getScope() += checkInService.checkOut().subscribeCompletable()
    }

    private fun showLogHoursDialog(billingHours: List<BillingHour>, hours: Double) {
        // Negative elapsed hours are shown as 0.
        val hours = max(0.0, hours)
        // Without a user, the day's target counts as 0 hours.
        val day = user.get()?.getWorkingHoursForDay(LocalDate.now())
                ?: 0.0
        val billed = billingHours.sumByDouble { it.billedHours }
        // Example: a target of 8 with 8.5 billed gives -0.5, so the button uses the negative text;
        // with 6 billed it shows the formatted hours.
        val title = if (day - billed <= 0.0) {
            textFormatter().format(R.string.check_in_dialog_log_now_negative)
        } else {
            String.format(
                    textFormatter().getText(R.string.check_in_dialog_log_now),
                    hours
                   )
        }
        // Note the names are crossed: action is the dialog title, and title is the first button's
        // label.
        val action = textFormatter().format(R.string.check_in_dialog_title)
        val message = HtmlCompat.fromHtml(
                String.format(
                        textFormatter().getText(R.string.check_in_dialog_description),
                        hours,
                        billed,
                        day
                             ),
                HtmlCompat.FROM_HTML_MODE_COMPACT
                                         )
        val actions = listOf(
                DialogData.Button(title) {
                    // Selects menu item 1 and opens the hour-tracking screen for today, prefilled
                    // with the elapsed hours as the remaining hours.
                    postEvent(MenuSelectionEvent(1))
                    navigate(
                            FragmentNavigation(
                                    TrackHoursFragment::class.java,
                                    argument = TrackingOverviewData(
                                            selectedDay = LocalDate.now(),
                                            createTrackingData = EditTrackData(day = LocalDate.now(), remainingHours = hours)
                                                                       )
                                              )
                            )
                },
                DialogData.Button(textFormatter().format(R.string.check_in_dialog_log_later))
                                                      )

        showMessage(
                ConfirmationDialogData(
                        text = message,
                        title = action,
                        buttons = actions)
                   )

    }

    fun loadCheckIn() {
        getScope() += checkInService.getCheckInStatus().subscribeSingle(
                onError = {
                    stateLiveData.set(TimerState.INITIAL)
                    checkInDateTime = null
                },
                onSuccess = {
                    checkInDateTime = it.checkInTime
                    checkInService.setBreakMinutes(it.checkInId)
                    it.breaks.firstOrNull { it.checkInBreakEnd == null }.let { checkInBreak ->
                        if (checkInBreak != null) {
                            pauseDateTime = checkInBreak.checkInBreakStart
                            checkInService.setDuration(checkInBreak.checkInBreakId)
                            checkInService.setStartTime(checkInBreak.checkInBreakStart)
                            stateLiveData.set(TimerState.PAUSED)

                        } else {
                            pauseDateTime = null
                            checkInService.setDuration(null)
                            checkInService.setStartTime(null)
                            stateLiveData.set(TimerState.RUNNING)
                        }
                    }
                    pausedSeconds = 0L
                    it.breaks.filter { it.checkInBreakEnd != null }.forEach {
                        pausedSeconds += ChronoUnit.SECONDS.between(it.checkInBreakStart, it.checkInBreakEnd)
                    }
                })
    }

    fun restoreState() {
        // The stored millis carry the Europe/Berlin offset (see the setters): read as Berlin wall
        // time, then taken to this device's zone
        checkInDateTime = _checkInTime.takeIf { it != -1L }?.let {
            // Example: stored millis for 11:00 UTC read as 11:00 Berlin wall time, which is
            // 10:00Z, so a UTC device gets back 10:00.
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).atZone(ZoneId.of("Europe/Berlin")).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        }
        pauseDateTime = _pauseTime.takeIf { it != -1L }?.let {
            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC).atZone(ZoneId.of("Europe/Berlin")).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        }
        // Reassigning through the setters writes the same values back into the preferences.
        pausedSeconds = _pauseDurationSeconds
        // The stored ordinal must be a valid TimerState index.
        stateLiveData.set(TimerState.values()[_state])
    }

    fun getElapsedSeconds(): Long {
        val now = LocalDateTime.now()
        val currentPauseSeconds = pauseDateTime?.let { ChronoUnit.SECONDS.between(it, now) } ?: 0L
        // checkInDateTime must be set. Example: check-in at 9:00, now 12:00, 1800 s of completed
        // breaks and a pause running since 11:50 give 10800 - 1800 - 600 = 8400.
        return ChronoUnit.SECONDS.between(checkInDateTime, now) - pausedSeconds - currentPauseSeconds
    }

    override fun onViewModelReady(bundle: Any?) {
        super.onViewModelReady(bundle)
        // The observer is registered before restoreState and loadCheckIn, so the states they set
        // reach it and are persisted and applied.
        observeLiveField(stateLiveData) {
            if (it == TimerState.INITIAL) {
                elapsedText.set("00:00:00")
            } else if (it == TimerState.PAUSED) {
                elapsedText.set(elapsedFormatter.format(midnight.plusSeconds(getElapsedSeconds())))
            }
            runningIndicator.set(if (it == TimerState.RUNNING) 1 else 0)
            // This is the only place the state preference is written.
            _state = it.ordinal
            when (it) {
                TimerState.INITIAL  -> trackingService.stopAll()
                TimerState.RUNNING  -> trackingService.resumeActiveStopwatch()
                TimerState.PAUSED   -> trackingService.stopActiveStopwatch()

            }
            TimeTrackingNotifier.refreshNotifications()
        }
        restoreState()
        loadCheckIn()
        TimeTrackingNotifier.refreshNotifications()
    }

    /**
     * Posted on every toggle, while StartAction is posted only when moving from INITIAL to
     * RUNNING.
     */
    object CheckInToggledEvent : Event()

    object StartAction : Event()

}
