/*
 * A list item for the button layout that holds a style, a label and a click action, with an
 * observable enabled flag the layout can bind to.
 */
package app.dravofen

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.troi.app.R

class ButtonItem(val style: ButtonStyle, val text: String = "", enabled: Boolean = true, val onClick: () -> Unit) : BindingItem<Unit>() {
  enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    SECONDARY_LIGHT,
    INLINE,
    ABORT,
    DUPLICATE,
  }

  override val layoutId: Int = R.layout.item_button
  val enabled = ObservableBoolean(enabled)
}
