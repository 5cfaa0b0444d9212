/*
 * Menu header row whose title is a plain string, not an observable one.
 */
package app.content

import app.viewmodel.BindingItem
import com.troi.app.R

class MenuHeaderItem(val title: String) : BindingItem<Unit>() {
    override val layoutId = R.layout.item_std_menu_header
}
