package listeners

/**
 * Hears a [com.galtezo.troi.util.views.CheckInToggle]: its position while it moves, the end of a
 * slide and a tap that did not move it.
 */
interface ToggleProgressListener {

    /**
     * The position in steps, e.g. 0.5 halfway between step 0 and step 1.
     */
    fun onFractionChanged(fraction: Double)

    /**
     * The toggle came to rest on step [end] after a slide that started on step [start].
     */
    fun onSlideFinished(start: Int, end: Int, completedTumble: Boolean)

    fun onTap()
}
