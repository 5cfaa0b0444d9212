/*
 * Reads integer resource values through the application's resources object.
 */
package app.ui

import app.di3.app

class IntegerResources {
    fun getInteger(resId: Int): Int = app().resources.getInteger(resId)
}
