package app.convert

import a4.c_2

/**
 * Util-Funktion, um an Retrofit-Anfragen enum-Konstanten
 * als Wert ihrer Annotation zu liefern.
 *
 */
fun <E : Enum<*>> serializedName(e: E): String =

   try {

      e::class.java

         .getField(e.name)

         .getAnnotation(c_2::class.java)

         .value

   } catch (ex: Exception) {

      // Any lookup failure yields an empty string instead of an exception.
      ex.printStackTrace()

      ""

   }
