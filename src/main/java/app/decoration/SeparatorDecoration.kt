/*
 * Sized decoration that draws a separator with a color, an optional background color and left and
 * right padding (zero pixels by default), and forwards its strategy to SizedDecoration.
 */
package app.decoration

import androidx.annotation.ColorInt

data class SeparatorDecoration(override val side: DecorationSide, override val size: Dimension, val strategy: VisibilityStrategy = VisibilityStrategy.HAS_ANY_ADJACENT_ITEM, @ColorInt val color: Int, val paddingLeft: Dimension = px(0), val paddingRight: Dimension = px(0), @ColorInt val backgroundColor: Int = 0) : SizedDecoration(side = side, size = size, strategy = strategy)
