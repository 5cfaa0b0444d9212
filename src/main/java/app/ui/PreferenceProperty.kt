/*
 * Backs a property with one key in the default SharedPreferences of the application context, using
 * the getter and Editor setter it is given.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import app.data.observable.FragmentUtils
import app.data.observable.defaultPreferences
import app.data.observable.lazyOperation
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

    open class PreferenceProperty<T>(
        context: Context,
        defaultValue: T,
        getter: SharedPreferences.(key: String, default: T) -> T,
        setter: SharedPreferences.Editor.(key: String, value: T) -> SharedPreferences.Editor,
        key: String,
    ) : ReadWriteProperty<Any, T> {
        private val context = context
        private val defaultValue = defaultValue
        private val getter = getter
        private val setter = setter
        private val key = key
        /**
         * Both lookups run lazily, on the first read or write, not when the delegate is built.
         */
        private val appContext by lazyOperation { FragmentUtils.applicationContext(context) }
        private val sharedPreferences by lazyOperation { appContext.defaultPreferences }

        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            return this.getter.invoke(sharedPreferences, key, defaultValue)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val setter = this.setter
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a following read sees the new value.
            sharedPreferences.edit().setter(key, value).apply()
        }
    }
