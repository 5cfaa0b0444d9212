package app.convert

import app.data.observable.lazyOperation
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Ein Konverter für Datums-Zeit-Werte, welche im JSON im Format
 * "yyyy-MM-dd HH:mm:ss" in der Zeitzone Europe/Berlin stehen.
 *
 */
class ZonedDateTimeConverter : JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {


   /**
    * The pattern holds no offset, so the value is moved to Berlin time before formatting.
    */
   override fun serialize(it: LocalDateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(formatter.format(it.atZone(ZoneId.systemDefault()).withZoneSameInstant(zone)))


   private val formatter by lazyOperation { DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss") }
   private val zone      by lazyOperation { ZoneId.of("Europe/Berlin")     }



   /**
    * The reverse of serialize(): the text is read as Berlin wall-clock time, then moved back to the
    * ZoneId.systemDefault() zone.
    */
   override fun deserialize(it: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDateTime =

      LocalDateTime

         .parse(it.asString, formatter)

         .atZone(zone)

         .withZoneSameInstant(ZoneId.systemDefault())

         .toLocalDateTime()

}
