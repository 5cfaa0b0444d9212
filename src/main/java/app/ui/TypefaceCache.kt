/*
 * Loads fonts by resource ID through the application context and keeps up to ten in an LruCache,
 * evicting the least recently used; get is another name for getTypeface.
 */
package app.ui

import android.graphics.Typeface
import android.util.LruCache
import app.di3.app
import androidx.core.content.res.ResourcesCompat

class TypefaceCache {
    private val typefaces = LruCache<Int, Typeface>(10)

    fun getTypeface(resId: Int): Typeface? {
        var typeface = typefaces[resId]
        if (typeface == null) {
            val ctx = app()
            typeface = ResourcesCompat.getFont(ctx, resId)
            typefaces.put(resId, typeface)
        }

        return typeface
    }

    fun get(resId: Int): Typeface? = getTypeface(resId)
}
