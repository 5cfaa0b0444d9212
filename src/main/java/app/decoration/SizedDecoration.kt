/*
 * Open decoration that adds a Dimension size to a side and a strategy.
 */
package app.decoration

open class SizedDecoration(open val size: Dimension, override val side: DecorationSide, private val strategy: VisibilityStrategy) : BaseDecoration(side = side)
