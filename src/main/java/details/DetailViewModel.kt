package details

import app.viewmodel.BindingItem
import com.troi.app.R

/**
 * A what's-new page: an icon, a title and a text.
 */
class DetailViewModel(
        val title: CharSequence,
        val iconRes: Int,
        val value: CharSequence
) : BindingItem<Any?>() {

    override val layoutId: Int = R.layout.item_whats_new
}
