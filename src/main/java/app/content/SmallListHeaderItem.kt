/*
 * Smaller list header row; its header also goes to the base item.
 */
package app.content

import app.viewmodel.BindingItem
import com.troi.app.R

class SmallListHeaderItem(val header: String) : BindingItem<String>(header) {
    override val layoutId = R.layout.item_std_list_header_small
}
