package app.spacing

/**
 * Start and end spacing of a row, in pixels.
 */
data class SpacingParams(val start: Int, val end: Int)
