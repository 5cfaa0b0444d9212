package app.chart2

/**
 * A missing value counts as 0.
 */
fun Double?.or0(): Double = this ?: 0.0
