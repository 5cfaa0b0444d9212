/*
 * Resolves color resource IDs to color ints with the application context; get, getInt and
 * colorText all just call getColor.
 */
package app.ui

import app.di3.app
import androidx.core.content.ContextCompat

class ColorCompat {
    fun getColor(resId: Int): Int = ContextCompat.getColor(app(), resId)

    // The names callers use for getColor
    operator fun get(resId: Int): Int = getColor(resId)

    fun getInt(resId: Int): Int = getColor(resId)

    fun colorText(resId: Int): Int = getColor(resId)
}
