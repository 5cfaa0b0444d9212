package app.data.observable

import androidx.databinding.ObservableField
import app.di3.app

/**
 * An observable list of strings kept in the default shared preferences as a string set under key,
 * so its value survives a restart. The order of the strings is not kept. Null removes the stored
 * value.
 */
class StringPreference(private val key: String) : ObservableField<List<String>>() {

    private val preferences by lazyOperation { app().defaultPreferences }
    private var loaded = false

    override fun get(): List<String>? {
        if (!loaded) {
            loaded = true
            super.set(preferences.getStringSet(key, null)?.toList())
        }
        return super.get()
    }

    override fun set(value: List<String>?) {
        loaded = true
        preferences.edit().putStringSet(key, value?.toSet()).apply()
        super.set(value)
    }
}
