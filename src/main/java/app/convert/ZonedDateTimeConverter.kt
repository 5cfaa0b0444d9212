package app.convert

import app.data.observable.lazyOperation
import java.lang.reflect.Type
import rb.g_2
import rb.q_2
import tb.c_2
import z3.j_2
import z3.k_2
import z3.l_2
import z3.r_2
import z3.s_2

/**
 * Ein Konverter für Datums-Zeit-Werte, welche im JSON im Format
 * "yyyy-MM-dd HH:mm:ss" in der Zeitzone Europe/Berlin stehen.
 *
 */
class ZonedDateTimeConverter : s_2<g_2>, k_2<g_2> {


   /**
    * The pattern holds no offset, so the value is moved to Berlin time before formatting.
    */
   override fun b(it: g_2, typeOfSrc: Type, context: r_2): l_2 = z3.q_2(formatter.b(it.u(q_2.w()).J(zone)))


   private val formatter by lazyOperation { c_2.j("yyyy-MM-dd HH:mm:ss") }
   private val zone      by lazyOperation { q_2.t("Europe/Berlin")       }



   /**
    * The reverse of b(): the text is read as Berlin wall-clock time, then moved back to the
    * q_2.w() zone.
    */
   override fun a(it: l_2, typeOfT: Type, context: j_2): g_2 =

      g_2

         .a0(it.g(), formatter)

         .u(zone)

         .J(q_2.w())

         .F()

}
