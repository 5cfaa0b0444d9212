/*
 * Adapts plain Kotlin lambdas to data binding property callbacks for boolean, int and object
 * observable fields. Each add method wraps the lambda in a private callback class that re-reads
 * the field's current value on every change, attaches that wrapper to the field, and records the
 * field and wrapper as a pair. notifyCallbacks later walks those pairs and detaches each wrapper
 * from its field.
 */
package app.common

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.data.observable.ObservableValue
import app.data.observable.lazyOperation

class ObservableFieldBinder {

    /**
     * Every add method sets this before registering, so notifyCallbacks can return without
     * touching callbacks when nothing was added.
     */
    private var hasCallbacks = false
    private val callbacks by lazyOperation {
        arrayListOf<Pair<BaseObservable, Observable.OnPropertyChangedCallback>>()
    }

    fun notifyCallbacks() {
        if (!hasCallbacks) {
            // No need to search through callbacks, if there are no callbacks registered yet
            return
        }

        callbacks.forEach { (field, callback) ->
            field.removeOnPropertyChangedCallback(callback)
        }
    }

    fun addBooleanCallback(field: ObservableBoolean, callback: Function1<Boolean,Unit>) {
        hasCallbacks = true

        val fieldCallback = BooleanFieldCallback(callback, field)
        field.addOnPropertyChangedCallback(fieldCallback)
        // The pair keeps the exact wrapper instance, because removeOnPropertyChangedCallback needs
        // that same object to find it.
        callbacks.add(Pair(field, fieldCallback))
    }

    fun <T> addObjectCallback(field: ObservableField<T>, callback: Function1<T, Unit>) {
        hasCallbacks = true

        val fieldCallback = ObjectFieldCallback(callback, field)
        field.addOnPropertyChangedCallback(fieldCallback)
        callbacks.add(Pair(field, fieldCallback))
    }

    fun addIntCallback(field: ObservableInt, callback: Function1<Int, Unit>) {
        hasCallbacks = true

        val fieldCallback = IntFieldCallback(callback, field)
        field.addOnPropertyChangedCallback(fieldCallback)
        callbacks.add(Pair(field, fieldCallback))
    }

    /**
     * Delegates to the ObservableField version of this method.
     */
    fun <T> addRefCallback(field: ObservableValue<T>, callback: Function1<T, Unit>) {
        // An ObservableValue is passed as an ObservableField here, so it gets an
        // ObjectFieldCallback like any other object field.
        addObjectCallback(field, callback)
    }

    private class ObjectFieldCallback<T>(
        private val callback: Function1<T, Unit>,
        private val field: ObservableField<T>
    ) : Observable.OnPropertyChangedCallback() {

        @Suppress("UNCHECKED_CAST")
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Sender and propertyId are ignored and the value is read from the field; the
            // unchecked cast lets a null from get reach a callback typed as T.
            callback(field.get() as T)
        }
    }

    private class IntFieldCallback(
        private val callback: Function1<Int, Unit>,
        private val field: ObservableInt
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Reads the field instead of the sender, so the lambda always gets the primitive value
            // the field holds now.
            callback(field.get())
        }
    }

    private class BooleanFieldCallback(
        private val callback: Function1<Boolean, Unit>,
        private val field: ObservableBoolean
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            callback(field.get())
        }
    }
}
