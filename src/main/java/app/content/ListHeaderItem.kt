/*
 * Header row for a data-bound list, with an observable title, an optional subtitle, a selection
 * flag and an optional click callback.
 */
package app.content

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.viewmodel.BindingItem
import com.troi.app.R

class ListHeaderItem(header: String, subtitle: String? = null, val onClick: (() -> Unit)? = null) :
    BindingItem<String>(header) {
    override val layoutId = R.layout.item_std_list_header

    val title = ObservableField<String>(header)
    val subtitle = ObservableField<String>(subtitle)
    val selected = ObservableBoolean(false)

    /**
     * Does nothing when no onClick was given.
     */
    fun performClick() {
        onClick?.invoke()
    }
}
