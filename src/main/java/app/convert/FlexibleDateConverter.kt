/*
 * Converts LocalDate values to and from JSON for Gson, writing ISO dates and reading several text
 * layouts. Deserialization tries each layout in a fixed order and returns the first that parses,
 * turning partial values into the first day of their period. Text that no layout matches gives
 * null. The three formatters are built lazily and then reused by later calls.
 */
package app.convert

import app.data.observable.lazyOperation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Year
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.format.DateTimeParseException
import org.threeten.bp.temporal.ChronoField
import org.threeten.bp.temporal.WeekFields

/**
 * Eine Datums-Konvertier-Klasse, welche unabhängig vom konkreten Formate,
 * LocalDate-Daten aus+in JSON umwandeln kann.
 *
 */
class FlexibleDateConverter : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {


   override fun serialize(it: LocalDate?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = if (it == null) JsonPrimitive("0000-00-00") else JsonPrimitive(it.format(DateTimeFormatter.ISO_LOCAL_DATE))


   /**
    * Order matters: a full ISO date such as 2024-05-17 is tried first, so the looser layouts below
    * only see text it rejected.
    */
   override fun deserialize(it: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate? {

      try {

         return LocalDate.parse(it.asString)

      } catch(ignored: DateTimeParseException) { }

      try {

         return LocalDateTime.parse(it.asString, dateTimeFormatter).toLocalDate()

      } catch(ignored: DateTimeParseException) { }

      try {

         // Six digits are read as week-based year plus ISO week, with the day defaulting to
         // Monday, so 202403 gives the Monday of week 3 of 2024.
         return LocalDate.parse(it.asString, dayOfWeekFormatter)

      } catch(ignored: DateTimeParseException) { }

      try {

         return YearMonth
            .parse(it.asString, yearMonthFormatter)
            .atDay(1)

      } catch(ignored: DateTimeParseException) { }

      try {

         // A bare year such as 2024 gives 2024-01-01.
         return LocalDate.from(
            Year
               .parse(it.asString)
               .atDay(1)
         )

      } catch(ignored: DateTimeParseException) { }


      // Letzter Versuch: "<Jahr>/<n>" wird als Monat n*3 gelesen
      return try {

         // Example: 2024/2 gives 2*3 = 6, padded to 2024-06, so the result is 2024-06-01; 2024/5
         // gives month 15, which fails and returns null, as does text without a slash.
         val split  = it.asString.split("/")
         val month  = split[0]
         val number = split[1].toInt() * 3

         YearMonth.parse(
            if (number < 10)
               "$month-0$number"
            else "$month-$number",
            yearMonthFormatter
         ).atDay(1)

      } catch(ignored: Exception) { null }

   }


   private val dateTimeFormatter  by lazyOperation { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") }
   private val yearMonthFormatter by lazyOperation { DateTimeFormatter.ofPattern("yyyy-MM")             }

   private val dayOfWeekFormatter by lazyOperation {

      DateTimeFormatterBuilder()

         .appendValue(WeekFields.ISO.weekBasedYear(), 4)
         .appendValue(WeekFields.ISO.weekOfWeekBasedYear(), 2)
         .parseDefaulting(ChronoField.DAY_OF_WEEK, 1)
         .toFormatter()

   }

}
