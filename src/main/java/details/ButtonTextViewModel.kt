package details

import app.viewmodel.BindingItem
import com.troi.app.R

/**
 * The last what's-new page, whose button closes the pages.
 */
class ButtonTextViewModel(private val action: () -> Unit) : BindingItem<Any?>() {

    override val layoutId: Int = R.layout.item_whats_new_final

    fun onClick() {
        action()
    }
}
