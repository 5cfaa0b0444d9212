package com.galtezo.troi.feature.receipts.list

import app.viewmodel.BindingItem
import com.troi.app.R

/**
 * The header row of one day in the receipts overview; the day's receipts follow it.
 */
class ReceiptsDayItem(val date: String) : BindingItem<Unit>() {

    override val layoutId = R.layout.item_receipts_overview_day
}
