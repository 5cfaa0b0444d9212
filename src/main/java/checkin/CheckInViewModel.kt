package checkin

import androidx.databinding.ObservableField
import app.model.timer.TimerState
import app.recycler.MainThread
import app.ui.textFormatter
import app.viewmodel.BaseViewModel
import com.troi.app.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import kotlin.math.max

/**
 * The check-in screen. The timer itself is the activity's check-in view model, which this screen's
 * model has as its owner; this model adds the texts the screen shows around the toggle.
 */
class CheckInViewModel : BaseViewModel() {

    // The timer's state in words
    val subtitle = ObservableField<String>()
    // When the current check-in began; empty while not checked in
    val startTime = ObservableField<String>()
    // Working time left until today's target hours, "HH:mm:ss"
    val remainingTime = ObservableField<String>()

    val timerViewModel: app.model.timer.CheckInViewModel?
        get() = getOwner() as? app.model.timer.CheckInViewModel

    // 0 while not checked in, 1 while checked in or paused: the toggle's two steps
    val progressValue: Int
        get() = if (timerViewModel?.stateLiveData?.get() ?: TimerState.INITIAL == TimerState.INITIAL) 0 else 1

    private val startFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)

    private val ticker = object : Runnable {
        override fun run() {
            updateTexts()
            MainThread.handler.postDelayed(this, 1000)
        }
    }

    override fun onActive() {
        super.onActive()
        MainThread.handler.post(ticker)
    }

    override fun onInactive() {
        super.onInactive()
        MainThread.handler.removeCallbacks(ticker)
    }

    fun handlePause() {
        // The pause button shows only while checked in, where toggling pauses or resumes.
        timerViewModel?.toggleTracking()
        postEvent(app.model.timer.CheckInViewModel.CheckInToggledEvent)
        updateTexts()
    }

    fun updateTexts() {
        val timer = timerViewModel ?: return
        val state = timer.stateLiveData.get()
        subtitle.set(textFormatter.getString(when (state) {
            TimerState.RUNNING -> R.string.check_in_state_running
            TimerState.PAUSED -> R.string.check_in_state_paused
            else -> R.string.check_in_state_initial
        }))
        val checkIn = timer.checkInDateTime
        startTime.set(if (state == TimerState.INITIAL || checkIn == null) ""
                else textFormatter.getString(R.string.check_in_start_time, startFormatter.format(checkIn)))
        val target = (timer.user.get()?.getWorkingHoursForDay(LocalDate.now()) ?: 0.0) * 3600
        val elapsed = if (state == TimerState.INITIAL || checkIn == null) 0L else timer.getElapsedSeconds()
        remainingTime.set(timer.elapsedFormatter.format(LocalTime.MIDNIGHT.plusSeconds(max(0L, target.toLong() - elapsed))))
    }
}
