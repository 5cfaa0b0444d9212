/*
 * Abstract base holding the side a decoration targets and its visibility strategy.
 */
package app.decoration

abstract class BaseDecoration(open val side: DecorationSide, private val strategy: VisibilityStrategy = VisibilityStrategy.HAS_ANY_ADJACENT_ITEM)
