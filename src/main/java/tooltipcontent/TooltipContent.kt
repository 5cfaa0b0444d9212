package tooltipcontent

import tooltip.ContentFactory

/**
 * Content of a tooltip that places itself again after every layout pass of the overlay.
 */
abstract class TooltipContent : ContentFactory() {

    open fun updatePosition() {
    }

    override fun onLayout() {
        updatePosition()
    }
}
