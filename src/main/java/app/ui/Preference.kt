/*
 * Builds a property delegate stored in SharedPreferences, picking the typed read and write
 * functions from the runtime type of the default value.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

fun <T> preference(
    context: Context,
    key: String,
    default: T,
): ReadWriteProperty<Any, T> {
    // Boolean, Int, Long, Float and String defaults get their matching pair; a null default
    // matches is String? and also uses the String pair, so T must then be String?. Any other type,
    // such as Double, throws IllegalArgumentException, and the final cast to T is unchecked.
    @Suppress("UNCHECKED_CAST")
    return when (default) {
        is Boolean -> PreferenceProperty<Boolean>(
            context, default, SharedPreferences::getBoolean, SharedPreferences.Editor::putBoolean, key,
        )
        is Int -> PreferenceProperty<Int>(
            context, default, SharedPreferences::getInt, SharedPreferences.Editor::putInt, key,
        )
        is Long -> PreferenceProperty<Long>(
            context, default, SharedPreferences::getLong, SharedPreferences.Editor::putLong, key,
        )
        is Float -> PreferenceProperty<Float>(
            context, default, SharedPreferences::getFloat, SharedPreferences.Editor::putFloat, key,
        )
        is String -> PreferenceProperty<String?>(
            context, default, SharedPreferences::getString, SharedPreferences.Editor::putString, key,
        )
        is String? -> PreferenceProperty<String?>(
            context, default, SharedPreferences::getString, SharedPreferences.Editor::putString, key,
        )
        else -> throw IllegalArgumentException()
    } as ReadWriteProperty<Any, T>
}
