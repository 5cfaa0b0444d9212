/*
 * Input period for tracking: a single day or a whole week.
 */
package app.dravofen

enum class TrackingPeriod {
    DAY,
    WEEK
}
