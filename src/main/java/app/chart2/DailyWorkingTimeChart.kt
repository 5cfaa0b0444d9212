/*
 * Turns working-time records into one chart value per day and then regroups those daily values by
 * the configured time dimension. Records are grouped by date, and the days are taken in ascending
 * order. Within a day, the records are sorted by employee ID. Each employee's hours are summed
 * into running totals, and each change of ID turns the previous totals into one share. The day's
 * value is the sum of those shares.
 */
package app.chart2

import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.chart.WorkingTime

object DailyWorkingTimeChart : SingleGroupChart<WorkingTime>() {
    override fun buildEntries(
        items: List<WorkingTime>,
        configuration: ChartConfiguration
    ): List<ChartEntry> {
        val dailyEntries = mutableListOf<ChartEntry>()
        // groupBy never yields an empty list, so first() below always finds a record; toSortedMap
        // puts the days in ascending date order.
        items.groupBy { it.date }
            .toSortedMap()
            .forEach { (workDate, entries) ->
                val persons = mutableListOf<Double>()
                // Sorting by employee ID makes each employee's records contiguous, which the
                // single-pass loop below depends on.
                val sortedEntries = entries.sortedWith(EmployeeIdComparator())
                var employeeId = sortedEntries.first().employeeId
                var totalWorkHours = 0.0
                var totalVacation = 0.0
                var totalSick = 0.0
                var totalAbsence = 0.0
                // Stores the current employee's share of hours not lost to sickness or vacation, then resets the totals
                val addWt = {
                    val percentage: Double = if (totalWorkHours <= 0) 0.0 else {
                        // For example, 8 work hours with 10 vacation and 2 sick give (1 - 0.25) -
                        // 1 = -0.25. With 2 vacation instead, the result is 0.75 - 0.25 = 0.5.
                        if (totalWorkHours < totalVacation) {
                            (1 - (totalSick / totalWorkHours)) - 1
                        } else {
                            (1 - (totalSick / totalWorkHours)) - (totalVacation / totalWorkHours)
                        }
                    }
                    persons.add(percentage)
                    totalWorkHours = 0.0
                    totalVacation = 0.0
                    totalSick = 0.0
                    totalAbsence = 0.0
                }
                // When the ID changes, the previous employee's totals are stored and reset before
                // the new record is added, so no hours carry over between employees.
                for (wt in sortedEntries) {
                    if (employeeId == wt.employeeId) {
                        totalWorkHours += wt.workhours
                        totalVacation += wt.vacation
                        totalSick += wt.sick
                        totalAbsence += wt.absence
                        continue
                    } else {
                        addWt()
                        employeeId = wt.employeeId
                        totalWorkHours += wt.workhours
                        totalVacation += wt.vacation
                        totalSick += wt.sick
                        totalAbsence += wt.absence
                    }
                }
                // The loop only flushes on a change of ID, so the last employee of the day is
                // stored here.
                addWt()
                // The day's value is the sum of the shares. For example, shares of 1.0 and 0.5
                // give 1.5.
                dailyEntries.add(ChartEntry(workDate, persons.sum().toFloat()))
            }
        return configuration.dashboardConfiguration.timeDimension.groupAndSumEntries(dailyEntries)
    }

    /**
     * compareValues orders the IDs by their natural order and places nulls first.
     */
    class EmployeeIdComparator : Comparator<WorkingTime> {
        override fun compare(a: WorkingTime, b: WorkingTime) = compareValues(a.employeeId, b.employeeId)
    }
}
