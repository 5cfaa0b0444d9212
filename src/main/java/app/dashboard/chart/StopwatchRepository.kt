/*
 * Keeps Stopwatch entities in an ObjectBox box and remembers the most recently started one in a
 * persisted preference, where -1 means none. A stopwatch runs while its startTime is non-null.
 * Stopping adds the seconds since startTime to secondsElapsed and clears startTime, so repeated
 * runs accumulate. start accepts only stopwatches dated today. loadStopwatches closes any
 * still-running stopwatch from an earlier day. runningStopwatch is found by querying for a
 * non-null startTime, not by the stored id.
 */
package app.dashboard.chart

import app.data.observable.fromDate
import app.data.observable.lazyOperation
import app.di3.ApplicationProvider
import app.ui.preference
import com.galtezo.troi.data.converters.ObjectBoxLocalDateConverter
import com.galtezo.troi.data.dbmodel.Stopwatch
import com.galtezo.troi.data.dbmodel.StopwatchEntityInfo
import com.prolificinteractive.materialcalendarview.CalendarDay
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber

class StopwatchRepository(boxStore: BoxStore) {

    private val stopwatchBox: Box<Stopwatch> = boxStore.boxFor(Stopwatch::class.java)
    /**
     * Backed by the preference key "activeStopwatch", defaulting to -1 when unset.
     */
    private var activeStopwatchId: Long by preference(ApplicationProvider.preferences(), "activeStopwatch", -1L)

    /**
     * Built on first use and reused, so each runningStopwatch read only runs the query.
     */
    private val activeStopwatchQuery: Query<Stopwatch> by lazyOperation {
        stopwatchBox.query()
            .notNull(StopwatchEntityInfo.startTimeProperty)
            .build()
    }

    fun loadStopwatches(day: CalendarDay?): List<Stopwatch> {

        val workDate = day?.let { it.fromDate() } ?: LocalDate.now()
        val selected: String? = ObjectBoxLocalDateConverter().convertToDatabaseValue(workDate)

        val list = stopwatchBox.query()
            .equal(StopwatchEntityInfo.dateProperty, selected ?: "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .find()

        // stop stopwatches of previous days
        list.forEach { stopwatch ->
            if (stopwatch.startTime != null && stopwatch.date != LocalDate.now()) {
                // A stopwatch left running on an earlier day is stopped at 23:59:59 of its own
                // date, so time after midnight is not counted.
                val stopTime = stopwatch.date.atStartOfDay().plusDays(1).minusSeconds(1)
                stop(stopwatch, stopTime = stopTime)
            }
        }

        return list
    }

    fun stopAll() {
        stopwatchBox.all.forEach {
            // clearActive is false here, so the active id survives and resumeActiveStopwatch can
            // restart that stopwatch later.
            stop(it, false)
        }
    }

    fun createStopwatch(): Stopwatch {
        val stopwatch = Stopwatch(startTime = LocalDateTime.now())
        // put returns the assigned id. Storing it on the object makes later puts update this
        // entity instead of inserting a new one.
        stopwatch.dbId = stopwatchBox.put(stopwatch)
        return stopwatch
    }

    fun rename(stopwatch: Stopwatch, newName: String) {
        stopwatch.name = newName
        stopwatchBox.put(stopwatch)
    }

    fun archive(stopwatch: Stopwatch) {
        stopwatch.isSavedToCalculationPosition = true
        stopwatchBox.put(stopwatch)
    }


    fun start(stopwatch: Stopwatch) {
        if (stopwatch.date != LocalDate.now()) {
            // can only start on today´s stopwatches
            if (Timber.treeCount() > 0) {
                Timber.w(null as Throwable?, "trying to start stopwatch on a day that is not today")
            }
            return
        }

        if (stopwatch.startTime != null) return
        stopwatch.startTime = LocalDateTime.now()
        stopwatchBox.put(stopwatch)
        activeStopwatchId = stopwatch.dbId
    }

    fun stop(stopwatch: Stopwatch, clearActive: Boolean = true, stopTime: LocalDateTime = LocalDateTime.now()) {
        val startTime = stopwatch.startTime ?: return
        // Example: started at 10:00:00 and stopped at 10:01:30 adds 90 seconds to the existing
        // total.
        val secondsElapsed = ChronoUnit.SECONDS.between(startTime, stopTime).toInt()
        stopwatch.secondsElapsed = (stopwatch.secondsElapsed + secondsElapsed)
        stopwatch.startTime = null
        stopwatchBox.put(stopwatch)
        // The active id is cleared only when this stopwatch is the one recorded as active.
        if (clearActive && (stopwatch.dbId == activeStopwatchId)) activeStopwatchId = -1L
    }

    fun delete(stopwatch: Stopwatch) {
        // dbId not set => not persisted yet
        if (stopwatch.dbId != 0L) stopwatchBox.remove(stopwatch.dbId)
    }

    fun stopActiveStopwatch(stopTime: LocalDateTime = LocalDateTime.now()) {
        val current = runningStopwatch
        if (current != null) {
            stop(current, true, stopTime)
        }
    }

    fun resumeActiveStopwatch() {
        // Resuming does nothing when no id is stored. start still refuses a stopwatch that is not
        // dated today or is already running.
        activeStopwatchId?.takeIf { it != -1L }?.let {
            startStopwatchById(it)
        }
    }

    val runningStopwatch: Stopwatch?
        get() = activeStopwatchQuery.findFirst()

    fun reload(item: Stopwatch): Stopwatch {
        // Reads the stored entity by id again, returning the persisted state instead of the passed
        // instance.
        return stopwatchBox.get(item.dbId)
    }

    fun startStopwatchById(id: Long) {
        stopwatchBox.get(id)?.let { start(it) }
    }
}
