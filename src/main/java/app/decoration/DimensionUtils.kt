package app.decoration

import android.content.Context

/**
 * Sentinel for an unassigned side; data-class equality compares the value and the RES unit.
 */
internal val UNSET = res(Int.MIN_VALUE + 1) // symbol for unassigned dimension

/** @return value in density-independent pixels. */
fun dp(value: Int): Dimension {
    return Dimension(value, DimensionUnit.DP)
}

/** @return raw pixel value */
fun px(value: Int): Dimension {
    return Dimension(value, DimensionUnit.PX);
}

/** @return resource reference */
fun res(value: Int): Dimension {
    return Dimension(value, DimensionUnit.RES);
}

/** @return value converted in density-independent pixels. */
fun dip(context: Context, value: Int): Int {
    val scale: Float = context.resources.displayMetrics.density
    // Truncates toward zero: 3 dp at density 2.75 is 8.25, giving 8 px.
    return (value * scale).toInt()
}

/** @return value converted in scale-independent pixels. */
fun sp(context: Context, value: Int): Int {
    val scale: Float = context.resources.displayMetrics.scaledDensity
    // Truncates the same way, using the font-scaled density.
    return (value * scale).toInt()
}
