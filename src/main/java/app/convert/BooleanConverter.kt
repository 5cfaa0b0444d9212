package app.convert

import java.lang.reflect.Type
import z3.j_2
import z3.k_2
import z3.l_2
import z3.p_2
import z3.q_2
import z3.r_2
import z3.s_2

//also support for integer values
class BooleanConverter : s_2<Boolean>, k_2<Boolean> {


   /**
    * A null value is written the same as false.
    */
   override fun b(it: Boolean?, typeOfSrc: Type, context: r_2): l_2 = q_2(it == true)


   /**
    * The string "1" counts as true, so integer-style flags are accepted before the it.a() check.
    */
   @Throws(p_2::class)
   override fun a(it: l_2, typeOfT: Type, context: j_2): Boolean = it.g() == "1" || it.a()

}
