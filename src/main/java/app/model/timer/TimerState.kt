/*
 * The timer's states; their ordinals are persisted, so order matters.
 */
package app.model.timer

enum class TimerState {
    INITIAL, RUNNING, PAUSED
}
