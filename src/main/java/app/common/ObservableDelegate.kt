/*
 * Implements data binding's Observable by keeping callbacks in a PropertyChangeRegistry, to which
 * add and remove simply forward.
 */
package app.common

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

class ObservableDelegate : Observable {
    /**
     * Transient keeps the registry out of Java serialization.
     */
    @Transient
    private val registry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        registry.remove(callback)
    }
}
