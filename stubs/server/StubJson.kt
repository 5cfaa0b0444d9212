// Stand-in REST server (stubs/server), part 1 of 5: the JSON form and the dates the app's network
// layer reads and writes (app.network.NetworkModule): Gson with UPPER_CAMEL_CASE field names plus the
// models' @SerializedName keys, LocalDate as "yyyy-MM-dd", LocalDateTime as "yyyy-MM-dd HH:mm:ss"
// in Europe/Berlin time; and the named periods and time dimensions of the reporting queries.
package stubserver

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters

private val dateTimeFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

/**
 * The server keeps Berlin wall-clock times, so nothing is moved between zones here: the app's
 * ZonedDateTimeConverter does that on its side.
 */
private object LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) out.nullValue() else out.value(value.format(dateTimeFormat))
    }

    override fun read(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonToken.NULL) return reader.nextNull().let { null }
        return LocalDateTime.parse(reader.nextString().replace('T', ' ').take(19), dateTimeFormat)
    }
}

private object LocalDateAdapter : TypeAdapter<LocalDate>() {
    override fun write(out: JsonWriter, value: LocalDate?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonToken.NULL) return reader.nextNull().let { null }
        return parseDate(reader.nextString())
    }
}

/** The app's JSON: what its Gson (NetworkModule) reads, and what it sends. */
val apiGson: Gson = GsonBuilder()
    .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter)
    .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
    .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
    .create()

/** The seed file's own plain form (lower camel case keys). */
val seedGson: Gson = GsonBuilder()
    .registerTypeAdapter(LocalDate::class.java, LocalDateAdapter)
    .create()

/** Today and now on the server's clock, in Europe/Berlin like the app's date-times. */
fun today(): LocalDate = LocalDate.parse(java.time.LocalDate.now(berlin).toString())

fun now(): LocalDateTime =
    LocalDateTime.parse(java.time.LocalDateTime.now(berlin).withNano(0).toString())

private val berlin = java.time.ZoneId.of("Europe/Berlin")

/** "yyyy-MM-dd", "yyyyMMdd" or "yyyy-MM-dd HH:mm:ss". */
fun parseDate(text: String): LocalDate = when {
    text.length == 8 && text.all { it.isDigit() } -> LocalDate.parse(text, DateTimeFormatter.BASIC_ISO_DATE)
    else -> LocalDate.parse(text.take(10))
}

/**
 * fromDate/toDate of the reporting and receipt queries: epoch seconds of the day's start shifted
 * by the Berlin offset (ChartDataSource), which falls within that day in UTC.
 */
fun epochSecondsToDate(seconds: Long): LocalDate = LocalDate.ofEpochDay(Math.floorDiv(seconds, 86400L))

/** An inclusive range of days; a null end is open. */
class Period(val start: LocalDate?, val end: LocalDate?) {
    operator fun contains(date: LocalDate): Boolean =
        (start == null || !date.isBefore(start)) && (end == null || !date.isAfter(end))

    companion object {
        val ALL = Period(null, null)

        /**
         * The named periods the app sends as timeRange (DefaultPeriod's serialized names), each
         * with its last day inside the range.
         */
        fun named(name: String, today: LocalDate): Period {
            val week = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            val month = today.withDayOfMonth(1)
            val quarter = LocalDate.of(today.year, (today.monthValue - 1) / 3 * 3 + 1, 1)
            return when (name) {
                "today" -> Period(today, today)
                "yearToDate" -> Period(today.withDayOfYear(1), today)
                "lastWeek" -> Period(week.minusWeeks(1), week.minusDays(1))
                "lastTwoWeeks" -> Period(week.minusWeeks(2), week.minusDays(1))
                "lastThreeWeeks" -> Period(week.minusWeeks(3), week.minusDays(1))
                "lastMonth" -> Period(month.minusMonths(1), month.minusDays(1))
                "lastMonthToDate" -> Period(month.minusMonths(1), today)
                "lastTwoMonths" -> Period(month.minusMonths(2), month.minusDays(1))
                "lastQuarter" -> Period(quarter.minusMonths(3), quarter.minusDays(1))
                "actualWeek" -> Period(week, week.plusDays(6))
                "actualMonth" -> Period(month, month.plusMonths(1).minusDays(1))
                "actualQuarter" -> Period(quarter, quarter.plusMonths(3).minusDays(1))
                "firstDayActualWeekToDate" -> Period(week, today)
                "firstDayLastWeekToDate" -> Period(week.minusWeeks(1), today)
                "dateToLastDayNextMonth" -> Period(today, month.plusMonths(2).minusDays(1))
                "dateToLastDayNextTwoMonth" -> Period(today, month.plusMonths(3).minusDays(1))
                "dateToLastDayNextThreeMonth" -> Period(today, month.plusMonths(4).minusDays(1))
                "dateToLastDayThisQuarter" -> Period(today, quarter.plusMonths(3).minusDays(1))
                "dateToLastDayNextQuarter" -> Period(today, quarter.plusMonths(6).minusDays(1))
                else -> throw BadRequest("unknown timeRange $name")
            }
        }
    }
}

/** The first day of the date's bucket for a timeDimension (day|week|month|quarter|year). */
fun bucketOf(date: LocalDate, timeDimension: String?): LocalDate = when (timeDimension) {
    null, "day" -> date
    "week" -> date.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    "month" -> date.withDayOfMonth(1)
    "quarter" -> LocalDate.of(date.year, (date.monthValue - 1) / 3 * 3 + 1, 1)
    "year" -> date.withDayOfYear(1)
    else -> throw BadRequest("unknown timeDimension $timeDimension")
}

/** Answered with status 400. */
class BadRequest(message: String) : RuntimeException(message)

/** Answered with status 400 and the field's message under "validationErrors", as the real server words a refused booking. */
class ValidationError(val field: String, message: String) : RuntimeException(message)

/** Answered with status 404. */
class NotFound(message: String) : RuntimeException(message)
