/*
 * A list row for one chart style option that holds observable name, value and selection state for
 * data binding and forwards clicks to an optional callback.
 */
package app.panel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.viewmodel.BindingItem
import com.troi.app.R

class ChartStyleOptionItem(
    name: String,
    value: String,
    private val iconRes: Int,
    selected: Boolean = false,
    private val onClick: (() -> Unit)? = null
) : BindingItem<Unit>() {

    override val layoutId: Int = R.layout.item_dashboard_configuration_setting

    val name = ObservableField(name)
    val value = ObservableField(value)
    /**
     * The row never changes this flag itself; the owning section sets it.
     */
    val selected = ObservableBoolean(selected)

    private var displayValue = value

    fun getIconRes() = iconRes

    fun performClick() {
        onClick?.invoke()
    }
}
