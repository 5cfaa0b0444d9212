/*
 * Base for one bindable settings row that holds a name, an icon, enabled and selected flags and a
 * typed value. Assigning value refreshes displayName from the subclass's displayValue and then
 * calls onValueChanged, and updateIfEnabled runs performAction only while enabled is true.
 */
package app.model.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.data.observable.lazyOperation
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingItem
import com.troi.app.R

abstract class ConfigurationEntry<T : Any?>(
    private val parent: BaseViewModel,
    name: String,
    value: T?,
    val icon: String,
    enabled: Boolean,
    selected: Boolean = false
) : BindingItem<Unit>() {

    val name = ObservableField(name)

    val displayName by lazyOperation { ObservableField(displayValue) }
    val enabled = ObservableBoolean(enabled)
    val selected = ObservableBoolean(selected)

    var value: T? = value
        set(newValue) {
            // The field is stored first so that displayValue already sees the new value when
            // displayName is refreshed.
            field = newValue
            displayName.set(displayValue)
            onValueChanged()
        }

    fun updateIfEnabled() {
        if (!enabled.get()) {
            return
        }

        performAction()
    }

    open fun onValueChanged() {

    }

    abstract fun performAction()

    abstract val displayValue: String

    override val layoutId: Int
        get() = R.layout.item_configuration_entry

}
