/*
 * Declares a three-argument function type e returning R.
 */
package q9

import e9.c_2

interface q_2<P1, P2, P3, R> : c_2<R> {
    fun e(p1: P1, p2: P2, p3: P3): R
}
