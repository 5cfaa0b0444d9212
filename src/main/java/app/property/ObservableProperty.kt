/*
 * Stores a single value for a property delegate. Each write passes a veto hook first, and then a
 * change callback receives both the old and the new value.
 */
package app.property

import app.shared.types.Provider

abstract class ObservableProperty<V>(
    initialValue: V,
) : PropertyDelegate<Any?, V> {
    private var value: V = initialValue

    override fun getValue(
        thisRef: Any?,
        property: Provider<*>
    ): V {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: Provider<*>,
        value: V,
    ) {
        val oldValue: V = this.value
        // A vetoed write keeps the old value and skips onValueChanged.
        if (!this.canChange(property, oldValue, value)) {
            return
        }
        this.value = value
        // The value is stored before the callback runs, so a read inside onValueChanged already
        // returns newValue.
        this.onValueChanged(property, oldValue, value)
    }

    /**
     * By default every write is accepted, including writes that store an equal value.
     */
    protected open fun canChange(
        property: Provider<*>,
        oldValue: V,
        newValue: V
    ): Boolean {
        return true
    }

    protected abstract fun onValueChanged(
        property: Provider<*>,
        oldValue: V,
        newValue: V
    )
}
