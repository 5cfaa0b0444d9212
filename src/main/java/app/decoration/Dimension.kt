/*
 * Pairs an integer with a unit and resolves it to pixels from the given context's metrics or
 * resources.
 */
package app.decoration

import android.content.Context

data class Dimension(val value: Int, val unit: DimensionUnit) {
    
    /** @return resolved dimension in pixels (px) */
    fun toPixels(context: Context): Int {
        return when (unit) {
            // Truncates toward zero, e.g. 3 dp at density 2.5 gives 7.
            DimensionUnit.DP -> dip(context, value)
            DimensionUnit.PX -> value
            DimensionUnit.SP -> sp(context, value)
            // For RES the value is a resource id to look up.
            DimensionUnit.RES -> context.getResources().getDimensionPixelSize(value)
        }
    }
}
