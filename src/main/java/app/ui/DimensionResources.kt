/*
 * Reads dimensions from the application's resources as floats or as pixel sizes; get returns the
 * float form.
 */
package app.ui

import app.di3.app

class DimensionResources {
    fun getDimension(resId: Int): Float =
        app().resources.getDimension(resId)

    fun getDimensionPixelSize(resId: Int): Int =
        app().resources.getDimensionPixelSize(resId)

    fun get(resId: Int): Float = getDimension(resId)
}
