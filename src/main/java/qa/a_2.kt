/*
 * Collects strings from the source until an empty one, each read passing a limit starting at
 * 262144 that shrinks by each length.
 */
package qa

import ja.v_2
import wa.g_2

class a_2(
  source: g_2,
) {
  private val b: g_2 = source
  private var a = 256L * 1024

  fun a(): v_2 {
    val builder = v_2.a_2()
    while (true) {
      val line = b()
      if (line.length == 0) break
      builder.c(line)
    }
    return builder.e()
  }

  fun b(): String {
    val line = b.D(a)
    a -= line.length.toLong()
    return line
  }
}
