package app.convert

import java.lang.reflect.Type
import xb.u_2

class EnumConverterFactory : xb.f_2.a_2() {


   /**
    * Only enum classes get a converter; every other type returns null.
    */
   override fun e(type: Type, annotations: Array<Annotation>, retrofit: u_2): xb.f_2<*, String>? {

      if (type is Class<*>) {

         val clazz = type
         if (clazz.isEnum) {

            return xb.f_2<Any, String> { serializedName(it as Enum<*>) }

         }

      }

      return null

   }

}
