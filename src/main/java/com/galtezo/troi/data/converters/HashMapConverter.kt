/*
 * Converts a string-to-string HashMap to a JSON string for ObjectBox storage and back, using a
 * Gson instance fetched lazily from the root Koin scope. Reading is lenient, so a null column or
 * malformed JSON yields an empty map instead of an exception.
 */
package com.galtezo.troi.data.converters

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.objectbox.converter.PropertyConverter
import java.lang.reflect.Type
import org.koin.core.KoinComponent

@Suppress("UNUSED")
class HashMapConverter: PropertyConverter<HashMap<String, String>, String>, KoinComponent {

    // Resolved lazily from the root Koin scope
    val gson: Gson by getKoin().rootScope.let { scope ->
        lazy { scope.get<Gson>(Gson::class, null, null) }
    }

    override fun convertToDatabaseValue(entityProperty: HashMap<String, String>?): String {
        // A null map is serialised by Gson as the text null, which reads back as null and then
        // becomes an empty map.
        return gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): HashMap<String, String> {
        return databaseValue?.let {
            // An anonymous TypeToken subclass keeps the generic map type that erasure would
            // otherwise lose.
            val type: Type = object: TypeToken<HashMap<String, String>>(){}.type
            try {
                gson.fromJson<HashMap<String, String>>(it, type)
            } catch (e: JsonSyntaxException) {
                HashMap()
            }
        } ?: HashMap()
    }
}
