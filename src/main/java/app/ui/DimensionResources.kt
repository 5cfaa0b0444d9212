package app.ui

import app.di3.app

class DimensionResources {
    fun getDimension2(resId: Int): Float =
        app().resources.getDimension(resId)

    /**
     * Rounds to whole pixels; a non-zero dimension never rounds to 0.
     */
    fun getDimensionPixelSize2(resId: Int): Int =
        app().resources.getDimensionPixelSize(resId)
}
