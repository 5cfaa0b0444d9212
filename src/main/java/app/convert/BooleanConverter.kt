package app.convert

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

//also support for integer values
class BooleanConverter : JsonSerializer<Boolean>, JsonDeserializer<Boolean> {


   /**
    * A null value is written the same as false.
    */
   override fun serialize(it: Boolean?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(it == true)


   /**
    * The string "1" counts as true, so integer-style flags are accepted before the it.asBoolean check.
    */
   @Throws(JsonParseException::class)
   override fun deserialize(it: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Boolean = it.asString == "1" || it.asBoolean

}
