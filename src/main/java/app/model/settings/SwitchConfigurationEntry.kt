/*
 * Settings row with an on/off switch. Each change of switch is copied into value, which refreshes
 * displayName and calls onValueChanged, and is then passed to onChanged. It uses its own switch
 * layout and shows no text value.
 */
package app.model.settings

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.data.observable.ObservableHelper
import app.viewmodel.BaseViewModel
import com.troi.app.R

open class SwitchConfigurationEntry(
    parent: BaseViewModel,
    name: String,
    checked: Boolean,
    icon: String,
    enabled: Boolean,
    private val onChanged: ((Boolean) -> Unit)?
) : ConfigurationEntry<Boolean>(parent, name, checked, icon, enabled) {

    val switch =
        ObservableBoolean(checked).apply {
            addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {

                // ObservableBoolean.set notifies only when the state changes, so setting the same
                // state again does not reach this callback through set.
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    val isChecked = get()
                    value = isChecked
                    onChanged?.invoke(isChecked)
                }
            })
        }

    override fun performAction() {
        ObservableHelper.notifyChanged(switch)
    }

    override val displayValue: String
        get() = ""

    override val layoutId: Int
        get() = R.layout.item_configuration_entry_switch

}
