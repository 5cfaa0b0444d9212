/*
 * Enumerates the margin choices (calculation, offer or invoice). Each has a localised label
 * resource and a stable identifier from 1 to 3.
 */
package com.galtezo.troi.data.exchangemodel

import com.troi.app.R
import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

enum class MarginType(
    override val stringRes: Int,
    override val stableId: Long
) : LocalisedLabel, StableIdentifiable {
    
    CALCULATION(R.string.dashboard_configuration_margin_type_calculation, 1L),
    OFFER(R.string.dashboard_configuration_margin_type_offer, 2L),
    INVOICE(R.string.dashboard_configuration_margin_type_invoice, 3L);
}
