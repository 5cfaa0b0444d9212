package app.convert

import com.google.gson.annotations.SerializedName

/**
 * Util-Funktion, um an Retrofit-Anfragen enum-Konstanten
 * als Wert ihrer Annotation zu liefern.
 *
 */
fun <E : Enum<*>> serializedName(e: E): String =

   try {

      e::class.java

         .getField(e.name)

         .getAnnotation(SerializedName::class.java)

         .value

   } catch (ex: Exception) {

      // Any lookup failure yields an empty string instead of an exception.
      ex.printStackTrace()

      ""

   }
