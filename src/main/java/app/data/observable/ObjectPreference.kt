package app.data.observable

import androidx.databinding.ObservableField
import app.di3.app
import com.google.gson.Gson
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * An observable field kept in the default shared preferences as the app's JSON under key, so its
 * value survives a restart. Null removes the stored value.
 */
class ObjectPreference<T>(private val type: Class<T>, private val key: String) : ObservableField<T>(), KoinComponent {

    private val gson: Gson by inject()
    private val preferences by lazyOperation { app().defaultPreferences }
    private var loaded = false

    override fun get(): T? {
        // The stored JSON is read once, on first access; later reads use the value held here.
        if (!loaded) {
            loaded = true
            super.set(preferences.getString(key, null)?.let { gson.fromJson(it, type) })
        }
        return super.get()
    }

    override fun set(value: T?) {
        loaded = true
        preferences.edit().putString(key, value?.let { gson.toJson(it) }).apply()
        super.set(value)
    }
}
