/*
 * A table header cell that binds a fixed text to its layout.
 */
package app.dashboard.chart2

import com.troi.app.R
import app.viewmodel.BindingItem

class TableHeaderItem(val text: String) : BindingItem<String>(text) {

    override var layoutId = R.layout.item_table_header

}
