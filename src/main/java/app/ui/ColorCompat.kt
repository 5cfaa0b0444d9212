package app.ui

import app.di3.app
import y.a_2

/**
 * Looks colors up through app() rather than a caller's context.
 */
class ColorCompat {
    fun getColor(resId: Int): Int = a_2.c(app(), resId)
}
