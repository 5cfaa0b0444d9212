/*
 * Text row holding a fixed text and a value of any type; only enabled is observable.
 */
package app.content

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.troi.app.R

class TextItem<T>(val text: String, val value: T, enabled: Boolean = false) : BindingItem<Unit>() {
    override val layoutId = R.layout.item_std_text

    val enabled = ObservableBoolean(enabled)
}
