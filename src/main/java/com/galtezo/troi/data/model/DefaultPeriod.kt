/*
 * Turns each named reporting range into a concrete CustomTimePeriod, with a start and an end day,
 * both of which lie inside the range, computed from a reference date. Every constant carries a
 * string resource for its label, a stable numeric id and a Gson name for JSON. toCustomPeriod
 * switches on the constant and does the calendar arithmetic with threeten LocalDate. Week ranges
 * go through startOfWeek, and quarter ranges go through the private atStartOfQuarter helper.
 */
package com.galtezo.troi.data.model

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import app.ui.LocalisedLabel
import app.ui.StableIdentifiable
import app.data.observable.startOfWeek
import com.troi.app.R
import org.threeten.bp.LocalDate

@Suppress("unused")
enum class DefaultPeriod(
    @StringRes override val stringRes: Int, override val stableId: Long
) : LocalisedLabel, StableIdentifiable, TimePeriod {

    /**
     * Gson reads and writes each constant by its SerializedName string, not by the Kotlin name, so
     * changing a string changes the JSON form. The stableId values run from 1 to 19 with no
     * repeats.
     */
    @SerializedName("today") TODAY(R.string.default_time_period_today, 1),
    @SerializedName("yearToDate") CURRENT_YEAR_UNTIL_TODAY(R.string.default_time_period_current_year_until_today, 2),
    @SerializedName("lastWeek") LAST_WEEK(R.string.default_time_period_last_week, 3),
    @SerializedName("lastTwoWeeks") LAST_TWO_WEEKS(R.string.default_time_period_last_two_weeks, 4),
    @SerializedName("lastThreeWeeks") LAST_THREE_WEEKS(R.string.default_time_period_last_three_weeks, 5),
    @SerializedName("lastMonth") LAST_MONTH(R.string.default_time_period_last_month, 6),
    @SerializedName("lastMonthToDate") LAST_MONTH_UNTIL_TODAY(R.string.default_time_period_last_month_until_today, 7),
    @SerializedName("lastTwoMonths") LAST_TWO_MONTHS(R.string.default_time_period_last_two_months, 8),
    @SerializedName("lastQuarter") LAST_QUARTER(R.string.default_time_period_last_quarter, 9),
    @SerializedName("actualWeek") CURRENT_WEEK(R.string.default_time_period_current_week, 10),
    @SerializedName("actualMonth") CURRENT_MONTH(R.string.default_time_period_current_month, 11),
    @SerializedName("actualQuarter") CURRENT_QUARTER(R.string.default_time_period_current_quarter, 12),
    @SerializedName("firstDayActualWeekToDate") CURRENT_WEEK_UNTIL_TODAY(R.string.default_time_period_current_week_until_today, 13),
    @SerializedName("firstDayLastWeekToDate") LAST_WEEK_UNTIL_TODAY(R.string.default_time_period_last_week_until_today, 14),
    @SerializedName("dateToLastDayNextMonth") TODAY_UNTIL_END_OF_NEXT_MONTH(R.string.default_time_period_today_until_end_of_next_month, 15),
    @SerializedName("dateToLastDayNextTwoMonth") TODAY_UNTIL_END_OF_NEXT_TWO_MONTHS(R.string.default_time_period_today_until_end_of_next_two_months, 16),
    @SerializedName("dateToLastDayNextThreeMonth") TODAY_UNTIL_END_OF_NEXT_THREE_MONTHS(
        R.string.default_time_period_today_until_end_of_next_three_months,
        17
    ),
    @SerializedName("dateToLastDayThisQuarter") TODAY_UNTIL_END_OF_QUARTER(R.string.default_time_period_today_until_end_of_quarter, 18),
    @SerializedName("dateToLastDayNextQuarter") TODAY_UNTIL_END_OF_NEXT_QUARTER(R.string.default_time_period_today_until_end_of_next_quarter, 19);

    /**
     * The when is used as an expression and has no else, so adding a constant will not compile
     * until it gets a branch here. The default reads the system clock, so pass referenceDate to
     * get repeatable results.
     */
    fun toCustomPeriod(referenceDate: LocalDate = LocalDate.now()): CustomTimePeriod {
        return when (this) {
            TODAY -> CustomTimePeriod(referenceDate, referenceDate)
            CURRENT_YEAR_UNTIL_TODAY -> {
                val startOfYear = LocalDate.of(referenceDate.year, 1, 1)
                CustomTimePeriod(startOfYear, referenceDate)
            }
            // The range is the seven days before the current week. It starts one week before
            // startOfWeek and ends the day before startOfWeek, so whatever startOfWeek returns
            // fixes both ends. The two- and three-week cases below only widen the start.
            LAST_WEEK -> {
                val currentWeekBegin = referenceDate.startOfWeek()
                val lastWeekBegin = currentWeekBegin.minusWeeks(1)
                val lastWeekEnd = currentWeekBegin.minusDays(1)

                CustomTimePeriod(lastWeekBegin, lastWeekEnd)
            }
            LAST_TWO_WEEKS -> {
                val currentTwoWeekBegin = referenceDate.startOfWeek()
                val lastTwoWeekBegin = currentTwoWeekBegin.minusWeeks(2)
                val lastTwoWeekEnd = currentTwoWeekBegin.minusDays(1)

                CustomTimePeriod(lastTwoWeekBegin, lastTwoWeekEnd)
            }
            LAST_THREE_WEEKS -> {
                val currentThreeWeekBegin = referenceDate.startOfWeek()
                val lastThreeWeekBegin = currentThreeWeekBegin.minusWeeks(3)
                val lastThreeWeekEnd = currentThreeWeekBegin.minusDays(1)

                CustomTimePeriod(lastThreeWeekBegin, lastThreeWeekEnd)
            }
            LAST_MONTH -> {
                // Each month range first moves to day 1 and then adds or subtracts months, which
                // keeps plusMonths and minusMonths from clamping the day. For a reference day of
                // 15 March, this gives 1 February to the day before 1 March, so the end is 28 or
                // 29 February.
                val currentMonthBegin = referenceDate.withDayOfMonth(1)
                val lastMonthBegin = currentMonthBegin.minusMonths(1)
                val lastMonthEnd = currentMonthBegin.minusDays(1)

                CustomTimePeriod(lastMonthBegin, lastMonthEnd)
            }
            // The range starts on the first of the previous month and runs through the reference
            // day itself, not just to the end of the previous month.
            LAST_MONTH_UNTIL_TODAY -> {
                val currentMonthBegin = referenceDate.withDayOfMonth(1)
                val lastMonthBegin = currentMonthBegin.minusMonths(1)

                CustomTimePeriod(lastMonthBegin, referenceDate)
            }
            LAST_TWO_MONTHS -> {
                val currentMonthBegin = referenceDate.withDayOfMonth(1)
                val lastMonthBegin = currentMonthBegin.minusMonths(2)
                val lastMonthEnd = currentMonthBegin.minusDays(1)

                CustomTimePeriod(lastMonthBegin, lastMonthEnd)
            }
            // LocalDate handles the year change. For a February reference day, the quarter starts
            // on 1 January, so the range runs from 1 October to 31 December of the previous year.
            LAST_QUARTER -> {
                val currentQuarterBegin = referenceDate.atStartOfQuarter()
                val lastQuarterBegin = currentQuarterBegin.minusMonths(3)
                val lastQuarterEnd = currentQuarterBegin.minusDays(1)

                CustomTimePeriod(lastQuarterBegin, lastQuarterEnd)
            }
            CURRENT_WEEK -> {
                val currentWeekBegin = referenceDate.startOfWeek()
                // The end is six days after the start, which gives seven days including both ends.
                val currentWeekEnd = currentWeekBegin.plusDays(6)

                CustomTimePeriod(currentWeekBegin, currentWeekEnd)
            }
            CURRENT_MONTH -> {
                val currentMonthBegin = referenceDate.withDayOfMonth(1)
                val currentMonthEnd = currentMonthBegin.plusMonths(1).minusDays(1)

                CustomTimePeriod(currentMonthBegin, currentMonthEnd)
            }
            CURRENT_QUARTER -> {
                val currentQuarterBegin = referenceDate.atStartOfQuarter()
                val currentQuarterEnd = currentQuarterBegin.plusMonths(3).minusDays(1)

                CustomTimePeriod(currentQuarterBegin, currentQuarterEnd)
            }
            CURRENT_WEEK_UNTIL_TODAY -> {
                val currentWeekBegin = referenceDate.startOfWeek()
                CustomTimePeriod(currentWeekBegin, referenceDate)
            }
            LAST_WEEK_UNTIL_TODAY -> {
                val lastWeekBegin = referenceDate.startOfWeek().minusWeeks(1)
                CustomTimePeriod(lastWeekBegin, referenceDate)
            }
            // Adding two months to the first of the month and stepping back one day lands on the
            // last day of the next month. For a May reference day, the range ends on 30 June.
            TODAY_UNTIL_END_OF_NEXT_MONTH -> {
                val end = referenceDate.withDayOfMonth(1).plusMonths(2).minusDays(1)
                CustomTimePeriod(referenceDate, end)
            }
            TODAY_UNTIL_END_OF_NEXT_TWO_MONTHS -> {
                val end = referenceDate.withDayOfMonth(1).plusMonths(3).minusDays(1)
                CustomTimePeriod(referenceDate, end)
            }
            TODAY_UNTIL_END_OF_NEXT_THREE_MONTHS -> {
                val end = referenceDate.withDayOfMonth(1).plusMonths(4).minusDays(1)
                CustomTimePeriod(referenceDate, end)
            }
            TODAY_UNTIL_END_OF_QUARTER -> {
                val currentQuarter = referenceDate.atStartOfQuarter()
                val end = currentQuarter.plusMonths(3).minusDays(1)
                CustomTimePeriod(referenceDate, end)
            }
            // For a May reference day, the quarter start is 1 April. Six months later is 1
            // October, so the range ends on 30 September.
            TODAY_UNTIL_END_OF_NEXT_QUARTER -> {
                val currentQuarter = referenceDate.atStartOfQuarter()
                val end = currentQuarter.plusMonths(6).minusDays(1)
                CustomTimePeriod(referenceDate, end)
            }
        }
    }

    /**
     * Converting a constant to a string yields its localisedName from LocalisedLabel, not the enum
     * constant name.
     */
    override fun toString(): String = localisedName


    companion object {

        /**
         * The getter returns LAST_WEEK_UNTIL_TODAY on every access.
         */
        val default get() = LAST_WEEK_UNTIL_TODAY

        private fun LocalDate.atStartOfQuarter(): LocalDate {
            this.monthValue.let { month ->
                val quarterStartMonth = when (month) {
                    1, 2, 3 -> 1
                    4, 5, 6 -> 4
                    7, 8, 9 -> 7
                    else -> 10
                }
                return LocalDate.of(this.year, quarterStartMonth, 1)
            }
        }
    }
}
