package app.convert

import app.data.observable.lazyOperation
import java.lang.reflect.Type
import rb.f_2
import rb.g_2
import rb.o_2
import rb.p_2
import tb.c_2
import tb.d_2
import vb.a_2
import z3.j_2
import z3.k_2
import z3.l_2
import z3.q_2
import z3.r_2
import z3.s_2

/**
 * Eine Datums-Konvertier-Klasse, welche unabhängig vom konkreten Formate,
 * LocalDate-Daten aus+in JSON umwandeln kann.
 *
 */
class FlexibleDateConverter : s_2<f_2>, k_2<f_2> {


   /**
    * A null value is written as the fixed text "0000-00-00".
    */
   override fun b(it: f_2?, typeOfSrc: Type, context: r_2): l_2 = if (it == null) q_2("0000-00-00") else q_2(it.w(c_2.h))


   /**
    * The formats are tried in order and the first that parses wins. If none match, the result is
    * null.
    */
   override fun a(it: l_2, typeOfT: Type, context: j_2): f_2? {

      try {

         return f_2.o0(it.g())

      } catch(ignored: tb.f_2) { }

      try {

         return g_2.a0(it.g(), dateTimeFormatter).G()

      } catch(ignored: tb.f_2) { }

      try {

         return f_2.p0(it.g(), dayOfWeekFormatter)

      } catch(ignored: tb.f_2) { }

      // A year-month value is pinned to the first day of that month.
      try {

         return p_2
            .C(it.g(), yearMonthFormatter)
            .t(1)

      } catch(ignored: tb.f_2) { }

      try {

         return f_2.P(
            o_2
               .B(it.g())
               .t(1)
         )

      } catch(ignored: tb.f_2) { }


      // Letzter Versuch: "<Jahr>/<n>" wird als Monat n*3 gelesen
      return try {

         // Input with no "/" or a non-numeric part throws here, which ends in null.
         val split  = it.g().split("/")
         val month  = split[0]
         val number = split[1].toInt() * 3

         // Single-digit months are zero-padded to fit yyyy-MM. For example, n=2 gives "-06" and
         // n=4 gives "-12".
         p_2.C(
            if (number < 10)
               "$month-0$number"
            else "$month-$number",
            yearMonthFormatter
         ).t(1)

      } catch(ignored: Exception) { null }

   }


   private val dateTimeFormatter  by lazyOperation { c_2.j("yyyy-MM-dd HH:mm:ss") }
   private val yearMonthFormatter by lazyOperation { c_2.j("yyyy-MM")             }

   private val dayOfWeekFormatter by lazyOperation {

      d_2()

         .p(vb.o_2.m.g(), 4)
         .p(vb.o_2.m.i(), 2)
         .B(a_2.DAY_OF_WEEK, 1)
         .F()

   }

}
