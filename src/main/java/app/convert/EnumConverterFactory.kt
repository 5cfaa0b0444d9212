/*
 * Makes Retrofit write enum request parameters as their serializedName text; for any other type it
 * returns null so Retrofit looks further.
 */
package app.convert

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

class EnumConverterFactory : Converter.Factory() {


   override fun stringConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<*, String>? {

      if (type is Class<*>) {

         val clazz = type
         if (clazz.isEnum) {

            return Converter<Any, String> { serializedName(it as Enum<*>) }

         }

      }

      return null

   }

}
