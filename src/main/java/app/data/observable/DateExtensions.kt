/*
 * Extension helpers for threetenbp LocalDate: they find the start of a week, month, quarter or
 * year, format dates compactly or with a pattern, and build short upper-case month and weekday
 * labels. The file also holds shared formatters and converts dates to and from the calendar view's
 * CalendarDay.
 */
package app.data.observable

import com.prolificinteractive.materialcalendarview.CalendarDay
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.IsoFields
import org.threeten.bp.temporal.TemporalAccessor

fun LocalDate.toCompactIsoDate(): String {
  // The ISO yyyy-MM-dd form has its dashes removed, which gives yyyyMMdd.
  return format(DateTimeFormatter.ISO_LOCAL_DATE).replace("-", "")
}

fun TemporalAccessor.formatWithPattern(formatString: String): String {
  return DateTimeFormatter.ofPattern(formatString, Locale.getDefault()).format(this)
}

fun LocalDate.startOfMonth(): LocalDate = minusDays(dayOfMonth.toLong() - 1)

/**
 * A day in May falls in quarter 2, so January 1 plus three months gives 1 April.
 */
fun LocalDate.startOfQuarter(): LocalDate = startOfYear().plusMonths((quarter - 1).toLong() * 3)

fun LocalDate.startOfYear(): LocalDate = minusDays(dayOfYear.toLong() - 1)

/**
 * dayOfWeek.value is 1 for Monday, so a Wednesday steps back two days to Monday.
 */
fun LocalDate.startOfWeek(): LocalDate = minusDays(dayOfWeek.value.toLong() - 1)

val LocalDate.monthAbbreviation: String
  get() = format(DateTimeFormatter.ofPattern("MMM")).substring(0, 3).uppercase(Locale.getDefault())

val LocalDate.twoLetterWeekday: String
  get() {
    val string: String = format(DateTimeFormatter.ofPattern("EE"))
    // Dropping the last character turns a three-letter short name such as "Mon" into "MO".
    return string.substring(0, string.length - 1).uppercase(Locale.getDefault())
  }

val LocalDate.quarter: Int
  get() = get(IsoFields.QUARTER_OF_YEAR)

val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM")

val mediumDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

val smallDateFormatter: DateTimeFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

fun LocalDate.toDate() = CalendarDay.from(year, monthValue, dayOfMonth)

fun CalendarDay.fromDate() = LocalDate.of(year, month, day)
