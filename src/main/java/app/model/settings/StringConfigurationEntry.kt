/*
 * Settings row that shows its string value as text and runs the optional onClick callback when
 * acted on.
 */
package app.model.settings

import app.viewmodel.BaseViewModel

open class StringConfigurationEntry(
    parent: BaseViewModel,
    name: String,
    value: String,
    icon: String,
    enabled: Boolean = true,
    selected: Boolean = false,
    private val onClick: (() -> Unit)? = null
) : ConfigurationEntry<String>(parent, name, value, icon, enabled, selected) {

    override fun performAction() {
        onClick?.invoke()
    }

    /**
     * value must stay non-null, since the !! assertion throws otherwise.
     */
    override val displayValue: String
        get() = this.value!!

}
