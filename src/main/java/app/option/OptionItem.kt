/*
 * A selectable list entry that pairs display text with a value of type T; selected is observable,
 * so bound views follow toggles.
 */
package app.option

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.troi.app.R

class OptionItem<T>(
    val text: String,
    val value: T,
    initiallySelected: Boolean
) : BindingItem<Unit>() {

    override val layoutId = R.layout.item_option_selection

    val selected = ObservableBoolean(initiallySelected)
}
