package app.item

import com.troi.app.R

/**
 * View tag keys used by the elevation animation.
 */
object ElevationTags {
    val animator = R.id.elevation_animator
}
