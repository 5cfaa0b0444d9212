/*
 * Lists the stopwatches stored for one calendar day as swipeable item view models and keeps them
 * in step with the owning check-in timer. Data comes from StopwatchRepository through reloadItems
 * whenever the selected day changes, and each item's stateIndex (1 selected, 0 not) is adjusted
 * from repository state or timer events. onViewModelReady must run first: it picks today, loads
 * the list and installs the observers. Deletion removes the item at once but touches the
 * repository only after the user confirms.
 */
package app.timetracking

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.dashboard.chart.StopwatchRepository
import app.dialog.ConfirmationDialogData
import app.dialog.DialogAction
import app.dialog.DialogData
import app.dravofen.DravoFenCalendarViewModel
import app.item.ListItem
import app.model.timer.CheckInViewModel
import app.model.timer.TimerState
import app.ui.textFormatter
import app.util.addUndoAction
import app.viewmodel.ItemListHolder
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.troi.app.R
import timetracking.TimeTrackingNotifier
import ui.livedata.Event

class TimeTrackingFragment : ItemListHolder() {

    object StartEvent : Event()

    private val repository: StopwatchRepository by getKoin().inject()
    val selectedDate = DravoFenCalendarViewModel(this, showHeader = false)

    val items = ObservableField(ListItem(getItemsLiveData(), swipeableViewId = R.id.swipeableView, leftBackgroundId = R.id.swipeableLeftView, rightBackgroundId = R.id.swipeableRightView, swipeThreshold = 0.9f))
    val isToday = ObservableBoolean(true)
    val isEmpty = ObservableBoolean(true)
    val loadingCounter = ObservableInt(0)

    /**
     * startOnCreate is true only when the selected day is not today. After adding the item, every
     * other item is reset so the new one stays the only selected entry, then the name dialog
     * opens.
     */
    fun startStopwatch() {
        postEvent(StartEvent)
        (getOwner() as CheckInViewModel).resumeIfPaused()
        val stopwatch = repository.createStopwatch()
        StopwatchItemViewModel(stopwatch, this, startOnCreate = isToday.get().not()).apply {
            getItemsLiveData().add(this)
            refreshState()
            resetOtherItems(this)
            showNameDialog(isCreate = true)
            TimeTrackingNotifier.refreshNotifications()
        }
    }

    fun updateSelection() {
        val selected = repository.runningStopwatch
        getItemsLiveData().filterIsInstance<StopwatchItemViewModel>().forEach { item ->
            item.suppressSync = true
            // An item gets 1 when its dbId equals that of the repository's running stopwatch, and
            // 0 otherwise.
            item.stateIndex.set(if (item.item?.dbId == selected?.dbId) 1 else 0)
            // suppressSync is raised only around this set, so it covers just this programmatic
            // change.
            item.suppressSync = false
        }
    }

    /**
     * The repository row stays until the confirm button calls deleteItem. The undo action
     * reinserts the same object at its old index.
     */
    fun confirmDelete(item: StopwatchItemViewModel) {
        val index = getItemsLiveData().indexOf(item)
        getItemsLiveData().removeAt(index)

        addUndoAction {
            getItemsLiveData().add(index, item)
        }

        showMessage(ConfirmationDialogData(textFormatter.format(R.string.deletion_dialog_title),
                textFormatter.format(R.string.deletion_dialog_message),
                buttons = listOf(
                        DialogData.Button(textFormatter.format(R.string.deletion_dialog_ok), action = {
                            deleteItem(item)
                        }),
                        DialogData.Button(textFormatter.format(android.R.string.cancel), type = DialogAction.ABORT))))
    }

    /**
     * Identity comparison (!==) is used, so passing null resets every stopwatch item to 0.
     */
    fun resetOtherItems(item: StopwatchItemViewModel?, suppressSync: Boolean = false) {
        getItemsLiveData().filterIsInstance<StopwatchItemViewModel>().forEach { other ->
            if (other !== item) {
                if (suppressSync) {
                    other.suppressSync = true
                }
                other.stateIndex.set(0)
                if (suppressSync) {
                    other.suppressSync = false
                }
            }
        }
    }

    override fun onViewModelReady(viewModel: Any?) {
        // The date is set before reloadItems so loadStopwatches reads today rather than a stale
        // day.
        selectedDate.selectedDate.set(CalendarDay.today())
        reloadItems()
        (getOwner() as CheckInViewModel).also { vm ->
            observeLiveField(vm.stateLiveData) { state ->
                when (state) {
                    // These states clear all selections with sync suppressed, while RUNNING
                    // re-reads each stopwatch instead.
                    TimerState.PAUSED, TimerState.INITIAL -> resetSelection()
                    TimerState.RUNNING -> updateStopwatches()
                    else -> {}
                }
            }
        }

        observeValue(selectedDate.selectedDate) { refDay ->
            onDateChanged(refDay)
        }
    }

    private fun deleteItem(item: StopwatchItemViewModel) {
        // The running flag is read before it is cleared, so notifications refresh only for a
        // stopwatch that was running.
        val wasRunning = item.running.get()
        item.running.set(false)
        repository.delete(item.item!!)
        getItemsLiveData().remove(item)
        if (wasRunning) {
            TimeTrackingNotifier.refreshNotifications()
        }
        if (getItemsLiveData().isEmpty()) {
            // Only the empty case is handled here; reloadItems is where isEmpty can go back to
            // false.
            isEmpty.set(true)
        }
    }

    private fun updateStopwatches() {
        getItemsLiveData().filterIsInstance<StopwatchItemViewModel>().forEach { sw ->
            sw.item = repository.reload(sw.item!!)
            sw.refreshState()
        }
    }

    private fun onDateChanged(refDay: CalendarDay) {
        // isToday must be updated before reloading, because reloadItems reads it for
        // startOnCreate.
        isToday.set(refDay == CalendarDay.today())
        reloadItems()
    }

    private fun resetSelection() {
        resetOtherItems(null, suppressSync = true)
    }

    private fun reloadItems() {
        val items = ObservableArrayList<StopwatchItemViewModel>()
        val daySw = repository.loadStopwatches(selectedDate.selectedDate.get())
        daySw.forEach { sw ->
            StopwatchItemViewModel(sw, this, startOnCreate = this.isToday.get().not()).also { item ->
                if (sw.startTime != null) {
                    // A stopwatch with a startTime is shown as selected on load.
                    item.stateIndex.set(1)
                }
                items.add(item)
            }
        }
        isEmpty.set(daySw.isEmpty())
        // A fresh list is built on every reload and handed to updateItems with the observable
        // field.
        updateItems(items, this.items)
    }
}
