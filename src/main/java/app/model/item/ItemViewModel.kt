package app.model.item

import app.viewmodel.BindingItem
import com.troi.app.R

/**
 * One booked position of the receipts overview: a title, a subtitle and a value.
 */
class ItemViewModel(val title: String, val subtitle: String, val value: String) : BindingItem<Unit>() {

    override val layoutId = R.layout.item_receipts_overview_booked_position
}
